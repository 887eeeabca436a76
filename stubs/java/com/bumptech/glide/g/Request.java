// Stand-in for the image library's request type under its shortened name (not served): what a
// Target keeps.
package com.bumptech.glide.g;

public interface Request {
}
