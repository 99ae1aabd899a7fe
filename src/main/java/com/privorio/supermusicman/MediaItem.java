/*
 * Plain data record used for songs, albums and artists in the caches. It has a selected flag that
 * starts false, and child items for folder entries.
 */
package com.privorio.supermusicman;

import java.util.List;

public class MediaItem {
    public String mName;
    public String album;
    public String artist;
    public String albumArt;

    public String genre;
    public boolean selected = false;
    public int duration;
    public int albumId;
    public boolean isFolder;
    public List<MediaItem> children;
}
