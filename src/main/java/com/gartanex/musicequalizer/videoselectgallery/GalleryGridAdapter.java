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

import com.e.a.b.c_2;
import com.e.a.b.d_2;
import com.gartanex.musicequalizer.musicplayer.R;
import com.gartanex.musicequalizer.videoselectgallery.model.VideoItem;

import java.util.ArrayList;

/**
 * Feeds the photo grid. Each cell loads items.get(position).imageUri through the imageLoader
 * passed in by the activity.
 */
public final class GalleryGridAdapter extends BaseAdapter {
    final int imageSize = 128;
    Context context;
    ArrayList<VideoItem> items;
    LayoutInflater inflater = null;
    d_2 imageLoader;
    public static String[] idProjection = new String[] { MediaStore.Images.ImageColumns._ID };
    public static String[] dataProjection = new String[] { MediaStore.Images.ImageColumns.DATA };
    String[] projection = { BaseColumns._ID };

    public GalleryGridAdapter(
            Context context1,
            ArrayList<VideoItem> items,
            d_2 imageLoader) {
        context = context1;
        this.items = items;
        this.imageLoader = imageLoader;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();

    }
    @Override
    public final Object getItem(int position) {
        // This returns the position itself, not the VideoItem. The activity's click listener reads
        // GalleryData.items directly instead.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
    @Override
    public final View getView(int position, View convertView,
                              ViewGroup parent) {
        GridItemHolder holder = new GridItemHolder();

        View gridItemLayout = inflater.inflate(R.layout.gridtem, null);
        holder.thumbView = (ImageView) gridItemLayout
                .findViewById(R.id.imageViewCategory);
        holder.container = (RelativeLayout) gridItemLayout
                .findViewById(R.id.linearlayout);

        // These are the same display settings as VideoListAdapter.onBindViewHolder. Change both
        // together to keep the grid and the list alike.
        c_2.a_2 displayOptions = new c_2.a_2();
        displayOptions.b = R.drawable.trans;
        displayOptions.h = true;
        displayOptions.i = true;
        displayOptions.g = true;
        displayOptions.j = com.e.a.b.a.d_2.c;
        c_2.a_2 bitmapOptions = displayOptions.a(Bitmap.Config.ARGB_8888);
        bitmapOptions.l = 100;
        bitmapOptions.q = new com.e.a.b.c.b_2();
        // The position is always below items.size(), because getCount reports that size.
        imageLoader.a(items.get(position).imageUri,
                holder.thumbView, bitmapOptions.a());
        return gridItemLayout;
    }

    public final class GridItemHolder {
        ImageView thumbView;
        RelativeLayout container;
    }
}
