// Stand-in for the app-theme-engine library (not served): applies an
// ATEActivityThemeCustomizer's theme before the activity's views are made, and once they are made
// gives the views drawn in the theme's colorPrimary the primary colour committed for getATEKey().
package com.afollestad.appthemeengine;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;

public class ATEActivity extends AppCompatActivity {

    public String getATEKey() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (this instanceof ATEActivityThemeCustomizer) {
            setTheme(((ATEActivityThemeCustomizer) this).getActivityTheme());
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * This stub tints once, after creation, and only views whose ColorDrawable background equals
     * the theme's colorPrimary; the library also colours the status bar and reapplies changed
     * colours on resume.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SharedPreferences prefs = Config.prefs(this, getATEKey());
        if (prefs.contains("primary_color")) {
            TypedValue themePrimary = new TypedValue();
            getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, themePrimary, true);
            tint(getWindow().getDecorView(), themePrimary.data, prefs.getInt("primary_color", 0));
        }
    }

    private static void tint(View view, int themePrimary, int primary) {
        if (view.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) view.getBackground()).getColor() == themePrimary) {
            view.setBackgroundColor(primary);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tint(((ViewGroup) view).getChildAt(i), themePrimary, primary);
            }
        }
    }
}
