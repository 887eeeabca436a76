// Stand-in for the image library's disk-cache strategies under a shortened name (not served);
// d_2 maps them to Glide 3.7.0's DiskCacheStrategy by name.
package com.bumptech.glide.load.b;

public enum b_2 {
    NONE
}
