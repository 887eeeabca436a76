/*
 * Base class for the Robolectric UI tests. Before each test it stores the application context and
 * installs a fresh media store provider. Its helpers drain the main looper, wait for asynchronous
 * loads, read a row's text and report which activity was started.
 */
package com.gartanex.musicequalizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gartanex.musicequalizer.host.MediaStoreProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts each test with an empty media store; helpers for the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class RobolectricBase {

    protected Context app;

    @Before
    public void installMediaStore() {
        app = RuntimeEnvironment.getApplication();
        MediaStoreProvider.install();
    }

    /** Runs the main looper until done (loaders deliver from background threads). */
    protected static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling with a 10 ms sleep, about five seconds. If done never
        // holds, the loop just ends and the caller's assertions report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static View row(RecyclerView list, int position) {
        idle();
        // Idling first lets pending layout run; a position that is not laid out gives a null
        // holder, and this line then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each start is reported once;
        // null means nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
