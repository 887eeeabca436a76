/*
 * A BaseListFragment whose hooks supply the query: music only, sorted by title, using SongLoader's
 * projection. Made without arguments it lists the whole library; made through forAlbum or
 * forArtist it lists one album's or artist's songs. reloadData restarts the matching loader with
 * this fragment as callbacks, and getLoaderArg hands that loader the stored id. Any tap on a row
 * starts PlayingActivity.
 */
package com.gartanex.musicequalizer.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gartanex.musicequalizer.data.loaders.SongLoader;
import com.gartanex.musicequalizer.loader.BaseListFragment;
import com.gartanex.musicequalizer.loader.BaseRecyclerAdapter;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.activities.PlayingActivity;

/**
 * The songs tab; given an album id or an artist id, the songs of that album or artist.
 */
public class SongsFragment extends BaseListFragment {

    private static final String ALBUM_ID = "album_id";
    private static final String ARTIST_ID = "artist_id";

    public static SongsFragment forAlbum(long albumId) {
        return create(ALBUM_ID, albumId);
    }

    public static SongsFragment forArtist(long artistId) {
        return create(ARTIST_ID, artistId);
    }

    private static SongsFragment create(String key, long id) {
        SongsFragment fragment = new SongsFragment();
        Bundle args = new Bundle();
        // The id is stored as an int under the album or artist key; getLoaderArg reads it back
        // with getInt, and whichever key is present picks the variant.
        args.putInt(key, (int) id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initViews(View rootView) {
        RecyclerView list = (RecyclerView) rootView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void setUpAdapter() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                startActivity(new Intent(getActivity(), PlayingActivity.class));
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
    }

    @Override
    public String getSelection() {
        // Rows whose IS_MUSIC flag is not 1, such as recordings, are left out.
        return MediaStore.Audio.AudioColumns.IS_MUSIC + "=1";
    }

    @Override
    public String[] getProjection() {
        return SongLoader.PROJECTION;
    }

    @Override
    public String getSortOrder() {
        return MediaStore.Audio.Media.TITLE;
    }

    @Override
    public boolean isSongsTab() {
        // Any arguments at all mean a filtered list, since forAlbum and forArtist each set exactly
        // one key.
        return getArguments() == null;
    }

    @Override
    public boolean isArtistsTab() {
        return getArguments() != null && getArguments().containsKey(ARTIST_ID);
    }

    @Override
    public boolean isAlbumsTab() {
        return getArguments() != null && getArguments().containsKey(ALBUM_ID);
    }

    @Override
    public void onDataChanged() {
        reloadData();
    }

    @Override
    public void reloadData() {
        // Album is checked before artist; the id fields come from BaseListFragment, and
        // restartLoader discards any earlier result so the query runs again.
        int id = isAlbumsTab() ? albumsLoaderId : isArtistsTab() ? artistsLoaderId : songsLoaderId;
        getLoaderManager().restartLoader(id, null, this);
    }

    @Override
    public int getLoaderArg() {
        // The whole library passes 0; otherwise the loader gets the album or artist id saved by
        // create.
        return isSongsTab() ? 0 : getArguments().getInt(isAlbumsTab() ? ALBUM_ID : ARTIST_ID);
    }
}
