/*
 * Checks that every way out of the intro opens the main screen and that each about row starts the
 * expected intent. started and getNextStartedActivity consume the intent they return, so each
 * assertion sees only the start caused by the click just before it.
 */
package com.gartanex.musicequalizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.gartanex.musicequalizer.RobolectricBase;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.activities.AboutActivity;
import com.gartanex.musicequalizer.ui.activities.IntroActivity;
import com.gartanex.musicequalizer.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntroAboutTest extends RobolectricBase {

    @Test
    public void introHasFourSlidesAndEveryWayOutOpensMain() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(4, intro.getSlides().size());
        intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), started(intro));
        // Jumps to the last of the four slides (index 3) and lets the pager settle so that slide's
        // view exists.
        intro.getPager().setCurrentItem(3);
        idle();
        ViewGroup lastSlide = (ViewGroup) intro.getSlides().get(3).getView();
        // The last child of the last slide's layout must carry a click listener; performClick
        // returns true only when one ran.
        assertTrue(lastSlide.getChildAt(lastSlide.getChildCount() - 1).performClick());
        assertEquals(MainActivity.class.getName(), started(intro));
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertEquals(MainActivity.class.getName(), started(intro));
    }

    @Test
    public void aboutRowsStartTheirIntents() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The rate row and the share row must both use this store link.
        String store = "market://details?id=com.gartanex.musicequalizer.musicplayer";
        about.findViewById(R.id.about_rate).performClick();
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        about.findViewById(R.id.about_share).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share row wraps a send intent in a chooser; the inner intent travels in EXTRA_INTENT
        // and carries the link as its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));

        about.findViewById(R.id.about_feedback).performClick();
        Intent feedback = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        // Feedback starts a SENDTO intent whose data is a bare mailto: address.
        assertEquals("mailto:", feedback.getDataString());

        about.findViewById(R.id.about_more_apps).performClick();
        Intent more = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=com.gartanex", more.getDataString());
    }
}
