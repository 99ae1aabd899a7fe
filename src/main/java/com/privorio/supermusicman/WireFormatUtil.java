package com.privorio.supermusicman;

/**
 * Helpers shared by the message classes.
 */
final class WireFormatUtil 
{
    static final long[] EMPTY_LONG_ARRAY = new long[0];

    /**
     * Called just after the first tag of a run: counts that record and the records with the same
     * tag that follow it, then rewinds to where it started.
     */
    static int repeatedFieldCount(MessageReader reader, int tag) 
    {
        // Starts at 1 because the caller has already read the first tag of the run.
        int count = 1;
        int start = reader.getPosition();
        reader.skipField(tag);
        while (reader.readTag() == tag) 
        {
            reader.skipField(tag);
            count++;
        }
        // The loop reads one tag past the run, and this rewinds it. Example: tags 8, 8, 8, 16 give
        // a count of 3.
        reader.rewindToPosition(start);
        return count;
    }
}
