/*
 * Base adapter for the lists: subclasses bind rows from the untyped items list and call
 * onItemClick or onItemLongClick, which pass the event on to the host's listener when one is set.
 */
package com.gartanex.musicequalizer.loader;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Holds the rows' items and hands clicks on to the listener that the host sets.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);

        void onItemLongClick(int position);
    }

    protected final Context context;
    /**
     * A raw List, so subclasses cast each element to their own row type when binding.
     */
    public List items;
    private OnItemClickListener listener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected void onItemClick(int position, View view) {
        // Clicks that arrive before a listener is set are dropped.
        if (listener != null) {
            listener.onItemClick(position, view);
        }
    }

    protected void onItemLongClick(int position) {
        if (listener != null) {
            listener.onItemLongClick(position);
        }
    }
}
