/*
 * Looks up an album's art file path in the media store, decodes it, falls back to the bundled
 * default artwork, puts the bitmap in the view and then reports its palette. Album and artist
 * images share the same decode step.
 */
package com.gartanex.musicequalizer.misc.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;

import com.gartanex.musicequalizer.interfaces.PaletteCallback;
import com.gartanex.musicequalizer.musicplayer.R;

/**
 * Shows album or artist artwork, or the placeholder when there is none, and hands its palette on.
 */
public final class ArtworkLoader {

    public static void loadAlbumArtwork(Context context, String name, long albumId, PaletteCallback callback, ImageView view) {
        String art = null;
        // Queries the single album row by id; no row, or a row without art, leaves art null.
        Cursor cursor = context.getContentResolver().query(
                ContentUris.withAppendedId(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, albumId),
                new String[]{MediaStore.Audio.Albums.ALBUM_ART}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                art = cursor.getString(0);
            }
            cursor.close();
        }
        loadArtistArtwork(context, art, callback, view);
    }

    public static void loadArtistArtwork(Context context, String imagePath, PaletteCallback callback, ImageView view) {
        // A null path, a missing file and an undecodable one all leave bitmap null and bring in
        // the placeholder.
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_artwork);
        }
        view.setImageBitmap(bitmap);
        // Palette generation runs synchronously on the calling thread before this returns.
        callback.onPaletteReady(Palette.from(bitmap).generate());
    }
}
