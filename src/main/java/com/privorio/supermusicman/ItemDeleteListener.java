package com.privorio.supermusicman;

public interface ItemDeleteListener {
    /**
     * Receives how many items were deleted.
     */
    void onItemDeleted(final int deleteSize);
}
