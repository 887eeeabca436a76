/*
 * Gives a Target empty lifecycle and load callbacks so subclasses override only the ones they
 * need, and keeps the Request passed to setRequest for getRequest to return.
 */
package com.bumptech.glide.g.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

public abstract class BaseTarget<Z> implements Target<Z> {
    private Request request;

    /**
     * Final, so subclasses cannot react to start; onStop stays overridable.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public Request getRequest() {
        return request;
    }
}
