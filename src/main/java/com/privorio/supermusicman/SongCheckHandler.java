/*
 * Tracks checked songs across three slots, with one static count per slot shared by every handler,
 * and enables a slot's button only while that count is above zero. Clicking the row toggles the
 * checkbox. Each checked change marks the song through isFolder, adjusts the count and reports it
 * to the listener.
 */
package com.privorio.supermusicman;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class SongCheckHandler implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final int[] slotCounts    = {0, 0, 0};
    private final        Button button;
    private final        int    slot;
    private final        SlotListener callback;
    public final CheckBox checkBox;
    public final MediaItem song;

    public SongCheckHandler(final CheckBox checkBox,
                            final Button button,
                            final MediaItem song,
                            final int slot,
                            final SlotListener callback) {
        this.checkBox = checkBox;
        this.button = button;
        this.song = song;
        // Slots arrive as 111 to 113; for example 112 maps to index 1, while 110 or 200 falls back
        // to index 0.
        final int offset = slot - 111;
        //Make sure slot is always in range {0, 1, 2}
        this.slot = (offset >= 0 && offset <= 2) ? offset : 0;
        this.callback = callback;
    }

    public static void setSlotCount(final int slot, final int count, final SlotListener callback) {
        // Unlike the constructor, this does no clamping: slot must be 111 to 113 or the array
        // access throws, and buttons change only on a later updateButtonState call.
        slotCounts[slot - 111] = count;
        callback.onSlotCountChanged(count);
    }

    @Override public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        song.isFolder = isChecked; //isFolder is set to true to indicate that the song is checked

        if (isChecked)
            slotCounts[slot]++;
        else
            slotCounts[slot]--;

        callback.onSlotCountChanged(slotCounts[slot]);
        updateButtonState();
    }

    @Override public void onClick(View v) {
        checkBox.toggle(); //Handle click on itemView
    }

    public void updateButtonState() {
        if (slotCounts[slot] <= 0)
            button.setEnabled(false);
        else if (slotCounts[slot] > 0)
            button.setEnabled(true);
    }

    public interface SlotListener {
        void onSlotCountChanged(final int count);
    }
}
