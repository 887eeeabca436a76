/*
 * Holds a static constant: the asset path of the font.
 */
package com.gartanex.musicequalizer.videoselectgallery.data;

public final class Constants {
    /** The font asset. */
    public static final String fontPath = "fonts/DejaVuSans.ttf";
}
