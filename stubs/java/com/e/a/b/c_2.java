// Stand-in for the image loader's display options under a shortened name (not served); the
// builder's fields go to Universal Image Loader 1.9.5's DisplayImageOptions.Builder.
package com.e.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static final class a_2 {
        /** Drawable shown while loading. */
        public int b;
        /** Cache in memory, cache on disk, consider EXIF. */
        public boolean g, h, i;
        public com.e.a.b.a.d_2 j;
        /** Delay before loading, ms. */
        public int l;
        public com.e.a.b.c.b_2 q;
        private Bitmap.Config config = Bitmap.Config.ARGB_8888;

        public a_2 a(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public c_2 a() {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .showImageOnLoading(b)
                    .cacheInMemory(g)
                    .cacheOnDisk(h)
                    .considerExifParams(i)
                    .bitmapConfig(config)
                    .delayBeforeLoading(l);
            if (j != null) builder.imageScaleType(j.type);
            if (q != null) builder.displayer(q);
            return new c_2(builder.build());
        }
    }
}
