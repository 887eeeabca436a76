package com.gartanex.musicequalizer.loader;

import android.content.Context;

/**
 * Keeps the last result in data so a restarted loader can hand it back without querying again.
 */
public abstract class CachedLoader<T> extends android.support.v4.content.AsyncTaskLoader<T> {

    protected T data;

    public CachedLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(T data) {
        // Cached even while stopped, so the next onStartLoading can deliver it.
        this.data = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            // In the case of a series of callbacks, the data may have already been loaded
            // but not delivered to the fragment during a brief pause in the activity or fragment
            // lifecycle. If this happens we can simply return the data.
            deliverResult(data);
        }

        // A null cache also forces a load, so a load that yields null is retried on every start.
        if (takeContentChanged() || data == null) {
            // If the underlying content has changed or no data is present, force load
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load
        cancelLoad();
    }

    @Override
    public void onCanceled(T o) {
        super.onCanceled(o);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Stops any running load before the cache is cleared, so the next start reloads from
        // scratch.
        onStopLoading();

        if (data != null) {
            data = null;
        }
    }
}
