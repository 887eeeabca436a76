/*
 * Shows the first fixed intro page; the layout is inflated without attaching, because the fragment
 * manager adds the returned view to the container itself.
 */
package com.gartanex.musicequalizer.ui.fragments.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartanex.musicequalizer.musicplayer.R;

public class IntroSlide1 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.intro_slide1, container, false);
    }
}
