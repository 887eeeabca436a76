// Stand-in for the image library's target interface under its shortened name (not served):
// the callbacks that the first commit's BaseTarget implements.
package com.bumptech.glide.g.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.g.Request;

public interface Target<Z> {
    void a_();

    void b(Drawable placeholder);

    void a();

    void c(Drawable errorDrawable);

    void b();

    void d(Drawable placeholder);

    void setRequest(Request request);

    Request getRequest();
}
