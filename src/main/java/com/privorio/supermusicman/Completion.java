/*
 * Callback interface whose single method, onDone, takes no arguments and returns nothing.
 */
package com.privorio.supermusicman;

public interface Completion {

    void onDone();
}
