/*
 * Narrows SongLoader's music-only query to one album by appending an album id condition with its
 * bound argument.
 */
package com.gartanex.musicequalizer.data.loaders;

import android.content.Context;
import android.provider.MediaStore;

/**
 * The songs of one album.
 */
public class AlbumLoader extends SongLoader {

    public AlbumLoader(Context context, int albumId) {
        super(context);
        selection += " AND " + MediaStore.Audio.Media.ALBUM_ID + "=?";
        selectionArgs = new String[]{String.valueOf(albumId)};
    }
}
