// Stand-in for the app-theme-engine library (not served): the entry to a key's colour config.
package com.afollestad.appthemeengine;

import android.content.Context;

public final class ATE {
    public static Config config(Context context, String key) {
        return new Config(context, key);
    }
}
