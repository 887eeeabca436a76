package com.gartanex.musicequalizer.data.model;

import java.io.File;
import java.util.List;

/**
 * A folder row (with the number of files inside) or a file row; songs are the loaded songs the
 * file is matched against by path.
 */
public class FileItem {
    public File file;
    public int fileCount;
    public List<Song> songs;

    public FileItem(File file, int fileCount, List<Song> songs) {
        this.file = file;
        this.fileCount = fileCount;
        this.songs = songs;
    }
}
