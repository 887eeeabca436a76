package com.gartanex.musicequalizer.videoselectgallery.data;

import com.gartanex.musicequalizer.videoselectgallery.model.VideoItem;

import java.util.ArrayList;

/**
 * The photos that the gallery screen shows.
 */
public final class GalleryData {
    public static ArrayList<VideoItem> items = new ArrayList<>();
}
