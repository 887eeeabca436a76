/*
 * Receives the palette ArtworkLoader generates from the artwork it shows.
 */
package com.gartanex.musicequalizer.interfaces;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {
    void onPaletteReady(Palette palette);
}
