package com.gartanex.musicequalizer.cropper;

import android.content.Intent;

/**
 * The cropper's intent: the image as data, the "output" Uri as an extra.
 */
public class CropIntentBuilder {
    public Intent intent = new Intent();
}
