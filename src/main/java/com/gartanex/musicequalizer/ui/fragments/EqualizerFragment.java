/*
 * Builds, entirely in code, a scrolling column with a label and a SeekBar for each band of one
 * Equalizer created with the view. Each bar reads and writes that band's level. The effect is
 * enabled at once and released in onDestroy.
 */
package com.gartanex.musicequalizer.ui.fragments;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * An equalizer on the global output: one bar per band, labelled with its centre frequency.
 */
public class EqualizerFragment extends Fragment {

    private Equalizer equalizer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Priority 0 and audio session 0 attach the effect to the output mix rather than to a
        // single player.
        equalizer = new Equalizer(0, 0);
        equalizer.setEnabled(true);
        final short minLevel = equalizer.getBandLevelRange()[0];
        short maxLevel = equalizer.getBandLevelRange()[1];
        LinearLayout bands = new LinearLayout(getContext());
        bands.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        bands.setPadding(padding, padding, padding, padding);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            TextView label = new TextView(getContext());
            // getCenterFreq is in milliHertz, so 60000 shows as "60 Hz".
            label.setText(equalizer.getCenterFreq(band) / 1000 + " Hz");
            SeekBar bar = new SeekBar(getContext());
            // SeekBar progress starts at 0, so levels are shifted by minLevel. With a range of
            // -1500 to 1500 millibels the max is 3000, a level of 0 shows as 1500, and progress 0
            // sets -1500.
            bar.setMax(maxLevel - minLevel);
            // The progress is set before the listener is attached, so showing the current level
            // does not write it back.
            bar.setProgress(equalizer.getBandLevel(band) - minLevel);
            final short thisBand = band;
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    equalizer.setBandLevel(thisBand, (short) (progress + minLevel));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bands.addView(label);
            bands.addView(bar);
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(bands);
        return scrollView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        equalizer.release();
    }
}
