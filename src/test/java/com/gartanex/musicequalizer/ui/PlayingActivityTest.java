/*
 * Tests PlayingActivity's choice of now-playing fragment from a stored string, its navigation, the
 * style selector that sets that string, and EqualizerActivity's band bars acting on the Equalizer
 * effect. shownStyle builds and destroys a fresh PlayingActivity on each call, so every check sees
 * the preference as committed just before it.
 */
package com.gartanex.musicequalizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gartanex.musicequalizer.RobolectricBase;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.activities.EqualizerActivity;
import com.gartanex.musicequalizer.ui.activities.MainActivity;
import com.gartanex.musicequalizer.ui.activities.PlayingActivity;
import com.gartanex.musicequalizer.ui.activities.SettingsActivity1;
import com.gartanex.musicequalizer.ui.fragments.EqualizerFragment;
import com.gartanex.musicequalizer.ui.fragments.StyleSelectorFragment;
import com.gartanex.musicequalizer.ui.fragments.nowplaying.NowPlayingFragment0;
import com.gartanex.musicequalizer.ui.fragments.nowplaying.NowPlayingFragment1;
import com.gartanex.musicequalizer.ui.fragments.nowplaying.NowPlayingFragment2;
import com.gartanex.musicequalizer.ui.fragments.nowplaying.NowPlayingFragment3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

public class PlayingActivityTest extends RobolectricBase {

    private Fragment shownStyle() {
        ActivityController<PlayingActivity> controller = Robolectric.buildActivity(PlayingActivity.class).setup();
        Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.playingcontainer);
        controller.destroy();
        return shown;
    }

    @Test
    public void storedStyleChoosesTheNowPlayingFragment() {
        assertEquals(NowPlayingFragment3.class, shownStyle().getClass());
        // With nothing stored the default is NowPlayingFragment3; "0" to "3" pick fragments 0 to
        // 3, and the unknown "7" falls back to fragment 0, not to that default.
        String[] stored = {"0", "1", "2", "3", "7"};
        Class<?>[] shown = {NowPlayingFragment0.class, NowPlayingFragment1.class, NowPlayingFragment2.class,
                NowPlayingFragment3.class, NowPlayingFragment0.class};
        for (int i = 0; i < stored.length; i++) {
            // commit writes synchronously, so the PlayingActivity built next reads the new value.
            app.getSharedPreferences("fragment_id", Context.MODE_PRIVATE).edit()
                    .putString("nowplaying_fragment_id", stored[i]).commit();
            assertEquals(shown[i], shownStyle().getClass());
        }
    }

    @Test
    public void backOpensMainAndTheButtonOpensTheEqualizer() {
        PlayingActivity activity = Robolectric.buildActivity(PlayingActivity.class).setup().get();
        // performClick returns true only when a click listener is attached, so this also checks
        // that the button is wired.
        assertTrue(activity.findViewById(R.id.equalizer_button).performClick());
        assertEquals(EqualizerActivity.class.getName(), started(activity));
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), started(activity));
    }

    @Test
    public void chosenStyleIsShownNextTime() {
        // The action and extra make SettingsActivity1 host StyleSelectorFragment for the
        // now-playing styles; clicking its second child picks style 1 and finishes, and a new
        // PlayingActivity then shows NowPlayingFragment1.
        Intent intent = new Intent("settings_style_selector").putExtra("style_selector_what", "nowplaying");
        SettingsActivity1 settings = Robolectric.buildActivity(SettingsActivity1.class, intent).setup().get();
        StyleSelectorFragment selector = (StyleSelectorFragment) settings.getSupportFragmentManager()
                .findFragmentById(R.id.settings_container);
        assertEquals("Now playing", settings.getSupportActionBar().getTitle());
        ((ViewGroup) selector.getView()).getChildAt(1).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(NowPlayingFragment1.class, shownStyle().getClass());
    }

    @Test
    public void movingABandsBarSetsThatBandsLevel() throws Exception {
        EqualizerActivity activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.eqContainer);
        // Band rows sit in the first child of the fragment's root; the 5 bands of the host
        // equalizer appear as 10 children, label then bar, the first label reading 60 Hz.
        ViewGroup bands = (ViewGroup) ((ViewGroup) fragment.getView()).getChildAt(0);
        assertEquals(10, bands.getChildCount());
        assertEquals("60 Hz", ((TextView) bands.getChildAt(0)).getText().toString());
        // The effect is read by reflection from the private field equalizer, so renaming that
        // field breaks this test.
        Field effect = EqualizerFragment.class.getDeclaredField("equalizer");
        effect.setAccessible(true);
        Equalizer equalizer = (Equalizer) effect.get(fragment);
        assertTrue(equalizer.getEnabled());
        // With labels and bars alternating, the bar of band 2 is child 2*2+1 = 5; at full progress
        // band 2 takes the top of the level range while band 1 stays at 0.
        SeekBar band2 = (SeekBar) bands.getChildAt(5);
        band2.setProgress(band2.getMax());
        assertEquals(equalizer.getBandLevelRange()[1], equalizer.getBandLevel((short) 2));
        assertEquals(0, equalizer.getBandLevel((short) 1));

        activity.onBackPressed();
        Intent back = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), back.getComponent().getClassName());
        // Back starts PlayingActivity with NEW_TASK and CLEAR_TASK set; masking ignores any other
        // flags on the intent.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, back.getFlags() & newTask);
    }
}
