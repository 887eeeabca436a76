// Stand-in for the image loader's scale types under a shortened name (not served).
package com.e.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class d_2 {
    /** Scaled exactly to the view's size. */
    public static final d_2 c = new d_2(ImageScaleType.EXACTLY);

    public final ImageScaleType type;

    private d_2(ImageScaleType type) {
        this.type = type;
    }
}
