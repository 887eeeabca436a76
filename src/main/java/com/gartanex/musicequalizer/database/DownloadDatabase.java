/*
 * Stores Song rows in a single SQLite table keyed by song id; saveSongs writes a whole list inside
 * one transaction.
 */
package com.gartanex.musicequalizer.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gartanex.musicequalizer.data.model.Song;

import java.util.List;

/**
 * Keeps the loaded songs. With replace set, each save replaces the songs saved before.
 */
public class DownloadDatabase extends SQLiteOpenHelper {

    private final boolean replace;

    public DownloadDatabase(Context context, String name, boolean replace) {
        // Schema version 1; onCreate builds the table only when the database file is first
        // created.
        super(context, name, null, 1);
        this.replace = replace;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order must match the six placeholders of the INSERT in saveSongs.
        db.execSQL("CREATE TABLE songs (id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT,"
                + " album_id INTEGER, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveSongs(List<Song> songs) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete shares the inserts' transaction, so a failed insert leaves the old rows
            // in place.
            if (replace) {
                db.delete("songs", null, null);
            }
            for (Song song : songs) {
                // INSERT OR REPLACE makes a duplicate id overwrite the earlier row instead of
                // failing the batch.
                db.execSQL("INSERT OR REPLACE INTO songs VALUES (?, ?, ?, ?, ?, ?)", new Object[]{
                        song.id, song.title, song.artist, song.album, song.albumId, song.path});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
