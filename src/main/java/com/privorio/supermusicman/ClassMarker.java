package com.privorio.supermusicman;

/**
 * Marks a class; has no elements.
 */
public @interface ClassMarker {
}
