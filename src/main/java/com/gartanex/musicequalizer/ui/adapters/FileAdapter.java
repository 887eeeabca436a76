/*
 * Lists FileItem entries, directories and files, in the single song_list row layout. Folders show
 * a fixed icon and file count, with the first row drawn as "..". Files show the title, artist and
 * artwork of the song found for their absolute path by AteKeyProvider.findSongIndex in the item's
 * songs list, or just the file name when none matches. That song index, not the row position, keys
 * the selection set, which onBindViewHolder reads to tint selected rows; every selection change is
 * therefore followed by notifyItemChanged or notifyDataSetChanged. A long press on a matched file
 * turns on selection mode. While it is on, taps toggle songs and send the running selection count
 * to onItemClick instead of a position, until clearSelection ends it.
 */
package com.gartanex.musicequalizer.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.appthemeengine.Config;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.gartanex.musicequalizer.data.model.FileItem;
import com.gartanex.musicequalizer.data.model.Song;
import com.gartanex.musicequalizer.interfaces.PaletteCallback;
import com.gartanex.musicequalizer.loader.BaseRecyclerAdapter;
import com.gartanex.musicequalizer.misc.utils.ArtworkLoader;
import com.gartanex.musicequalizer.misc.utils.AteKeyProvider;
import com.gartanex.musicequalizer.misc.utils.PlaybackUtils;
import com.gartanex.musicequalizer.misc.widgets.CircleImageView;
import com.gartanex.musicequalizer.musicplayer.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class FileAdapter extends BaseRecyclerAdapter implements FastScrollRecyclerView.SectionedAdapter
{
    /**
     * While true, taps toggle selection instead of reporting a position, and a long press is
     * ignored.
     */
    public boolean selectionMode;
    /**
     * Running count of selected songs, passed to onItemLongClick and onItemClick; kept in step
     * with selectedItems and reset to 0 by clearSelection.
     */
    private int selectedCount;
    /**
     * Replaced with the item's own list on every bind of a file row. Section names and click
     * lookups read the item's own list.
     */
    public List<Song> songs = new ArrayList();
    // Keyed by song index, not by adapter position
    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    @Override
    @NonNull
    public final String getSectionName(int i) {
        String str;
        // Directories use the first letter of their file name, e.g. folder "Music" gives "M".
        if (((FileItem) this.items.get(i)).file.isDirectory()) {
            return ((FileItem) this.items.get(i)).file.getName().substring(0, 1);
        }
        // Files use the first letter of the matched song's title, e.g. "Yesterday" gives "Y"; "#"
        // is used when the item has no songs or none matches its path.
        if (getItem(i).songs.size() > 0) {
            int songIndex = AteKeyProvider.findSongIndex(((FileItem) this.items.get(i)).file.getAbsolutePath(), getItem(i).songs);
            if (songIndex >= 0) {
                str = getItem(i).songs.get(songIndex).title.substring(0, 1);
            } else {
                str = "#";
            }
        } else {
            str = "#";
        }
        return str;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses song_list regardless of viewType, since directories and files share one
        // layout.
        return new FileViewHolder(LayoutInflater.from(this.context).inflate(R.layout.song_list, parent, false));
    }

    public final FileItem getItem(int i) {
        // Out-of-range, null or empty lists give null; with 2 items, only 0 and 1 are valid.
        if (this.items == null || this.items.size() == 0 || i >= this.items.size() || i < 0) {
            return null;
        }
        return (FileItem) this.items.get(i);
    }

    @Override
    public final int getItemCount() {
        // A null list shows no rows.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Rebinding every row clears the highlight backgrounds along with the selection state.
     */
    public final void clearSelection() {
        this.selectionMode = false;
        this.selectedCount = 0;
        this.selectedItems.clear();
        notifyDataSetChanged();
    }

    public FileAdapter(@NonNull Context context) {
        super(context);
    }

    /**
     * One listener serves the row and its menu button for taps, and the row for long presses.
     */
    public final class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private CircleImageView artwork;
        private TextView title;
        private ImageButton menuButton;
        private TextView artist;

        /**
         * Starts selection only outside selection mode and only for an in-range, non-directory row
         * whose path matches a song.
         */
        @Override
        public final boolean onLongClick(View view) {
            if (!FileAdapter.this.selectionMode) {
                int adapterPosition = getAdapterPosition();
                if ((adapterPosition < FileAdapter.this.items.size() && adapterPosition >= 0) && !((FileItem) FileAdapter.this.items.get(adapterPosition)).file.isDirectory()) {
                    int songIndex = AteKeyProvider.findSongIndex(((FileItem) FileAdapter.this.items.get(adapterPosition)).file.getAbsolutePath(), FileAdapter.this.getItem(adapterPosition).songs);
                    if (songIndex >= 0) {
                        FileAdapter.this.selectionMode = true;
                        FileAdapter.this.selectedItems.put(songIndex, true);
                        FileAdapter.this.notifyItemChanged(adapterPosition);
                        // The pre-increment reports the updated count, e.g. 0 becomes 1 for the
                        // first selected song.
                        FileAdapter.this.onItemLongClick(++FileAdapter.this.selectedCount);
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                }
            }
            // Directories, unmatched files, stale positions and presses during selection mode fall
            // through to the default long-press handling.
            return false;
        }

        @Override
        public final void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            if (FileAdapter.this.selectionMode) {
                // In selection mode a click toggles the song and reports the new selection count
                if ((adapterPosition < FileAdapter.this.items.size() && adapterPosition >= 0) && !((FileItem) FileAdapter.this.items.get(adapterPosition)).file.isDirectory()) {
                    int songIndex = AteKeyProvider.findSongIndex(((FileItem) FileAdapter.this.items.get(adapterPosition)).file.getAbsolutePath(), FileAdapter.this.getItem(adapterPosition).songs);
                    // Files with no matching song cannot be selected and are ignored here.
                    if (songIndex < 0) {
                        return;
                    }
                    // SparseBooleanArray.get returns false for a missing key, so an unseen song
                    // counts as not selected.
                    boolean wasSelected = FileAdapter.this.selectedItems.get(songIndex);
                    FileAdapter.this.selectedItems.put(songIndex, !wasSelected);
                    FileAdapter.this.notifyItemChanged(adapterPosition);
                    // On deselect the count drops, e.g. 3 to 2, and the key is removed so
                    // getSelectedPositions lists only selected songs.
                    if (wasSelected) {
                        FileAdapter.this.onItemClick(--FileAdapter.this.selectedCount, view);
                        FileAdapter.this.selectedItems.delete(songIndex);
                        return;
                    }
                    // On select the count rises, e.g. 2 to 3, and that count is what onItemClick
                    // receives.
                    FileAdapter.this.onItemClick(++FileAdapter.this.selectedCount, view);
                }
            } else {
                // Outside selection mode the first argument is the row position; in selection mode
                // the same callback receives a count instead.
                FileAdapter.this.onItemClick(adapterPosition, view);
            }
        }

        public FileViewHolder(View view) {
            super(view);
            this.artwork = (CircleImageView) view.findViewById(R.id.artwork);
            this.title = (TextView) view.findViewById(android.support.design.R.id.title);
            this.menuButton = (ImageButton) view.findViewById(R.id.menu_button);
            this.artist = (TextView) view.findViewById(R.id.artist);
            view.setOnClickListener(this);
            // The menu button shares this handler, so in selection mode tapping it toggles the row
            // like any other tap.
            this.menuButton.setOnClickListener(this);
            view.setLongClickable(true);
            view.setOnLongClickListener(this);
        }
    }

    /**
     * Every visual property is set again on each bind because rows are recycled between folders,
     * matched files and unmatched files.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final FileViewHolder viewHolder = (FileViewHolder) holder;
        FileItem item = getItem(i);
        viewHolder.title.setTypeface(AteKeyProvider.getTypeface(this.context));
        viewHolder.artist.setTypeface(AteKeyProvider.getTypeface(this.context));
        viewHolder.menuButton.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_menu));
        Drawable drawable = viewHolder.menuButton.getDrawable();
        // The accent colour is read from the app theme engine using the key from AteKeyProvider
        // and is only used for the light-theme selection highlight.
        final int accentColor = Config.accentColor(this.context, AteKeyProvider.getAteKey());
        // Light themes get black text and a grey menu icon; dark and black themes get white text
        // and icon.
        if (!PlaybackUtils.isDarkTheme() && !PlaybackUtils.isBlackTheme()) {
            viewHolder.title.setTextColor(Color.BLACK);
            viewHolder.artist.setTextColor(Color.BLACK);
            drawable.setTint(ContextCompat.getColor(this.context, R.color.MaterialGrey));
        } else {
            viewHolder.title.setTextColor(Color.WHITE);
            drawable.setTint(Color.WHITE);
            viewHolder.artist.setTextColor(Color.WHITE);
        }
        // Start unhighlighted; only a selected matched song sets a background again below.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        if (item.file.isDirectory()) {
            // The folder icon skips both disk and memory caches, with the same drawable as the
            // error image, so it always appears.
            Glide.with(this.context).from(Integer.class).signature(ApplicationVersionSignature.obtain(this.context))
                    .load(R.drawable.folder_4).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().dontAnimate().skipMemoryCache(true).error(R.drawable.folder_4).into(viewHolder.artwork);
            // Folders drop the artwork border.
            viewHolder.artwork.setBorderColor(Color.TRANSPARENT);
            viewHolder.artwork.setBorderWidth(0);
            // Empty folders hide the subtitle; otherwise it shows the count, e.g. 12 gives "12
            // files".
            if (item.fileCount == 0) {
                viewHolder.artist.setVisibility(View.GONE);
            } else {
                viewHolder.artist.setText(item.fileCount + " files");
                viewHolder.artist.setVisibility(View.VISIBLE);
            }
            // The first entry leads to the parent directory
            if (i == 0) {
                // The ".." row has no menu button and keeps the folder's file-count subtitle.
                viewHolder.title.setText("..");
                viewHolder.menuButton.setVisibility(View.GONE);
                return;
            }
            viewHolder.title.setText(item.file.getName());
            viewHolder.menuButton.setVisibility(View.VISIBLE);
            return;
        }
        // A file with no matching song shows its name; the row may be recycled from another one.
        viewHolder.title.setText(item.file.getName());
        viewHolder.artist.setVisibility(View.GONE);
        // Clear any previous image, so an unmatched file shows no artwork.
        viewHolder.artwork.setImageDrawable(null);
        viewHolder.menuButton.setVisibility(View.VISIBLE);
        // The shared songs field is replaced with this item's list on each file bind.
        this.songs = item.songs;
        if (this.songs.size() > 0) {
            // A negative index means no song matches this path, leaving the file-name display and
            // transparent background.
            final int songIndex = AteKeyProvider.findSongIndex(item.file.getAbsolutePath(), this.songs);
            if (songIndex >= 0) {
                Song song = this.songs.get(songIndex);
                viewHolder.title.setText(song.title);
                viewHolder.artist.setText(song.artist);
                viewHolder.artist.setVisibility(View.VISIBLE);
                // The palette is not used here; only the circular artwork is filled.
                ArtworkLoader.loadAlbumArtwork(this.context, song.album, song.albumId, new PaletteCallback() {
                    @Override
                    public final void onPaletteReady(Palette palette) {
                    }
                }, viewHolder.artwork);
                if (PlaybackUtils.isDarkTheme() || PlaybackUtils.isBlackTheme()) {
                    // Dark themes highlight with translucent white and light themes with the
                    // accent colour at 70% alpha; unselected rows show no background.
                    viewHolder.itemView.setBackgroundColor(this.selectedItems.get(songIndex) ? ContextCompat.getColor(this.context, R.color.translucent_white_8p) : Color.TRANSPARENT);
                } else {
                    // Light themes highlight a selected song with the accent colour at 70% alpha.
                    viewHolder.itemView.setBackgroundColor(this.selectedItems.get(songIndex) ? AteKeyProvider.adjustAlpha(accentColor, 0.7f) : Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * The given list is copied into a new list, then every row rebinds; the selection set is left
     * as it is.
     */
    public final void setItems(List<FileItem> list) {
        this.items = new ArrayList();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the selected song indexes, not row positions, in ascending key order, e.g. songs 2
     * and 5 selected give [2, 5].
     */
    public final List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>(this.selectedItems.size());
        for (int i = 0; i < this.selectedItems.size(); i++) {
            positions.add(this.selectedItems.keyAt(i));
        }
        return positions;
    }
}
