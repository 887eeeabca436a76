/*
 * Only supplies the fragment_now_playing3 layout id to BaseFragment and adds no behaviour of its
 * own.
 */
package com.gartanex.musicequalizer.ui.fragments.nowplaying;

import com.gartanex.musicequalizer.loader.BaseFragment;
import com.gartanex.musicequalizer.musicplayer.R;

public class NowPlayingFragment3 extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_now_playing3;
    }
}
