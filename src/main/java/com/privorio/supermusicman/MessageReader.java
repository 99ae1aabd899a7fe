package com.privorio.supermusicman;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the protobuf wire format from a byte array. Positions are offsets into the array, and
 * readTag returns 0 at the end of the array or at the current limit.
 */
public final class MessageReader 
{
    final byte[] buffer;
    private int position;
    private int limit;
    private int lastTag;
    private int recursionDepth;

    public MessageReader(byte[] buffer) 
    {
        this.buffer = buffer;
        this.limit = buffer.length;
    }

    public int readTag() 
    {
        if (this.position >= this.limit) 
        {
            // lastTag is reset as well, so readMessage can tell a clean end from an end-group tag.
            this.lastTag = 0;
            return 0;
        }
        this.lastTag = readInt32();
        // Field number 0 is never valid, so any tag below 8 throws. This keeps 0 free to mean the
        // end.
        if ((this.lastTag >>> 3) == 0) 
            throw new SerializationException("Invalid tag " + this.lastTag + ".");
        return this.lastTag;
    }

    /**
     * Keeps the low 32 bits, so both the 5-byte and the sign-extended 10-byte forms are read.
     */
    public int readInt32() 
    {
        return (int) readInt64();
    }

    public long readInt64() 
    {
        long result = 0;
        // At most ten bytes are read: shift 63 takes the tenth byte, and a longer varint throws.
        for (int shift = 0; shift < 64; shift += 7) 
        {
            if (this.position >= this.limit) 
                throw new SerializationException("Truncated varint.");
            byte b = this.buffer[this.position++];
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) 
                return result;
        }
        throw new SerializationException("Malformed varint.");
    }

    public String readString() 
    {
        // The length is read as an int32, so a negative length throws in readRawBytes.
        return new String(readRawBytes(readInt32()), StandardCharsets.UTF_8);
    }

    /**
     * Merges the length-delimited message that follows into the given one.
     */
    public void readMessage(ProtoMessage message) 
    {
        int length = readInt32();
        // Depth is checked before entering, so at most 64 levels of nesting are read.
        if (this.recursionDepth >= 64) 
            throw new SerializationException("Messages nested too deeply.");
        int oldLimit = pushLimit(length);
        ++this.recursionDepth;
        message.mergeFrom(this);
        // A nested message must end at its limit. Stopping on an end-group tag is an error.
        if (this.lastTag != 0) 
            throw new SerializationException("End-group tag " + this.lastTag + " inside a message.");
        --this.recursionDepth;
        popLimit(oldLimit);
    }

    /**
     * Reads the length-delimited message that follows into a new object.
     */
    public <T> T readLiteMessage(ProtoTypes.Parser<T> parser) 
    {
        // readRawBytes copies the bytes out, so the parsed message does not share this buffer.
        return parser.parseFrom(readRawBytes(readInt32()));
    }

    public int getPosition() 
    {
        return this.position;
    }

    public void rewindToPosition(int position) 
    {
        // No bounds check is made, so pass a position taken from getPosition.
        this.position = position;
    }

    /**
     * Limits reading to the next byteLimit bytes and returns the limit that applied before.
     */
    public int pushLimit(int byteLimit) 
    {
        // A nested limit can never reach past the outer one.
        if (byteLimit < 0 || byteLimit > this.limit - this.position) 
            throw new SerializationException("Length " + byteLimit + " is negative or past the end.");
        int oldLimit = this.limit;
        // For example, at position 10 with byteLimit 5, reading stops at 15.
        this.limit = this.position + byteLimit;
        return oldLimit;
    }

    public void popLimit(int oldLimit) 
    {
        this.limit = oldLimit;
    }

    public int getBytesUntilLimit() 
    {
        return this.limit - this.position;
    }

    /**
     * Skips the value of the field whose tag was just read. Returns false for an end-group tag.
     */
    boolean skipField(int tag) 
    {
        switch (tag & 7) 
        {
            case 0:
                readInt64();
                return true;
            // Wire type 1 is a fixed 8 bytes, and type 5 below is a fixed 4.
            case 1:
                readRawBytes(8);
                return true;
            case 2:
                readRawBytes(readInt32());
                return true;
            case 3:
                int inner;
                do 
                {
                    inner = readTag();
                } while (inner != 0 && skipField(inner));
                // The closing tag must carry the same field number with wire type 4. For example,
                // group 3 opens with tag 27 and must close with 28. Reaching the end first also
                // throws.
                if (inner != ((tag & ~7) | 4)) 
                    throw new SerializationException("Group " + (tag >>> 3) + " has no matching end-group tag.");
                return true;
            case 4:
                // An end-group tag has no value to consume. The caller decides whether it closes a
                // group.
                return false;
            case 5:
                readRawBytes(4);
                return true;
            default:
                throw new SerializationException("Invalid wire type in tag " + tag + ".");
        }
    }

    private byte[] readRawBytes(int size) 
    {
        // The check uses the current limit, so a length can never run into the bytes of the
        // enclosing message.
        if (size < 0 || size > this.limit - this.position) 
            throw new SerializationException("Length " + size + " is negative or past the end.");
        this.position += size;
        return Arrays.copyOfRange(this.buffer, this.position - size, this.position);
    }
}
