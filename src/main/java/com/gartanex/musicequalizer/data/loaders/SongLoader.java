/*
 * Queries external audio in the media store during a background load and turns each row into a
 * Song. Subclasses change the public query fields in their constructors, before any load runs, to
 * narrow or reorder the result.
 */
package com.gartanex.musicequalizer.data.loaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.gartanex.musicequalizer.data.model.Song;
import com.gartanex.musicequalizer.loader.CachedLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the media store's songs that match selection, in sortOrder.
 */
public class SongLoader extends CachedLoader<List<Song>> {

    /**
     * Holds every column the loop below reads by name; dropping one makes getColumnIndexOrThrow
     * throw.
     */
    public static final String[] PROJECTION = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA};

    /**
     * Base filter; subclasses append " AND ...=?" to it and must set the matching selectionArgs.
     */
    public String selection = MediaStore.Audio.AudioColumns.IS_MUSIC + "=1";
    public String[] selectionArgs;
    public String[] projection = PROJECTION;
    public String sortOrder = MediaStore.Audio.Media.TITLE;

    public SongLoader(Context context) {
        super(context);
    }

    @Override
    public List<Song> loadInBackground() {
        List<Song> songs = new ArrayList<>();
        Cursor cursor = getContext().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        // A null cursor yields an empty list, never null.
        if (cursor == null) {
            return songs;
        }
        try {
            while (cursor.moveToNext()) {
                Song song = new Song();
                song.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                song.title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                song.artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                song.album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                song.albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                song.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                songs.add(song);
            }
        } finally {
            // Closes the cursor even when a column lookup throws.
            cursor.close();
        }
        return songs;
    }
}
