// Stand-in for the image library's request manager under its shortened name (not served); hands
// on to Glide 3.7.0.
package com.bumptech.glide;

import android.content.Context;

public final class j {
    public final Context a;

    j(Context context) {
        this.a = context;
    }

    /** Starts a request for models of the given class. */
    public d_2 a(Class<?> modelClass) {
        return new d_2(Glide.with(a).from(modelClass));
    }
}
