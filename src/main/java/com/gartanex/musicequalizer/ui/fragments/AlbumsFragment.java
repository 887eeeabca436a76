/*
 * Queries the media store's albums once, on the main thread while the view is being built, and
 * shows them in a two-column grid through an ArtworkAdapter. Each album becomes an item holding
 * its id, name and artist. Tapping one swaps the container for a SongsFragment limited to that
 * album's id and puts the swap on the back stack, so Back returns to the grid.
 */
package com.gartanex.musicequalizer.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartanex.musicequalizer.data.model.ArtworkItem;
import com.gartanex.musicequalizer.loader.BaseRecyclerAdapter;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.adapters.ArtworkAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The albums tab: a grid of the media store's albums; a tap shows that album's songs.
 */
public class AlbumsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        final ArtworkAdapter adapter = new ArtworkAdapter(getContext());
        adapter.layoutId = R.layout.item_grid_view;
        List<ArtworkItem> albums = new ArrayList<>();
        // The projection order fixes the column indexes read below (0 id, 1 album name, 2 artist),
        // and rows arrive sorted by album name.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST},
                null, null, MediaStore.Audio.Albums.ALBUM);
        // A null cursor skips the loop, leaving the grid empty rather than throwing.
        while (cursor != null && cursor.moveToNext()) {
            ArtworkItem album = new ArtworkItem();
            album.id = cursor.getLong(0);
            album.name = cursor.getString(1);
            album.artist = cursor.getString(2);
            albums.add(album);
        }
        if (cursor != null) {
            cursor.close();
        }
        adapter.items = albums;
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // SongsFragment.forAlbum keys the id as an album id, and addToBackStack lets Back
                // undo this replace and show the grid again.
                getFragmentManager().beginTransaction()
                        .replace(R.id.container, SongsFragment.forAlbum(adapter.getItem(position).id))
                        .addToBackStack(null)
                        .commit();
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
        RecyclerView list = (RecyclerView) rootView.findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.setAdapter(adapter);
        return rootView;
    }
}
