// Stand-in for the image library's entry point under its shortened name (not served); hands on
// to Glide 3.7.0.
package com.bumptech.glide;

import android.content.Context;

public final class g_2 {
    private final Context context;

    private g_2(Context context) {
        this.context = context;
    }

    /** The image library's instance. */
    public static g_2 a(Context context) {
        return new g_2(context);
    }

    /** Clears the memory cache. */
    public void a() {
        Glide.get(context).clearMemory();
    }

    /** The request manager for a context. */
    public static j b(Context context) {
        return new j(context);
    }
}
