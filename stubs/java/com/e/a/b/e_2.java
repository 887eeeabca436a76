// Stand-in for the image loader's configuration under a shortened name (not served); builds
// Universal Image Loader 1.9.5's ImageLoaderConfiguration.
package com.e.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class e_2 {
    final ImageLoaderConfiguration configuration;

    e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static final class a_2 {
        private final Context context;
        /** Default display options. */
        public c_2 b;

        public a_2(Context context) {
            this.context = context;
        }

        public e_2 a() {
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
            if (b != null) builder.defaultDisplayImageOptions(b.options);
            return new e_2(builder.build());
        }
    }
}
