/*
 * Plain record for a playlist: its name, song count and description.
 */
package com.privorio.supermusicman;

public final class PlaylistInfo {
    public String mName;
    public int songCount;
    public String description;
}
