/*
 * Loads the preference screen from XML and gives the two colour preferences click handlers that
 * open a colour chooser dialog titled with the given string.
 */
package com.gartanex.musicequalizer.ui.fragments;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.gartanex.musicequalizer.musicplayer.R;

/**
 * The settings: theme switches, the accent and primary colour choosers, the now-playing style.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML must be loaded first, because findPreference looks keys up in it and would
        // return null for a key not yet loaded.
        addPreferencesFromResource(R.xml.preferences);
        openColorChooser("accent_color", R.string.accent_color);
        openColorChooser("primary_color", R.string.primary_color);
    }

    private void openColorChooser(String key, final int title) {
        findPreference(key).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The host activity must be an AppCompatActivity that also implements
                // ColorChooserDialog.ColorCallback, or this cast fails on click; returning true
                // marks the click handled.
                new ColorChooserDialog.Builder((AppCompatActivity & ColorChooserDialog.ColorCallback) getActivity(), title).show();
                return true;
            }
        });
    }
}
