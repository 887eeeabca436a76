/*
 * Settings screen that requests an interstitial, sets its title and puts a SettingsFragment into
 * settings_container through the framework fragment manager. As the color chooser's callback, it
 * writes the chosen accent or primary color to the app-theme-engine config under this activity's
 * key and recreates itself so the color applies. Back goes to PlayingActivity or MainActivity
 * depending on the nav_settings preference.
 */
package com.gartanex.musicequalizer.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.MenuItem;
import android.widget.TextView;

import com.afollestad.appthemeengine.ATE;
import com.afollestad.appthemeengine.Config;
import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.gartanex.musicequalizer.MusicApplication;
import com.gartanex.musicequalizer.eclass.AdHelper;
import com.gartanex.musicequalizer.loader.BaseActivity;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.fragments.SettingsFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SettingsActivity extends BaseActivity implements ATEActivityThemeCustomizer,
        ColorChooserDialog.ColorCallback {

    private TextView titleView;

    @Override
    protected final int getLayoutId() {
        // An interstitial is requested on every layout request, with no random gate.
        AdHelper.showInterstitial(this);
        return R.layout.activity_settings;
    }

    @Override
    protected final void onLayoutReady() {
        // setUpContent calls setText on titleView, so this lookup has to have run before it, or
        // that call throws NullPointerException.
        titleView = (TextView) findViewById(R.id.settings_title);
    }

    @Override
    protected final void setUpContent() {

        titleView.setText("Settings");
        SettingsFragment settingsFragment = new SettingsFragment();

        getFragmentManager().beginTransaction()
                .replace(R.id.settings_container, settingsFragment)
                .commit();
    }

    @Override
    public final void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int color) {
        Config config = ATE.config(this, getATEKey());
        // The dialog's title resource tells which color was chosen. With any other title the
        // config is left unchanged but is still committed, and the activity is still recreated.
        switch (dialog.getTitle()) {
            case R.string.accent_color:
                config.accentColor(color);
                break;
            case R.string.primary_color:
                config.primaryColor(color);
                break;
        }
        config.commit();
        // recreate rebuilds the activity so the newly committed colors take effect.
        recreate();
    }


    @StyleRes
    @Override
    public int getActivityTheme() {
        return getThemeStyle();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // nav_settings defaults to false, so when it was never set, back goes to MainActivity.
        // Both branches clear the activities above the target and finish this one.
        boolean navSettings = MusicApplication.getPreferences().getBoolean("nav_settings", false);
        if (navSettings) {
            Intent tracksIntent = new Intent(SettingsActivity.this, PlayingActivity.class);
            tracksIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(tracksIntent);
            finish();
        } else {
            Intent tracksIntent = new Intent(SettingsActivity.this, MainActivity.class);
            tracksIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(tracksIntent);
            finish();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
