/*
 * Binds Song objects to song_list rows: setData swaps in the list and refreshes, and each bind
 * fills title and artist and loads the album artwork into the row's circular image. Clicks go
 * through BaseRecyclerAdapter to the host's listener.
 */
package com.gartanex.musicequalizer.ui.adapters;

import android.content.Context;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartanex.musicequalizer.data.model.Song;
import com.gartanex.musicequalizer.interfaces.PaletteCallback;
import com.gartanex.musicequalizer.loader.BaseRecyclerAdapter;
import com.gartanex.musicequalizer.misc.utils.ArtworkLoader;
import com.gartanex.musicequalizer.misc.widgets.CircleImageView;
import com.gartanex.musicequalizer.musicplayer.R;

import java.util.List;

/**
 * Song rows: title, artist and album artwork.
 */
public final class ItemAdapter extends BaseRecyclerAdapter {

    public ItemAdapter(Context context) {
        super(context);
    }

    public void setData(List<Song> songs) {
        this.items = songs;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass because RecyclerView.ViewHolder is abstract; rows need no fields
        // of their own.
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.song_list, parent, false)) {
        };
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because the holder may now show another row;
                // it is NO_POSITION (-1) while a layout change is pending.
                onItemClick(holder.getAdapterPosition(), view);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Song song = (Song) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(song.title);
        ((TextView) holder.itemView.findViewById(R.id.artist)).setText(song.artist);
        // The artwork is decoded on the binding thread on every bind, and the palette is ignored
        // here.
        ArtworkLoader.loadAlbumArtwork(context, song.album, song.albumId, new PaletteCallback() {
            @Override
            public void onPaletteReady(Palette palette) {
            }
        }, (CircleImageView) holder.itemView.findViewById(R.id.artwork));
    }

    @Override
    public int getItemCount() {
        // Until setData runs, items is null, so the list shows zero rows.
        return items != null ? items.size() : 0;
    }
}
