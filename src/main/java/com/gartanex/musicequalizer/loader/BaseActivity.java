package com.gartanex.musicequalizer.loader;

import android.os.Bundle;
import android.support.annotation.StyleRes;

import com.gartanex.musicequalizer.misc.utils.PlaybackUtils;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.activities.BaseThemedActivity;

/**
 * Sets getLayoutId()'s layout, then calls onLayoutReady() and setUpContent(), in that order.
 */
public abstract class BaseActivity extends BaseThemedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        onLayoutReady();
        setUpContent();
    }

    protected abstract int getLayoutId();

    protected abstract void onLayoutReady();

    protected abstract void setUpContent();

    /**
     * The style for the theme setting; "dark_theme" wins over "black_theme".
     */
    @StyleRes
    public int getThemeStyle() {
        if (PlaybackUtils.isDarkTheme()) {
            return R.style.AppThemeDark;
        }
        return PlaybackUtils.isBlackTheme() ? R.style.AppThemeNormalBlack : R.style.AppThemeLight;
    }
}
