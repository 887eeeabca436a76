// Stand-in for the image library's app-version signature under its shortened name (not served);
// hands on to Glide 3.7.0.
package com.bumptech.glide.h;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ApplicationVersionSignature;

public final class a_2 {
    public static Key a(Context context) {
        return ApplicationVersionSignature.obtain(context);
    }
}
