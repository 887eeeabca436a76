/*
 * Browses the file system from the external storage directory, one folder at a time. open rebuilds
 * the adapter's items as a parent row, then the sorted sub-folders, then the sorted files. The
 * song list, loaded once with the view, goes into every FileItem with its file. The fragment is
 * the adapter's click listener: the adapter's selectionMode decides whether a tap opens a folder
 * or updates the count label, and onBackPressed ends selection.
 */
package com.gartanex.musicequalizer.ui.fragments;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartanex.musicequalizer.data.loaders.SongLoader;
import com.gartanex.musicequalizer.data.model.FileItem;
import com.gartanex.musicequalizer.data.model.Song;
import com.gartanex.musicequalizer.loader.BaseRecyclerAdapter;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.ui.adapters.FileAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The folders tab, starting at external storage: row 0 leads to the parent folder, then come the
 * sub-folders and the files. A long press on a song starts selection; the selected count shows
 * above the list.
 */
public class FoldersFragment extends Fragment implements BaseRecyclerAdapter.OnItemClickListener {

    private FileAdapter adapter;
    private TextView selectionCount;
    private List<Song> songs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        selectionCount = (TextView) rootView.findViewById(R.id.selection_count);
        // loadInBackground is called directly, so the song query runs on the main thread before
        // the list appears.
        songs = new SongLoader(getContext()).loadInBackground();
        adapter = new FileAdapter(getContext());
        adapter.setOnItemClickListener(this);
        RecyclerView list = (RecyclerView) rootView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        open(Environment.getExternalStorageDirectory());
        return rootView;
    }

    private void open(File folder) {
        List<FileItem> items = new ArrayList<>();
        File parent = folder.getParentFile();
        // At the file system root getParentFile is null, so row 0 points back at the same folder
        // and tapping it just reopens it.
        items.add(new FileItem(parent != null ? parent : folder, 0, songs));
        File[] files = folder.listFiles();
        files = files != null ? files : new File[0];
        // Files compare by path name, so entries in one folder sort by name. Folders are added in
        // one pass and files in a second, keeping every folder above every file.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                // list() returns null for a folder that cannot be read; its count then shows as 0.
                String[] inside = file.list();
                items.add(new FileItem(file, inside != null ? inside.length : 0, songs));
            }
        }
        for (File file : files) {
            if (!file.isDirectory()) {
                items.add(new FileItem(file, 0, songs));
            }
        }
        adapter.setItems(items);
    }

    /**
     * Outside selection mode position is the row tapped; in it, the selected count.
     */
    @Override
    public void onItemClick(int position, View view) {
        FileItem item = adapter.getItem(position);
        // In selection mode the position argument is already the count, so it goes straight to the
        // label. Outside selection, a tap on anything but a folder does nothing.
        if (adapter.selectionMode) {
            showCount(position);
        } else if (item != null && item.file.isDirectory()) {
            open(item.file);
        }
    }

    @Override
    public void onItemLongClick(int count) {
        showCount(count);
    }

    private void showCount(int count) {
        selectionCount.setText(count + " selected");
        selectionCount.setVisibility(View.VISIBLE);
    }

    /**
     * Back while selecting clears the selection; returns whether it did.
     */
    public boolean onBackPressed() {
        if (!adapter.selectionMode) {
            return false;
        }
        adapter.clearSelection();
        selectionCount.setVisibility(View.GONE);
        return true;
    }
}
