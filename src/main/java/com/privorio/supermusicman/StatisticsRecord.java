package com.privorio.supermusicman;

/**
 * One row of play statistics; ratio is held next to count as a double.
 */
public final class StatisticsRecord {
    public String filePath;
    public String displayName;
    public int count;
    public double ratio;
}
