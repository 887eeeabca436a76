/*
 * A plain holder for one media-store audio row, filled by SongLoader.
 */
package com.gartanex.musicequalizer.data.model;

public class Song {
    public long id;
    public String title;
    public String artist;
    public String album;
    public long albumId;
    /** The song's file path. */
    public String path;
}
