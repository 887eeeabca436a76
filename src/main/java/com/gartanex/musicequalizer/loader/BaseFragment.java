/*
 * Base for fragments whose layout, from getLayoutId(), holds an equalizer_button; onCreateView
 * inflates it and wires that button to open EqualizerActivity.
 */
package com.gartanex.musicequalizer.loader;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.activities.EqualizerActivity;

/**
 * A now-playing style: inflates getLayoutId(), whose equalizer_button opens the equalizer.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Each subclass layout must contain equalizer_button, or findViewById returns null and
        // this line throws.
        rootView.findViewById(R.id.equalizer_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), EqualizerActivity.class));
            }
        });
        return rootView;
    }
}
