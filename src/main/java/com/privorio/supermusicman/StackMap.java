package com.privorio.supermusicman;

/**
 * Element type of {@link CachedResponse#items}.
 */
public final class StackMap {
}
