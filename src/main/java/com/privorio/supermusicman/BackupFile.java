package com.privorio.supermusicman;

/**
 * One backup zip: its path, file name, number of entries and size in megabytes.
 */
public final class BackupFile {
    public String filePath;
    public String displayName;
    public int count;
    /**
     * A double, so a fractional megabyte count is kept.
     */
    public double sizeMb;
}
