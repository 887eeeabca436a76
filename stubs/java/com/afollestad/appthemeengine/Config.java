// Stand-in for the app-theme-engine library (not served): the colours committed per key, kept in
// shared preferences; ATEActivity applies the primary one.
package com.afollestad.appthemeengine;

import android.content.Context;
import android.content.SharedPreferences;

public final class Config {
    private static final int DEFAULT_ACCENT = 0xFFFF4081;
    private final SharedPreferences.Editor editor;

    Config(Context context, String key) {
        editor = prefs(context, key).edit();
    }

    static SharedPreferences prefs(Context context, String key) {
        return context.getSharedPreferences("ate_" + key, Context.MODE_PRIVATE);
    }

    public Config accentColor(int color) {
        editor.putInt("accent_color", color);
        return this;
    }

    public Config primaryColor(int color) {
        editor.putInt("primary_color", color);
        return this;
    }

    public void commit() {
        editor.commit();
    }

    public static int accentColor(Context context, String key) {
        return prefs(context, key).getInt("accent_color", DEFAULT_ACCENT);
    }
}
