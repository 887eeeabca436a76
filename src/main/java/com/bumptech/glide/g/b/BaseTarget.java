package com.bumptech.glide.g.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.g.Request;

/**
 * No-op defaults for the Target callbacks, so subclasses override only the ones they need;
 * getRequest returns whatever setRequest stored last.
 */
public abstract class BaseTarget<Z> implements Target<Z> {
    private Request request;

    /**
     * Final, so subclasses cannot replace this empty callback.
     */
    @Override
    public final void a_() {
    }

    @Override
    public void b(Drawable placeholder) {
    }

    @Override
    public void a() {
    }

    @Override
    public void c(Drawable errorDrawable) {
    }

    @Override
    public void b() {
    }

    @Override
    public void d(Drawable placeholder) {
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
