package com.gartanex.musicequalizer.data.model;

/**
 * An album row: its name, its artist and its id.
 */
public class ArtworkItem {
    public long id;
    public String name;
    public String artist;
}
