/*
 * Equalizer screen that supplies its layout, fills the eqContainer view with a new
 * EqualizerFragment, and picks its style from the dark_theme and black_theme preferences. Back and
 * every menu item lead to PlayingActivity in a cleared task.
 */
package com.gartanex.musicequalizer.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.StyleRes;
import android.view.MenuItem;

import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;
import com.gartanex.musicequalizer.eclass.AdHelper;
import com.gartanex.musicequalizer.eclass.DebugLog;
import com.gartanex.musicequalizer.loader.BaseActivity;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.fragments.EqualizerFragment;

import java.util.Random;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class EqualizerActivity extends BaseActivity implements ATEActivityThemeCustomizer {
    @Override
    protected final int getLayoutId() {

        DebugLog.log("setlayout called--eqalizer");
        // nextInt(2) returns 0 or 1, so an interstitial is requested on about half of the calls;
        // the layout id is returned either way.
        if (new Random().nextInt(2) == 0) {
            AdHelper.showInterstitial(this);
        }
        return R.layout.activity_equalizer;
    }

    @Override
    protected final void onLayoutReady() {

    }

    @Override
    protected final void setUpContent() {

        EqualizerFragment equalizerFragment = new EqualizerFragment();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.eqContainer, equalizerFragment)
                .commit();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // NEW_TASK with CLEAR_TASK empties the current task before PlayingActivity starts, so back
        // from the player does not return to this screen.
        Intent i = new Intent(EqualizerActivity.this, PlayingActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

    }


    @StyleRes
    @Override
    public int getActivityTheme() {
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(this);
        boolean dark = s.getBoolean("dark_theme", false);
        boolean black = s.getBoolean("black_theme", false);
        // Only black set without dark picks the black style. Every other combination, including
        // neither flag set, falls through to the dark style.
        if (!dark && black)
            return R.style.AppThemeNormalBlack;
        return R.style.AppThemeNormalDark;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not only home, is treated as back, so it starts PlayingActivity before
        // the superclass sees the item.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


}
