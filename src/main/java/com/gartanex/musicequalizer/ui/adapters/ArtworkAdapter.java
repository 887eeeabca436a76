/*
 * Displays album artwork items (name, artist and album id) in a RecyclerView, in a grid-style
 * layout or a list layout chosen by layoutId. The grid layout and the recent_list layout share one
 * branch everywhere: same view ids, same entrance animation and same palette-based recolouring.
 * layoutId must be set before holders are created, because onCreateViewHolder inflates it and both
 * the holder constructor and onBindViewHolder branch on it. Artwork is fetched by album name and
 * id through ArtworkLoader. Taps on the registered views call the base adapter's onItemClick with
 * the current adapter position.
 */
package com.gartanex.musicequalizer.ui.adapters;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartanex.musicequalizer.data.model.ArtworkItem;
import com.gartanex.musicequalizer.loader.BaseRecyclerAdapter;
import com.gartanex.musicequalizer.interfaces.PaletteCallback;
import com.gartanex.musicequalizer.misc.utils.ArtworkLoader;
import com.gartanex.musicequalizer.misc.utils.AteKeyProvider;
import com.gartanex.musicequalizer.misc.utils.PlaybackUtils;
import com.gartanex.musicequalizer.misc.widgets.CircleImageView;
import com.gartanex.musicequalizer.musicplayer.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

public final class ArtworkAdapter extends BaseRecyclerAdapter implements FastScrollRecyclerView.SectionedAdapter
{
    /**
     * Inflated layout; R.layout.item_grid_view, R.layout.recent_list and R.layout.item_list_view
     * are the values the holder and bind code handle.
     */
    public int layoutId;
    /**
     * Milliseconds set on each entrance animator.
     */
    private int animationDuration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Furthest position already animated; -1 lets position 0 animate on first display.
     */
    private int lastPosition = -1;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final ArtworkViewHolder viewHolder = (ArtworkViewHolder) holder;
        final ArtworkItem item = getItem(i);
        // recent_list is treated exactly like the grid layout, so it must provide the same view
        // ids.
        if (this.layoutId == R.layout.item_grid_view || this.layoutId == R.layout.recent_list) {
            int adapterPosition = viewHolder.getAdapterPosition();
            // Only rows beyond the furthest one seen animate: with lastPosition 9, binding 10
            // animates and stores 10, while scrolling back to 8 does not.
            if (this.lastPosition < adapterPosition) {
                this.lastPosition = adapterPosition;
                Animator[] animators = AteKeyProvider.getAnimators(viewHolder.background);
                for (Animator animator : animators) {
                    animator.setDuration(this.animationDuration);
                    animator.setInterpolator(this.interpolator);
                    animator.start();
                }
            }
            // Per-position transition name for shared-element transitions, e.g. position 7 gives
            // "TransitionArtwork7".
            viewHolder.artwork.setTransitionName("TransitionArtwork" + i);
            viewHolder.albumName.setText(item.name);
            viewHolder.artistName.setText(item.artist);
            // Both name and id identify the album artwork; when the palette arrives, its first
            // colour fills the background and both texts get the contrast colour for it.
            ArtworkLoader.loadAlbumArtwork(this.context, item.name, item.id, new PaletteCallback() {
                @Override
                public final void onPaletteReady(Palette palette) {
                    int[] colors = AteKeyProvider.getPaletteColors(ArtworkAdapter.this.context, palette);
                    viewHolder.background.setBackgroundColor(colors[0]);
                    viewHolder.albumName.setTextColor(AteKeyProvider.getContrastColor(colors[0]));
                    viewHolder.artistName.setTextColor(AteKeyProvider.getContrastColor(colors[0]));
                    AteKeyProvider.applyColor(viewHolder.background, colors[0]);
                }
            }, viewHolder.artwork);
            // Neither grid nor recent cards show the menu button.
            viewHolder.menuButton.setVisibility(View.GONE);
        }
        if (this.layoutId == R.layout.item_list_view) {
            viewHolder.listAlbumName.setText(item.name);
            viewHolder.listArtistName.setText(item.artist);
            // The list row uses the circular image and ignores the palette.
            ArtworkLoader.loadAlbumArtwork(this.context, item.name, item.id, new PaletteCallback() {
                @Override
                public final void onPaletteReady(Palette palette) {
                }
            }, viewHolder.listArtwork);
            // Only dark and black themes override the list text colours.
            if (PlaybackUtils.isDarkTheme() || PlaybackUtils.isBlackTheme()) {
                viewHolder.listAlbumName.setTextColor(Color.WHITE);
                viewHolder.listArtistName.setTextColor(ContextCompat.getColor(this.context, R.color.darkthemeTextColor));
            }
        }
    }

    /**
     * Fields for the layout not selected by layoutId are never looked up and stay null.
     */
    public final class ArtworkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView artistName;
        TextView albumName;
        LinearLayout background;
        private ImageView artwork;
        private CircleImageView listArtwork;
        private ImageButton menuButton;
        private TextView listAlbumName;
        private TextView listArtistName;

        /**
         * The same R.id.album_artwork id is cast to an ImageView in one branch and to a
         * CircleImageView in the other.
         */
        @SuppressLint({"CutPasteId"})
        public ArtworkViewHolder(View view) {
            super(view);
            if (ArtworkAdapter.this.layoutId == R.layout.item_grid_view || ArtworkAdapter.this.layoutId == R.layout.recent_list) {
                this.artwork = (ImageView) view.findViewById(R.id.album_artwork);
                this.albumName = (TextView) view.findViewById(R.id.album_name);
                this.artistName = (TextView) view.findViewById(R.id.artist_name);
                this.menuButton = (ImageButton) view.findViewById(R.id.menu_button);
                this.background = (LinearLayout) view.findViewById(R.id.backgroundColor);
                this.artwork.setOnClickListener(this);
                view.setOnClickListener(this);
                // Artwork, root and item_view all report to the same handler, so any tap on the
                // card selects this row.
                view.findViewById(R.id.item_view).setOnClickListener(this);
            }
            if (ArtworkAdapter.this.layoutId == R.layout.item_list_view) {
                this.listArtwork = (CircleImageView) view.findViewById(R.id.album_artwork);
                this.listAlbumName = (TextView) view.findViewById(R.id.listalbumname);
                this.listArtistName = (TextView) view.findViewById(R.id.listartistname);
                this.listArtwork.setOnClickListener(this);
                view.findViewById(R.id.item_view).setOnClickListener(this);
                view.setOnClickListener(this);
            }
        }

        @Override
        public final void onClick(View view) {
            // The position may be -1 if the adapter has pending updates when the tap arrives.
            ArtworkAdapter.this.onItemClick(getAdapterPosition(), view);
        }
    }

    public ArtworkAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    @NonNull
    public final String getSectionName(int i) {
        // First character of the album name is the fast-scroll label, e.g. "Thriller" gives "T".
        return getItem(i).name.substring(0, 1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ArtworkViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false));
    }

    public final ArtworkItem getItem(int i) {
        // Null, empty or out-of-range requests return null; with 5 items, indexes 0 to 4 are
        // valid.
        if (this.items == null || this.items.size() == 0 || i >= this.items.size() || i < 0) {
            return null;
        }
        return (ArtworkItem) this.items.get(i);
    }

    @Override
    public final int getItemCount() {
        // A null list reports zero rows.
        return this.items != null ? this.items.size() : 0;
    }
}
