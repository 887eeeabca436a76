// Stand-in for the image library's request builder under its shortened name (not served); each
// call hands on to Glide 3.7.0's DrawableRequestBuilder.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 {
    private DrawableRequestBuilder request;

    d_2(DrawableRequestBuilder request) {
        this.request = request;
    }

    /** Signature. */
    public d_2 b(Key signature) {
        request = request.signature(signature);
        return this;
    }

    /** Model: a drawable resource id. */
    public d_2 b(Integer resourceId) {
        request = request.load(resourceId);
        return this;
    }

    /** Disk-cache strategy. */
    public d_2 a(com.bumptech.glide.load.b.b_2 strategy) {
        request = request.diskCacheStrategy(DiskCacheStrategy.valueOf(strategy.name()));
        return this;
    }

    /** Centre crop. */
    public d_2 c() {
        request = request.centerCrop();
        return this;
    }

    /** No animation. */
    public d_2 a() {
        request = request.dontAnimate();
        return this;
    }

    /** Skips the memory cache. */
    public d_2 b() {
        request = request.skipMemoryCache(true);
        return this;
    }

    /** Error drawable. */
    public d_2 c(int errorResourceId) {
        request = request.error(errorResourceId);
        return this;
    }

    /** Loads into the view. */
    public void a(ImageView view) {
        request.into(view);
    }
}
