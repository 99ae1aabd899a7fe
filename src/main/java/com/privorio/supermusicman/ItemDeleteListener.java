package com.privorio.supermusicman;

public interface ItemDeleteListener {
    /**
     * Receives the deleted item's position, or -1 when nothing was deleted.
     */
    void onItemDeleted(final int position);
}
