/*
 * Tests the colour pickers of SettingsActivity and SettingsActivity1, the now-playing style entry,
 * up navigation, and the nav_settings choice of where back leads. pickSecondColor idles the main
 * looper after the entry click and again after Done, so the dialog is showing before its grid is
 * used and the pick is applied before colours are read.
 */
package com.gartanex.musicequalizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.appthemeengine.Config;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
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

    /** Clicks the entry, then the chooser's second colour and Done; returns the chooser. */
    private static ColorChooserDialog pickSecondColor(Activity activity, String entry) {
        // SettingsFragment is an android.preference fragment, so it is looked up in the framework
        // fragment manager rather than the support one.
        SettingsFragment settings = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.settings_container);
        Preference preference = settings.findPreference(entry);
        // The listener is called directly instead of clicking a row of the preference list.
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        idle();
        // The chooser is looked up under TAG_PRIMARY for both the accent and the primary entry.
        ColorChooserDialog chooser = ColorChooserDialog.findVisible((AppCompatActivity) activity, ColorChooserDialog.TAG_PRIMARY);
        MaterialDialog dialog = (MaterialDialog) chooser.getDialog();
        GridView grid = dialog.getCustomView().findViewById(com.afollestad.materialdialogs.commons.R.id.grid);
        // Child 1 is the second swatch; both colour tests expect 0xFFE91E63 from it.
        grid.getChildAt(1).performClick();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return chooser;
    }

    @Test
    public void accentPickIsStoredAndTheActivityRecreates() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Settings", ((TextView) activity.findViewById(R.id.settings_title)).getText().toString());
        ColorChooserDialog chooser = pickSecondColor(activity, "accent_color");
        assertEquals(R.string.accent_color, chooser.getTitle());
        // The accent pick is stored in the theme engine's Config under the key from
        // AteKeyProvider, and the activity is recreated, leaving this instance destroyed.
        assertEquals(0xFFE91E63, Config.accentColor(app, AteKeyProvider.getAteKey()));
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void primaryPickIsStoredInSettingsActivity1() {
        ActivityController<SettingsActivity1> controller = Robolectric.buildActivity(SettingsActivity1.class, new Intent("settings")).setup();
        assertEquals("Settings", controller.get().getSupportActionBar().getTitle());
        ColorChooserDialog chooser = pickSecondColor(controller.get(), "primary_color");
        assertEquals(R.string.primary_color, chooser.getTitle());
        // In SettingsActivity1 the primary pick recolours the toolbar at once, and a MainActivity
        // built afterwards has tabs in the same colour, while the accent still reads 0xFFFF4081.
        assertEquals(0xFFE91E63, ((ColorDrawable) controller.get().findViewById(R.id.Stoolbar).getBackground()).getColor());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0xFFE91E63, ((ColorDrawable) main.findViewById(R.id.tabs).getBackground()).getColor());
        assertEquals(0xFFFF4081, Config.accentColor(app, AteKeyProvider.getAteKey()));
    }

    @Test
    public void styleEntryStartsTheStyleSelectorAndUpFinishes() {
        SettingsActivity1 activity = Robolectric.buildActivity(SettingsActivity1.class, new Intent("settings")).setup().get();
        SettingsFragment settings = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.settings_container);
        // The style entry carries an intent back into SettingsActivity1 with the same action and
        // extra that chosenStyleIsShownNextTime in PlayingActivityTest starts with.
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
        // Back leads to MainActivity while nav_settings is unset and to PlayingActivity once it is
        // true in the default preferences.
        assertEquals(MainActivity.class.getName(), started(activity));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("nav_settings", true).commit();
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals(PlayingActivity.class.getName(), started(activity));
    }
}
