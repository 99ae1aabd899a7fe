package com.privorio.supermusicman;

/**
 * A simple mutable int wrapper class
 */
public final class Counter {
    /**
     * Starts at 1, so a new counter already counts one occurrence.
     */
    public int value = 1;

    public final void increment() {
        value = value + 1;
    }
}
