/*
 * Shows the now-playing screen in the playingcontainer view as one of four NowPlayingFragment
 * layouts. onCreate chooses a layout from nowplaying_fragment_id in the fragment_id preferences
 * file. setUpContent chooses again from playing_selection in MusicApplication's preferences and
 * also sets PlaybackUtils' playback flag. Both replace the same container, so the later commit
 * decides what is shown. Back returns to MainActivity, and destruction clears Glide's memory
 * cache.
 */
package com.gartanex.musicequalizer.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;

import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;
import com.bumptech.glide.Glide;
import com.gartanex.musicequalizer.MusicApplication;
import com.gartanex.musicequalizer.eclass.AdHelper;
import com.gartanex.musicequalizer.loader.BaseActivity;
import com.gartanex.musicequalizer.loader.BaseFragment;
import com.gartanex.musicequalizer.misc.utils.PlaybackUtils;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.fragments.nowplaying.NowPlayingFragment0;
import com.gartanex.musicequalizer.ui.fragments.nowplaying.NowPlayingFragment1;
import com.gartanex.musicequalizer.ui.fragments.nowplaying.NowPlayingFragment2;
import com.gartanex.musicequalizer.ui.fragments.nowplaying.NowPlayingFragment3;

import java.util.Random;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PlayingActivity extends BaseActivity implements ATEActivityThemeCustomizer {


    @Override
    protected final int getLayoutId() {
        return R.layout.activity_playing;
    }

    @Override
    protected final void onLayoutReady() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // nextInt(6) is 0 one time in six on average, so an interstitial is requested on roughly a
        // sixth of creations.
        if (new Random().nextInt(6) == 0) {
            AdHelper.showInterstitial(this);
        }

        // The now-playing layout chosen by the user; unknown values fall back to the first one
        String fragment_id = getSharedPreferences("fragment_id", Context.MODE_PRIVATE)
                .getString("nowplaying_fragment_id", "3");

        // -1 remains when the stored string is none of "0" to "3", and that sends the next switch
        // to its default. With no stored value the read yields "3".
        int id = -1;
        switch (fragment_id) {
            case "0":
                id = 0;
                break;
            case "1":
                id = 1;
                break;
            case "2":
                id = 2;
                break;
            case "3":
                id = 3;
        }

        BaseFragment fragment;
        // Example: a stored "2" maps to id 2 and NowPlayingFragment2, while a stored "7" leaves id
        // at -1 and gets NowPlayingFragment0.
        switch (id) {
            case 0:
                fragment = new NowPlayingFragment0();
                break;
            case 1:
                fragment = new NowPlayingFragment1();
                break;
            case 2:
                fragment = new NowPlayingFragment2();
                break;
            case 3:
                fragment = new NowPlayingFragment3();
                break;
            default:
                fragment = new NowPlayingFragment0();
        }

        // This transaction is separate from the ones setUpContent commits, and all of them target
        // playingcontainer.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.playingcontainer, fragment)
                .commit();
    }

    @Override
    protected final void setUpContent() {
        // All four reads use the same key and differ only in their default. If the key is missing,
        // each read returns its own default, so the first test matches and fragment 0 shows. If a
        // value is stored, all four hold it and the chain takes the branch whose literal it
        // equals. For example, a stored "2" fails the first two tests and takes the third.
        String PlayingFragmentID0 = MusicApplication.getPreferences().getString("playing_selection", "0");
        String PlayingFragmentID1 = MusicApplication.getPreferences().getString("playing_selection", "1");
        String PlayingFragmentID2 = MusicApplication.getPreferences().getString("playing_selection", "2");
        String PlayingFragmentID3 = MusicApplication.getPreferences().getString("playing_selection", "3");
        NowPlayingFragment0 fragment0 = new NowPlayingFragment0();
        NowPlayingFragment1 fragment1 = new NowPlayingFragment1();
        NowPlayingFragment2 fragment2 = new NowPlayingFragment2();
        NowPlayingFragment3 fragment3 = new NowPlayingFragment3();
        if (PlayingFragmentID0.equals("0")) {
            replaceFragment(fragment0);
            PlaybackUtils.setPlaybackFlag(false);

        } else if (PlayingFragmentID1.equals("1")) {
            PlaybackUtils.setPlaybackFlag(false);
            replaceFragment(fragment1);

        } else if (PlayingFragmentID2.equals("2")) {
            // Only layout 2 sets the playback flag to true; the other matching branches set it to
            // false.
            PlaybackUtils.setPlaybackFlag(true);
            replaceFragment(fragment2);

        } else if (PlayingFragmentID3.equals("3")) {
            PlaybackUtils.setPlaybackFlag(false);
            replaceFragment(fragment3);
        } else {
            // Any stored value other than "0" to "3" lands here: fragment 0 is shown and the
            // playback flag is left as it was.
            replaceFragment(fragment0);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent tracksIntent = new Intent(PlayingActivity.this, MainActivity.class);
        // CLEAR_TOP drops the activities above an existing MainActivity in the task, and finish
        // removes this screen.
        tracksIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(tracksIntent);
        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Glide's in-memory image cache is released after the superclass has torn the activity
        // down.
        Glide.get(this).clearMemory();
    }

    @StyleRes
    @Override
    public int getActivityTheme() {
        return getThemeStyle();
    }


    /**
     * Used by setUpContent. Each call commits a new replace transaction on the support fragment
     * manager.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.playingcontainer, fragment)
                .commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


}
