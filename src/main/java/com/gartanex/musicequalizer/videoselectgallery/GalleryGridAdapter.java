/*
 * Builds the grid cells for a GridView from a list of VideoItem entries. Each cell is inflated
 * from the gridtem layout, and its thumbnail is loaded asynchronously by the ImageLoader passed
 * in, from the item's imageUri. The adapter's positions are plain indexes into that same list, so
 * callers look entries up by position themselves.
 */
package com.gartanex.musicequalizer.videoselectgallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.videoselectgallery.model.VideoItem;

import java.util.ArrayList;

public final class GalleryGridAdapter extends BaseAdapter {
    final int imageSize = 128;
    Context context;
    ArrayList<VideoItem> items;
    LayoutInflater inflater = null;
    ImageLoader imageLoader;
    public static String[] idProjection = new String[] { MediaStore.Images.ImageColumns._ID };
    public static String[] dataProjection = new String[] { MediaStore.Images.ImageColumns.DATA };
    String[] projection = { BaseColumns._ID };

    /**
     * The caller's list is kept by reference, not copied, so later changes to it show up on the
     * next refresh. The inflater is fetched here, so context must be non-null.
     */
    public GalleryGridAdapter(
            Context context,
            ArrayList<VideoItem> items,
            ImageLoader imageLoader) {
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        // The size is read on every call; an empty list gives an empty grid.
        return items.size();

    }
    @Override
    public final Object getItem(int position) {
        // Returns the boxed position, not the VideoItem, so click handlers index the backing list
        // themselves.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
    @Override
    public final View getView(int position, View convertView,
                              ViewGroup parent) {
        // A new layout is inflated on every call and convertView is not reused. The holder is
        // filled but never set as the view's tag.
        GridItemHolder holder = new GridItemHolder();

        View gridItemLayout = inflater.inflate(R.layout.gridtem, null);
        holder.thumbView = (ImageView) gridItemLayout
                .findViewById(R.id.imageViewCategory);
        holder.container = (RelativeLayout) gridItemLayout
                .findViewById(R.id.linearlayout);

        // The options give a transparent placeholder while loading, caching in memory and on disk,
        // EXIF rotation, exact scaling to the view and ARGB_8888 pixels, and they wait 100 ms
        // before a load starts.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.trans)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .delayBeforeLoading(100)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        imageLoader.displayImage(items.get(position).imageUri,
                holder.thumbView, displayOptions);
        return gridItemLayout;
    }

    public final class GridItemHolder {
        ImageView thumbView;
        RelativeLayout container;
    }
}
