/*
 * About screen whose four rows each start an outside activity: the store page, a share chooser
 * with the store link, an e-mail draft and a store search. Each row gets its listener from a
 * create(this) factory. Theme and font wrapping follow the same setup as the other BaseActivity
 * screens.
 */
package com.gartanex.musicequalizer.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.StyleRes;

import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;
import com.gartanex.musicequalizer.loader.BaseActivity;
import com.gartanex.musicequalizer.musicplayer.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Rate, Share, Feedback and More apps rows.
 */
public class AboutActivity extends BaseActivity implements ATEActivityThemeCustomizer {

    private static final String STORE_PAGE = "market://details?id=";

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected final void onLayoutReady() {
    }

    @Override
    protected final void setUpContent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when BaseActivity has already set the layout, so these views
        // exist.
        findViewById(R.id.about_rate).setOnClickListener(AboutClickListener1.create(this));
        findViewById(R.id.about_share).setOnClickListener(AboutClickListener2.create(this));
        findViewById(R.id.about_feedback).setOnClickListener(AboutClickListener3.create(this));
        findViewById(R.id.about_more_apps).setOnClickListener(AboutClickListener4.create(this));
    }

    /** The app's store page. */
    static void openStorePage(AboutActivity activity) {
        // A market: URI needs a store app to handle it; with none installed, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + activity.getPackageName())));
    }

    /** Shares the app's store link. */
    static void shareStoreLink(AboutActivity activity) {
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, STORE_PAGE + activity.getPackageName());
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share)));
    }

    /** An e-mail draft for feedback. */
    static void sendFeedback(AboutActivity activity) {
        // ACTION_SENDTO with a bare mailto: limits the choice to e-mail apps and leaves the
        // recipient empty.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback)));
    }

    /** The store's search for the maker's other apps. */
    static void showMoreApps(AboutActivity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=com.gartanex")));
    }

    @StyleRes
    @Override
    public int getActivityTheme() {
        // The theme engine reads this to pick the style from the current dark or black setting.
        return getThemeStyle();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply custom fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
