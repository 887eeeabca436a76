/*
 * Base activity for the app-theme-engine screens: it supplies the theme key from AteKeyProvider,
 * and on creation it makes the hardware volume keys adjust the music stream while this activity is
 * showing.
 */
package com.gartanex.musicequalizer.ui.activities;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.afollestad.appthemeengine.ATEActivity;
import com.gartanex.musicequalizer.misc.utils.AteKeyProvider;

public class BaseThemedActivity extends ATEActivity {

    @Nullable
    @Override
    public String getATEKey() {
        return AteKeyProvider.getAteKey();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

}
