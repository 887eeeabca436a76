package com.gartanex.musicequalizer.misc.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.CardView;
import android.view.View;

import com.gartanex.musicequalizer.data.model.Song;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.videoselectgallery.data.Constants;

import java.io.File;
import java.util.List;

/**
 * Theme key, list colours, entry animations and song lookups shared by the lists.
 */
public class AteKeyProvider {

    /** The shortest track the songs list shows, in ms. */
    private static final int MIN_DURATION = 30000;
    private static Typeface typeface;

    /** The theme engine's key: one per light or dark setting. */
    public static String getAteKey() {
        return PlaybackUtils.isDarkTheme() ? "dark_theme" : "light_theme";
    }

    public static int getMinDuration() {
        return MIN_DURATION;
    }

    public static Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
    }

    /** Where the artist's image is kept. */
    public static String getArtistImage(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Artists/" + name + ".jpg").getPath();
    }

    /** colors[0] is the card colour: the palette's vibrant, muted or dominant colour. */
    public static int[] getPaletteColors(Context context, Palette palette) {
        int fallback = ContextCompat.getColor(context, R.color.MaterialGrey);
        int color = palette.getVibrantColor(palette.getMutedColor(palette.getDominantColor(fallback)));
        return new int[]{color};
    }

    /** Black on light colours, white on dark ones. */
    public static int getContrastColor(int color) {
        return ColorUtils.calculateLuminance(color) > 0.5 ? Color.BLACK : Color.WHITE;
    }

    /** Tints the card that holds the view. */
    public static void applyColor(View view, int color) {
        if (view.getParent() instanceof CardView) {
            ((CardView) view.getParent()).setCardBackgroundColor(color);
        }
    }

    /** Index of the song with that file path, or -1. */
    public static int findSongIndex(String path, List<Song> songs) {
        for (int i = 0; i < songs.size(); i++) {
            if (path.equals(songs.get(i).path)) {
                return i;
            }
        }
        return -1;
    }

    public static Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), Constants.fontPath);
        }
        return typeface;
    }

    public static int adjustAlpha(int color, float factor) {
        return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * factor));
    }
}
