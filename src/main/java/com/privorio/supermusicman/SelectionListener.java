/*
 * Callback that receives an int when an item is selected.
 */
package com.privorio.supermusicman;

public interface SelectionListener {
    void onItemSelected(int i);
}
