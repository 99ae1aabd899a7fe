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

        // Never returns 0, so equal counts come out in no fixed order and the comparator contract
        // is not strictly met.
        return ((Integer) p2.second < (Integer) p1.second) ? -1 : 1;
    }
}
