// Stand-in for the device's media store (authority "media"): answers the MediaStore audio (media,
// albums, artists) and images queries with SQL over the rows that a run or a test inserts.
package com.gartanex.musicequalizer.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {

    private SQLiteDatabase db;

    /** Registers a new, empty media store. */
    public static void install() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    public static void addSong(String title, String artist, String album, long duration, boolean music, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        values.put(MediaStore.Audio.Media.DURATION, duration);
        values.put(MediaStore.Audio.Media.IS_MUSIC, music ? 1 : 0);
        values.put(MediaStore.Audio.Media.DATA, path);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static void addImage(String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * One song a line: title,artist,album,duration in ms,is_music (1 or 0),file path. A relative
     * path is under external storage, where an empty file is made for it.
     */
    public static void loadSongs(File csv) throws IOException {
        for (String line : Files.readAllLines(csv.toPath())) {
            String[] f = line.split(",");
            if (f.length < 6) {
                continue;
            }
            File file = new File(f[5].trim());
            if (!file.isAbsolute()) {
                file = new File(Environment.getExternalStorageDirectory(), f[5].trim());
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            addSong(f[0].trim(), f[1].trim(), f[2].trim(), Long.parseLong(f[3].trim()), f[4].trim().equals("1"), file.getPath());
        }
    }

    /** Every file of the folder as an image. */
    public static void loadPhotos(File folder) {
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile()) {
                addImage(file.getAbsolutePath());
            }
        }
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE album_keys (_id INTEGER PRIMARY KEY, name TEXT UNIQUE)");
        db.execSQL("CREATE TABLE artist_keys (_id INTEGER PRIMARY KEY, name TEXT UNIQUE)");
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT, album_id INTEGER,"
                + " artist_id INTEGER, duration INTEGER, is_music INTEGER, _data TEXT)");
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, duration INTEGER)");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, artist, COUNT(*) AS numsongs,"
                + " NULL AS album_art FROM audio GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist, COUNT(DISTINCT album_id) AS number_of_albums,"
                + " COUNT(*) AS number_of_tracks FROM audio GROUP BY artist_id");
        return true;
    }

    /** external/audio/media, external/audio/albums, external/audio/artists or external/images/media. */
    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.get(1).equals("images") ? "images" : segments.get(2).equals("media") ? "audio" : segments.get(2);
    }

    private long key(String table, String name) {
        db.execSQL("INSERT OR IGNORE INTO " + table + " (name) VALUES (?)", new Object[]{name});
        return DatabaseUtils.longForQuery(db, "SELECT _id FROM " + table + " WHERE name=?", new String[]{name});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.getPathSegments().size() > 3) {
            // a single row: .../<id>
            selection = "_id=?" + (selection == null ? "" : " AND (" + selection + ")");
            String[] args = {uri.getLastPathSegment()};
            if (selectionArgs != null) {
                args = Arrays.copyOf(args, 1 + selectionArgs.length);
                System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
            }
            selectionArgs = args;
        }
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (table(uri).equals("audio")) {
            values.put(MediaStore.Audio.Media.ALBUM_ID, key("album_keys", values.getAsString(MediaStore.Audio.Media.ALBUM)));
            values.put(MediaStore.Audio.Media.ARTIST_ID, key("artist_keys", values.getAsString(MediaStore.Audio.Media.ARTIST)));
        }
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    /**
     * This stub reports no MIME type for any Uri, while the platform media provider answers its
     * content Uris with a type.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Deleting does nothing in this stub and reports 0 rows, while the platform media store
     * removes the matching rows and returns their count.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Updates are ignored in this stub and always report 0 rows, unlike the platform media store,
     * which changes the matching rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
