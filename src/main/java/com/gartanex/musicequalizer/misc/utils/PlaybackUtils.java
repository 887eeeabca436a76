/*
 * Reads the theme switches from the app's default preferences on each call, so a changed setting
 * applies to the next read without caching.
 */
package com.gartanex.musicequalizer.misc.utils;

import com.gartanex.musicequalizer.MusicApplication;

public final class PlaybackUtils {

    private static boolean playbackFlag;

    public static boolean isDarkTheme() {
        return MusicApplication.getPreferences().getBoolean("dark_theme", false);
    }

    public static boolean isBlackTheme() {
        return MusicApplication.getPreferences().getBoolean("black_theme", false);
    }

    public static void setPlaybackFlag(boolean flag) {
        playbackFlag = flag;
    }
}
