// Stand-in for the image loader's loading listener under a shortened name (not served): no-op
// callbacks to override.
package com.e.a.b.f;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c_2 extends SimpleImageLoadingListener {
}
