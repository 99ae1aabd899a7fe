/*
 * Contract with a single no-argument release method that returns nothing.
 */
package com.privorio.supermusicman;

public interface Releasable {
    void release();
}
