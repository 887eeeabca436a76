package com.gartanex.musicequalizer.bestcuttermerger.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class ThemeHelper {

    private static String themeName = "light";

    /**
     * Reads the theme settings: "dark" when dark_theme is on, "black" when black_theme is on, else
     * "light".
     */
    public static void init(Context context) {
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(context);
        if (s.getBoolean("dark_theme", false)) {
            themeName = "dark";
        } else {
            themeName = s.getBoolean("black_theme", false) ? "black" : "light";
        }
    }

    public static String getThemeName() {
        return themeName;
    }
}
