/*
 * Narrows SongLoader's music-only query to one artist by appending an artist id condition with its
 * bound argument.
 */
package com.gartanex.musicequalizer.data.loaders;

import android.content.Context;
import android.provider.MediaStore;

/**
 * The songs of one artist.
 */
public class ArtistLoader extends SongLoader {

    public ArtistLoader(Context context, int artistId) {
        super(context);
        selection += " AND " + MediaStore.Audio.Media.ARTIST_ID + "=?";
        selectionArgs = new String[]{String.valueOf(artistId)};
    }
}
