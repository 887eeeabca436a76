/*
 * Displays album items from the base adapter's item list in a RecyclerView, as a grid or as a list
 * depending on layoutId. layoutId must be set before any holder is created, because
 * onCreateViewHolder inflates it, the holder constructor looks up views for that layout only, and
 * onBindViewHolder fills the same views. In the grid layout, rows play an entrance animation the
 * first time they appear further down the list, and a palette callback recolours the card and its
 * text once the artwork loads. In the list layout, only the texts and artwork are set, plus
 * white-ish text in dark themes. Taps on any registered view go to the base adapter's onItemClick
 * with the row's adapter position.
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

import com.gartanex.musicequalizer.data.model.AlbumItem;
import com.gartanex.musicequalizer.loader.BaseRecyclerAdapter;
import com.gartanex.musicequalizer.interfaces.PaletteCallback;
import com.gartanex.musicequalizer.misc.utils.ArtworkLoader;
import com.gartanex.musicequalizer.misc.utils.AteKeyProvider;
import com.gartanex.musicequalizer.misc.utils.PlaybackUtils;
import com.gartanex.musicequalizer.misc.widgets.CircleImageView;
import com.gartanex.musicequalizer.musicplayer.R;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

public final class AlbumAdapter extends BaseRecyclerAdapter implements FastScrollRecyclerView.SectionedAdapter
{
    /**
     * Layout resource inflated for every row; the code recognises only R.layout.item_grid_view and
     * R.layout.item_list_view, and the holder and bind branches must see the same value.
     */
    public int layoutId;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Furthest adapter position that has already animated; starting at -1 lets position 0 animate
     * on its first bind.
     */
    private int lastPosition = -1;
    /**
     * Duration in milliseconds given to each entrance animator.
     */
    private int animationDuration = 300;

    @Override
    @NonNull
    public final String getSectionName(int i) {
        // Fast-scroll bubble label: the first character of the item's name, e.g. "Abbey Road"
        // gives "A".
        return getItem(i).name.substring(0, 1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false));
    }

    public final AlbumItem getItem(int i) {
        // Returns null instead of throwing for a null or empty list or an index outside 0..size-1;
        // with 3 items, i = 3 and i = -1 both give null.
        if (this.items == null || this.items.size() == 0 || i >= this.items.size() || i < 0) {
            return null;
        }
        return (AlbumItem) this.items.get(i);
    }

    @Override
    public final int getItemCount() {
        // A null item list counts as zero rows.
        return this.items != null ? this.items.size() : 0;
    }

    /**
     * Only the fields for the layout named by layoutId are looked up; the other layout's fields
     * stay null.
     */
    public final class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView artistName;
        LinearLayout background;
        private ImageView artwork;
        private CircleImageView listArtwork;
        private ImageButton menuButton;
        TextView albumName;
        private TextView listAlbumName;
        private TextView listArtistName;

        /**
         * Both branches look up the same R.id.album_artwork id but cast it to different view
         * types.
         */
        @SuppressLint({"CutPasteId"})
        public AlbumViewHolder(View view) {
            super(view);
            if (AlbumAdapter.this.layoutId == R.layout.item_grid_view) {
                this.artwork = (ImageView) view.findViewById(R.id.album_artwork);
                this.albumName = (TextView) view.findViewById(R.id.album_name);
                this.artistName = (TextView) view.findViewById(R.id.artist_name);
                this.menuButton = (ImageButton) view.findViewById(R.id.menu_button);
                this.background = (LinearLayout) view.findViewById(R.id.backgroundColor);
                this.artwork.setOnClickListener(this);
                view.setOnClickListener(this);
                // The artwork, the root view and the item_view child share this listener, so a tap
                // on any of them reports the same row.
                view.findViewById(R.id.item_view).setOnClickListener(this);
            }
            if (AlbumAdapter.this.layoutId == R.layout.item_list_view) {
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
            // getAdapterPosition gives the row's current position, or -1 while a layout update is
            // pending.
            AlbumAdapter.this.onItemClick(getAdapterPosition(), view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final AlbumViewHolder viewHolder = (AlbumViewHolder) holder;
        AlbumItem item = getItem(i);
        if (this.layoutId == R.layout.item_grid_view) {
            int adapterPosition = viewHolder.getAdapterPosition();
            // Animates only when scrolling past the furthest row seen: with lastPosition 4,
            // binding 5 animates and stores 5, while rebinding 3 does nothing.
            if (this.lastPosition < adapterPosition) {
                this.lastPosition = adapterPosition;
                Animator[] animators = AteKeyProvider.getAnimators(viewHolder.background);
                for (Animator animator : animators) {
                    animator.setDuration(this.animationDuration);
                    animator.setInterpolator(this.interpolator);
                    animator.start();
                }
            }
            // A distinct name per position lets a shared-element transition pick this row's image,
            // e.g. position 2 gives "TransitionArtworks2".
            viewHolder.artwork.setTransitionName("TransitionArtworks" + i);
            // The artistName view shows the item's album count; the plural resource picks its form
            // from albumCount and also formats that number into the text.
            viewHolder.artistName.setText(this.context.getResources().getQuantityString(R.plurals.albums_count, item.albumCount, item.albumCount));
            viewHolder.albumName.setText(item.name);
            // The image key comes from the item name; once the palette is ready, the first palette
            // colour becomes the card background and both texts get its contrast colour.
            ArtworkLoader.loadArtistArtwork(this.context, AteKeyProvider.getArtistImage(item.name), new PaletteCallback() {
                @Override
                public final void onPaletteReady(Palette palette) {
                    int[] colors = AteKeyProvider.getPaletteColors(AlbumAdapter.this.context, palette);
                    viewHolder.background.setBackgroundColor(colors[0]);
                    viewHolder.artistName.setTextColor(AteKeyProvider.getContrastColor(colors[0]));
                    viewHolder.albumName.setTextColor(AteKeyProvider.getContrastColor(colors[0]));
                    AteKeyProvider.applyColor(viewHolder.background, colors[0]);
                }
            }, viewHolder.artwork);
            // The grid card never shows its menu button.
            viewHolder.menuButton.setVisibility(View.GONE);
        }
        if (this.layoutId == R.layout.item_list_view) {
            viewHolder.listAlbumName.setText(item.name);
            viewHolder.listArtistName.setText(this.context.getResources().getQuantityString(R.plurals.albums_count, item.albumCount, item.albumCount));
            // The palette result is ignored in the list layout; only the circular image is filled.
            ArtworkLoader.loadArtistArtwork(this.context, AteKeyProvider.getArtistImage(item.name), new PaletteCallback() {
                @Override
                public final void onPaletteReady(Palette palette) {
                }
            }, viewHolder.listArtwork);
            // Only dark and black themes override the list text colours.
            if (PlaybackUtils.isDarkTheme() || PlaybackUtils.isBlackTheme()) {
                // In other themes nothing here sets the text colours, so the layout's own colours
                // remain.
                viewHolder.listAlbumName.setTextColor(Color.WHITE);
                viewHolder.listArtistName.setTextColor(ContextCompat.getColor(this.context, R.color.darkthemeTextColor));
            }
        }
    }

    /**
     * The context goes to the base adapter, which exposes it as context for resources and artwork
     * loading.
     */
    public AlbumAdapter(@NonNull Context context) {
        super(context);
    }
}
