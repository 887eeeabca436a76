/*
 * Checks that the dark_theme and black_theme preferences choose the styles of PlayingActivity,
 * EqualizerActivity and SettingsActivity1 and the name ThemeHelper reports. The activities are
 * built once before the loop, so getActivityTheme has to give the style for the current
 * preferences on every call, whereas ThemeHelper is initialised again after each change before its
 * name is read.
 */
package com.gartanex.musicequalizer.ui;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.gartanex.musicequalizer.RobolectricBase;
import com.gartanex.musicequalizer.bestcuttermerger.theme.ThemeHelper;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.activities.EqualizerActivity;
import com.gartanex.musicequalizer.ui.activities.PlayingActivity;
import com.gartanex.musicequalizer.ui.activities.SettingsActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The dark_theme / black_theme settings: none, dark, black, both. */
public class ThemeTest extends RobolectricBase {

    @Test
    public void themeSettingsChooseTheStyles() {
        PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class).setup().get();
        EqualizerActivity equalizer = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        SettingsActivity1 settings = Robolectric.buildActivity(SettingsActivity1.class,
                new android.content.Intent("settings")).setup().get();
        // When both flags are set, dark wins: every result equals the dark-only case.
        // EqualizerActivity never gets a light style, using AppThemeNormalDark with no flags, and
        // SettingsActivity1 ignores black_theme, staying AppThemeLight with black only.
        boolean[][] settingsCases = {{false, false}, {true, false}, {false, true}, {true, true}};
        int[] playingStyle = {R.style.AppThemeLight, R.style.AppThemeDark, R.style.AppThemeNormalBlack, R.style.AppThemeDark};
        int[] equalizerStyle = {R.style.AppThemeNormalDark, R.style.AppThemeNormalDark, R.style.AppThemeNormalBlack,
                R.style.AppThemeNormalDark};
        int[] settingsStyle = {R.style.AppThemeLight, R.style.AppThemeDark, R.style.AppThemeLight, R.style.AppThemeDark};
        String[] themeName = {"light", "dark", "black", "dark"};
        for (int i = 0; i < settingsCases.length; i++) {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putBoolean("dark_theme", settingsCases[i][0])
                    .putBoolean("black_theme", settingsCases[i][1]).commit();
            assertEquals(playingStyle[i], playing.getActivityTheme());
            assertEquals(equalizerStyle[i], equalizer.getActivityTheme());
            assertEquals(settingsStyle[i], settings.getActivityTheme());
            ThemeHelper.init(app);
            assertEquals(themeName[i], ThemeHelper.getThemeName());
        }
    }
}
