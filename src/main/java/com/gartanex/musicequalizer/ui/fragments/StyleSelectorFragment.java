/*
 * Builds four buttons in code. Each writes its own index as the chosen style and then finishes the
 * host activity, so picking a style also leaves the screen.
 */
package com.gartanex.musicequalizer.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Lists the four styles of what (e.g. "nowplaying"); a choice is stored as "0" to "3" under
 * what + "_fragment_id" in the "fragment_id" preferences.
 */
public class StyleSelectorFragment extends Fragment {

    public static StyleSelectorFragment create(String what) {
        StyleSelectorFragment fragment = new StyleSelectorFragment();
        Bundle args = new Bundle();
        args.putString("what", what);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments from create; a fragment made any other way has none, and getArguments
        // would return null here.
        final String what = getArguments().getString("what");
        LinearLayout styles = new LinearLayout(getContext());
        styles.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < 4; i++) {
            // Index and label differ by one: the button "Style 2" stores "1".
            final String id = String.valueOf(i);
            Button style = new Button(getContext());
            style.setText("Style " + (i + 1));
            style.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // apply writes to disk asynchronously, so finish does not wait for it, but
                    // later reads through the same preferences object already see the new value.
                    getActivity().getSharedPreferences("fragment_id", Context.MODE_PRIVATE).edit()
                            .putString(what + "_fragment_id", id).apply();
                    getActivity().finish();
                }
            });
            styles.addView(style);
        }
        return styles;
    }
}
