/*
 * Runs a four-slide onboarding flow with a progress indicator, vibration and fade transitions.
 * Skip, done and the getStarted handler all lead to the same MainActivity launch.
 */
package com.gartanex.musicequalizer.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.paolorotolo.appintro.AppIntro;
import com.gartanex.musicequalizer.ui.fragments.intro.IntroSlide1;
import com.gartanex.musicequalizer.ui.fragments.intro.IntroSlide2;
import com.gartanex.musicequalizer.ui.fragments.intro.IntroSlide3;
import com.gartanex.musicequalizer.ui.fragments.intro.IntroSlide4;

public class IntroActivity extends AppIntro {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addSlide(new IntroSlide1());
        addSlide(new IntroSlide2());
        addSlide(new IntroSlide3());
        addSlide(new IntroSlide4());

        setProgressButtonEnabled(true);
        setVibrate(true);
        setVibrateIntensity(30);
        setFadeAnimation();
    }

    private void openMainActivity() {
        // This activity is not finished here; only MainActivity is started.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onSkipPressed() {
        openMainActivity();
    }

    @Override
    public void onDonePressed() {
        openMainActivity();
    }

    public void getStarted(View v) {
        openMainActivity();
    }

}
