package com.gartanex.musicequalizer.videoselectgallery.model;

public class VideoItem {
    /** file:// URI of the image. */
    public String imageUri;
    public String path;
    public long duration;
}
