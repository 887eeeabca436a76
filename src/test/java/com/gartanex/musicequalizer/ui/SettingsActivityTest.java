package com.gartanex.musicequalizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.appthemeengine.Config;
import com.afollestad.materialdialogs.color.b_2;
import com.gartanex.musicequalizer.RobolectricBase;
import com.gartanex.musicequalizer.misc.utils.AteKeyProvider;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.activities.MainActivity;
import com.gartanex.musicequalizer.ui.activities.PlayingActivity;
import com.gartanex.musicequalizer.ui.activities.SettingsActivity;
import com.gartanex.musicequalizer.ui.activities.SettingsActivity1;
import com.gartanex.musicequalizer.ui.fragments.SettingsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingsActivityTest extends RobolectricBase {

    /** Clicks the entry, then the chooser's second swatch; returns the chooser. */
    private static b_2 pickSecondColor(Activity activity, String entry) {
        SettingsFragment settings = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.settings_container);
        Preference preference = settings.findPreference(entry);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        idle();
        b_2 chooser = (b_2) ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("color_chooser");
        ((ViewGroup) chooser.getView()).getChildAt(1).performClick();
        idle();
        return chooser;
    }

    @Test
    public void accentPickIsStoredAndTheActivityRecreates() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Settings", ((TextView) activity.findViewById(R.id.settings_title)).getText().toString());
        b_2 chooser = pickSecondColor(activity, "accent_color");
        assertEquals(R.string.accent_color, chooser.a());
        assertEquals(0xFF4CAF50, Config.accentColor(app, AteKeyProvider.getAteKey()));
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void primaryPickIsStoredInSettingsActivity1() {
        ActivityController<SettingsActivity1> controller = Robolectric.buildActivity(SettingsActivity1.class, new Intent("settings")).setup();
        assertEquals("Settings", controller.get().getSupportActionBar().getTitle());
        b_2 chooser = pickSecondColor(controller.get(), "primary_color");
        assertEquals(R.string.primary_color, chooser.a());
        assertEquals(0xFF4CAF50, ((ColorDrawable) controller.get().findViewById(R.id.Stoolbar).getBackground()).getColor());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0xFF4CAF50, ((ColorDrawable) main.findViewById(R.id.tabs).getBackground()).getColor());
        assertEquals(0xFFFF4081, Config.accentColor(app, AteKeyProvider.getAteKey()));
    }

    @Test
    public void styleEntryStartsTheStyleSelectorAndUpFinishes() {
        SettingsActivity1 activity = Robolectric.buildActivity(SettingsActivity1.class, new Intent("settings")).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.settings_container);
        Intent style = settings.findPreference("now_playing_style").getIntent();
        assertEquals("settings_style_selector", style.getAction());
        assertEquals("nowplaying", style.getStringExtra("style_selector_what"));
        assertEquals(SettingsActivity1.class.getName(), style.getComponent().getClassName());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensPlayingOrMainByNavSettings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(activity));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("nav_settings", true).commit();
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals(PlayingActivity.class.getName(), started(activity));
    }
}
