/*
 * Settings host that sets a theme before creation. Depending on the launching intent's action, it
 * then shows either a now-playing style selector or the general SettingsFragment in
 * settings_container. The toolbar's up button finishes it. Colors from the color chooser are
 * written to the app-theme-engine config, after which the activity recreates itself.
 */
package com.gartanex.musicequalizer.ui.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.afollestad.appthemeengine.ATE;
import com.afollestad.appthemeengine.Config;
import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.gartanex.musicequalizer.bestcuttermerger.theme.ThemeHelper;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.fragments.SettingsFragment;
import com.gartanex.musicequalizer.ui.fragments.StyleSelectorFragment;

public class SettingsActivity1 extends BaseThemedActivity implements ATEActivityThemeCustomizer,
        ColorChooserDialog.ColorCallback {

    private String actionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place when views are inflated. "dark"
        // picks the dark style, "black" the black style, and any other name sets no theme here.
        ThemeHelper.init(this);
        if (ThemeHelper.getThemeName().equals("dark")) {
            setTheme(R.style.AppThemeNormalDark);
        } else {
            ThemeHelper.init(this);
            if (ThemeHelper.getThemeName().equals("black")) {
                setTheme(R.style.AppThemeNormalBlack);
            }


        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.Stoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The intent must carry an action: without one getAction returns null, and the equals call
        // below throws NullPointerException.
        actionName = getIntent().getAction();

        if (actionName.equals("settings_style_selector")) {
            getSupportActionBar().setTitle(R.string.now_playing);
            // On this path the intent must have extras, since getExtras is dereferenced directly;
            // the style_selector_what string is handed to StyleSelectorFragment.create.
            String nowPlayingStyle = getIntent().getExtras().getString("style_selector_what");
            StyleSelectorFragment styleSelectorFragment = StyleSelectorFragment.create
                    (nowPlayingStyle);
            // The style selector goes through the support manager and the settings branch through
            // the framework manager, both with replace.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, styleSelectorFragment)
                    .commit();
        } else {
            getSupportActionBar().setTitle(R.string.settings);
            SettingsFragment settingsFragment = new SettingsFragment();
            getFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, settingsFragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, the up arrow, finishes the activity and reports the item as handled; any other
        // item goes to the superclass, whose answer is returned.
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @StyleRes
    @Override
    public int getActivityTheme() {
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(this);
        boolean dark = s.getBoolean("dark_theme", false);
        // Only dark_theme decides here, and the light style is used when it is unset; this is
        // separate from the ThemeHelper choice made in onCreate.
        return dark ? R.style.AppThemeDark : R.style.AppThemeLight;
    }


    @Override
    public final void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int color) {
        Config config = ATE.config(this, getATEKey());
        // The dialog title picks accent or primary. Any other title commits the config unchanged,
        // and recreate then applies the result.
        switch (dialog.getTitle()) {
            case R.string.accent_color:
                config.accentColor(color);
                break;
            case R.string.primary_color:
                config.primaryColor(color);
                break;
        }
        config.commit();
        recreate();
    }

}
