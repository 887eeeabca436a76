/*
 * Base for list tabs that load songs, albums or artists through a loader and show them in an
 * ItemAdapter. onCreateView inflates the subclass layout, creates the adapter and an empty song
 * list, runs initViews and setUpAdapter, then opens the database. onCreateLoader picks a loader by
 * tab flag and id, and onLoadFinished saves the result to the database, hands it to the adapter
 * and keeps it in songs.
 */
package com.gartanex.musicequalizer.loader;

import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gartanex.musicequalizer.data.loaders.AlbumLoader;
import com.gartanex.musicequalizer.data.loaders.ArtistLoader;
import com.gartanex.musicequalizer.data.loaders.SongLoader;
import com.gartanex.musicequalizer.data.model.Song;
import com.gartanex.musicequalizer.database.DownloadDatabase;
import com.gartanex.musicequalizer.misc.utils.AteKeyProvider;
import com.gartanex.musicequalizer.ui.adapters.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    public final int songsLoaderId = 1;
    public final int albumsLoaderId = 2;
    public final int artistsLoaderId = 3;
    public List<Song> songs;
    public ItemAdapter adapter;
    private DownloadDatabase downloadDatabase;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // Cast without a check, so data from any loader here is treated as a list of Song.
        List<Song> s = (List<Song>) data;
        if (s != null) {
            if (isSongsTab() || isArtistsTab() || isAlbumsTab()) {

                // Save errors are only printed and the database is closed each time, so the list
                // still reaches the adapter.
                try {
                    downloadDatabase.saveSongs(s);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    downloadDatabase.close();
                }
                adapter.setData(s);

                songs = s;
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);

        adapter = new ItemAdapter(getContext());

        songs = new ArrayList<>();
        initViews(rootView);
        setUpAdapter();

        // onLoadFinished uses this field, so no load may finish before the view is created.
        downloadDatabase = new DownloadDatabase(getContext(), "DownloadAlbum", true);

        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void initViews(View rootView);

    public abstract void setUpAdapter();


    @Override
    public Loader<List<Song>> onCreateLoader(int id, Bundle args) {
        CachedLoader loader = null;

        // Each branch needs both the tab flag and its matching id; any other pair leaves the
        // loader null.
        if (isSongsTab() && id == songsLoaderId) {

            SongLoader songLoader = new SongLoader(getContext());

            // Appends a minimum duration filter to the subclass selection, for example selection
            // "a=1" with minimum 30000 gives "a=1 AND duration>=30000".
            songLoader.selection = getSelection() + " AND "
                    + MediaStore.Audio.AudioColumns.DURATION + ">=" + AteKeyProvider.getMinDuration();
            songLoader.projection = getProjection();
            songLoader.sortOrder = getSortOrder();

            loader = songLoader;

        } else if (isAlbumsTab() && id == albumsLoaderId) {
            loader = new AlbumLoader(getContext(), getLoaderArg());

        } else if (isArtistsTab() && id == artistsLoaderId) {
            loader = new ArtistLoader(getContext(), getLoaderArg());
        }

        return loader;
    }

    public abstract String getSelection();

    public abstract String[] getProjection();

    public abstract String getSortOrder();

    public abstract boolean isSongsTab();

    public abstract boolean isArtistsTab();

    public abstract boolean isAlbumsTab();

    @Override
    public void onLoaderReset(Loader loader) {
        // Only redraws the adapter; its data and songs keep their last values.
        if (isSongsTab() || isArtistsTab() || isAlbumsTab()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the subclass refresh each time the fragment returns to the foreground.
        onDataChanged();
    }

    public abstract void onDataChanged();

    public abstract void reloadData();

    public abstract int getLoaderArg();

}
