package com.privorio.supermusicman;

import android.util.Pair;

import java.util.Comparator;

/**
 * Puts "Information Unavailable" last and sorts the other pairs by their Integer count, largest
 * first.
 */
public final class UnavailableLastComparator implements Comparator {
    @Override public int compare(final Object o1, final Object o2) {
        final Pair p1 = (Pair) o1;
        final Pair p2 = (Pair) o2;

        //Pairs with "Information Unavailable" are sorted last
        if (((String) p2.first).equals("Information Unavailable"))
            return -1;

        if (((String) p1.first).equals("Information Unavailable"))
            return 1;

        // Equal counts are ordered by name, so the order is fixed and no two keys compare as equal.
        final int byCount = ((Integer) p2.second).compareTo((Integer) p1.second);
        return (byCount != 0) ? byCount : ((String) p1.first).compareTo((String) p2.first);
    }
}
