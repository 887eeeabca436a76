/*
 * Sends app messages to logcat at debug level under one fixed tag.
 */
package com.gartanex.musicequalizer.eclass;

import android.util.Log;

public final class DebugLog {

    public static void log(String message) {
        Log.d("MusicEqualizer", message);
    }
}
