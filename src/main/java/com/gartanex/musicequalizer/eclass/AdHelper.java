package com.gartanex.musicequalizer.eclass;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Plain ad stand-in: no ad service is built in, so interstitials and ads show nothing.
 */
public final class AdHelper {

    /** Display width in px. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /** The last cropped photo. */
    public static Bitmap bitmap;

    public static void showInterstitial(Activity activity) {
        DebugLog.log("no interstitial ad service");
    }

    public static void showAd(Activity activity) {
        DebugLog.log("no ad service");
    }

    public static void styleInstallButton(TextView button) {
        button.setBackgroundColor(0xFF4CAF50);
        button.setTextColor(Color.WHITE);
    }
}
