package com.privorio.supermusicman;

import java.io.IOException;

/**
 * Size of a lite message field, and the exception for a full output buffer.
 */
public final class LiteMessageOutput 
{
    /**
     * Tag, length and the message bytes, as written by MessageWriter.writeLiteMessage.
     */
    static int computeLiteMessageSize(int fieldNumber, ProtoTypes.LiteMessage message) 
    {
        // This matches writeLiteMessage byte for byte. For example, field 1 with 3 bytes gives 1 +
        // 1 + 3 = 5.
        return MessageWriter.computeLengthDelimitedSize(fieldNumber, message.bytes.length);
    }

    public static class OutputException extends IOException 
    {
        OutputException(int position, int limit) 
        {
            super("Out of space writing at " + position + " of " + limit + " bytes.");
        }
    }
}
