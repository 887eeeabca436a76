/*
 * Keeps the running Application in a static field so static helpers can read the default
 * preferences without a Context, and stores the last cropped photo's path there.
 */
package com.gartanex.musicequalizer;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MusicApplication extends Application {

    private static MusicApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Call getPreferences only after this has run, or it gets a null Context.
        instance = this;
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(instance);
    }

    /**
     * Keeps the path of the last cropped photo.
     */
    public static void setImagePath(String path) {
        getPreferences().edit().putString("image_path", path).apply();
    }
}
