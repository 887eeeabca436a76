/*
 * Reads the media store's artists and their album counts once, synchronously while the view is
 * built, into AlbumItem objects. It shows them in a vertical list through an AlbumAdapter. Tapping
 * an artist replaces the container with a SongsFragment for that artist's id and records the swap
 * on the back stack; long presses do nothing.
 */
package com.gartanex.musicequalizer.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartanex.musicequalizer.data.model.AlbumItem;
import com.gartanex.musicequalizer.loader.BaseRecyclerAdapter;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.adapters.AlbumAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The artists tab: the media store's artists with their album counts; a tap shows that artist's
 * songs.
 */
public class ArtistsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        final AlbumAdapter adapter = new AlbumAdapter(getContext());
        adapter.layoutId = R.layout.item_list_view;
        List<AlbumItem> artists = new ArrayList<>();
        // Column indexes 0, 1 and 2 below follow this projection: id, artist name, number of
        // albums. Rows come sorted by artist name.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Artists._ID, MediaStore.Audio.Artists.ARTIST,
                        MediaStore.Audio.Artists.NUMBER_OF_ALBUMS},
                null, null, MediaStore.Audio.Artists.ARTIST);
        // A null cursor skips the loop and the list stays empty; the cursor is closed once every
        // row is copied, since the items keep no reference to it.
        while (cursor != null && cursor.moveToNext()) {
            AlbumItem artist = new AlbumItem();
            artist.id = cursor.getLong(0);
            artist.name = cursor.getString(1);
            artist.albumCount = cursor.getInt(2);
            artists.add(artist);
        }
        if (cursor != null) {
            cursor.close();
        }
        adapter.items = artists;
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // forArtist stores the id under the artist key, so the new list shows only this
                // artist's songs; Back returns here.
                getFragmentManager().beginTransaction()
                        .replace(R.id.container, SongsFragment.forArtist(adapter.getItem(position).id))
                        .addToBackStack(null)
                        .commit();
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
        RecyclerView list = (RecyclerView) rootView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return rootView;
    }
}
