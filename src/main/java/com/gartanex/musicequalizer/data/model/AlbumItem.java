package com.gartanex.musicequalizer.data.model;

/**
 * An artist row: its name and how many albums it has.
 */
public class AlbumItem {
    public long id;
    public String name;
    public int albumCount;
}
