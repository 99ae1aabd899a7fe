/*
 * Encodes fields into a caller-supplied byte array, moving position forward after each write. The
 * static compute methods give the sizes of the same encodings, so a caller can size the buffer
 * first. Every field starts with a varint tag of fieldNumber << 3 | wireType: 0 for varints, 2 for
 * length-delimited bytes. When room runs out, OutputException is thrown, and any bytes written
 * before that stay in the buffer.
 */
package com.privorio.supermusicman;

import java.nio.charset.StandardCharsets;

/**
 * Writes the protobuf wire format into a byte array. Varints are plain (no zigzag), so a negative
 * int32 takes 10 bytes.
 */
public final class MessageWriter 
{
    /**
     * The writer fills this array from index 0 and never grows it.
     */
    private final byte[] buffer;
    /**
     * Offset of the next byte to write, which is also the count of bytes written so far.
     */
    private int position;

    public MessageWriter(byte[] buffer) 
    {
        this.buffer = buffer;
    }

    public void writeInt32(int fieldNumber, int value) throws LiteMessageOutput.OutputException 
    {
        // Sign extension to long makes 1 a single byte 0x01, while -1 becomes 64 set bits and
        // takes ten bytes.
        writeInt64(fieldNumber, value);
    }

    public void writeInt64(int fieldNumber, long value) throws LiteMessageOutput.OutputException 
    {
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    public void writeString(int fieldNumber, String value) throws LiteMessageOutput.OutputException 
    {
        writeLengthDelimited(fieldNumber, value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Tag, the cached size, then the message. A message that writes another number of bytes than
     * that size throws, since the output would no longer parse.
     */
    public void writeMessage(int fieldNumber, ProtoMessage message) throws LiteMessageOutput.OutputException, SerializationException 
    {
        writeTag(fieldNumber, 2);
        // Reuses a size computed earlier, such as by computeMessageSize, so a message changed
        // since then fails the check below.
        int size = message.getCachedSize();
        writeRawVarint32(size);
        int start = this.position;
        message.writeTo(this);
        if (this.position - start != size) 
            throw new SerializationException("Message wrote " + (this.position - start) + " bytes, not its size " + size + ".");
    }

    public void writeLiteMessage(int fieldNumber, ProtoTypes.LiteMessage message) throws LiteMessageOutput.OutputException 
    {
        writeLengthDelimited(fieldNumber, message.bytes);
    }

    public void writeTag(int fieldNumber, int wireType) throws LiteMessageOutput.OutputException 
    {
        // Example: field 3 with wire type 2 gives 3 << 3 | 2 = 26, written as the single byte
        // 0x1A.
        writeRawVarint32(fieldNumber << 3 | wireType);
    }

    /**
     * Unsigned: a negative value takes 5 bytes.
     */
    public void writeRawVarint32(int value) throws LiteMessageOutput.OutputException 
    {
        // Masking keeps the low 32 bits as an unsigned value, so -1 becomes 0xFFFFFFFF and takes 5
        // bytes, not 10.
        writeRawVarint64(value & 0xFFFFFFFFL);
    }

    void writeRawBytes(byte[] bytes) throws LiteMessageOutput.OutputException 
    {
        // The check comes before the copy, so a failing call writes none of the bytes.
        if (this.buffer.length - this.position < bytes.length) 
            throw new LiteMessageOutput.OutputException(this.position, this.buffer.length);
        System.arraycopy(bytes, 0, this.buffer, this.position, bytes.length);
        this.position += bytes.length;
    }

    private void writeLengthDelimited(int fieldNumber, byte[] bytes) throws LiteMessageOutput.OutputException 
    {
        writeTag(fieldNumber, 2);
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    private void writeRawVarint64(long value) throws LiteMessageOutput.OutputException 
    {
        while (true) 
        {
            // The check runs before each byte, so a varint cut short leaves its first bytes
            // written and position at the end.
            if (this.position == this.buffer.length) 
                throw new LiteMessageOutput.OutputException(this.position, this.buffer.length);
            // This is the last group, since no bits remain above the low seven. Example 300: 300 &
            // 0x7F = 44 is written as 0xAC, then 300 >>> 7 = 2 is written as 0x02.
            if ((value & ~0x7FL) == 0) 
            {
                this.buffer[this.position++] = (byte) value;
                return;
            }
            this.buffer[this.position++] = (byte) ((value & 0x7F) | 0x80);
            // Unsigned shift, so a negative value ends after ten bytes.
            value >>>= 7;
        }
    }

    public static int computeInt32Size(int fieldNumber, int value) 
    {
        return computeInt64Size(fieldNumber, value);
    }

    public static int computeInt64Size(int fieldNumber, long value) 
    {
        return computeRawVarint32Size(fieldNumber << 3) + computeInt64SizeNoTag(value);
    }

    public static int computeInt64SizeNoTag(long value) 
    {
        // Zero still takes one byte, and each further 7 bits adds one: 127 takes 1 byte, 128 takes
        // 2, and a negative long takes 10.
        int size = 1;
        while ((value & ~0x7FL) != 0) 
        {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static int computeStringSize(int fieldNumber, String value) 
    {
        // The string is encoded to UTF-8 here and again in writeString, so the size counts bytes,
        // not chars.
        return computeLengthDelimitedSize(fieldNumber, value.getBytes(StandardCharsets.UTF_8).length);
    }

    public static int computeMessageSize(int fieldNumber, ProtoMessage message) 
    {
        // getSerializedSize recomputes and caches the size, so a following writeMessage checks
        // against this value.
        return computeLengthDelimitedSize(fieldNumber, message.getSerializedSize());
    }

    public static int computeRawVarint32Size(int value) 
    {
        return computeInt64SizeNoTag(value & 0xFFFFFFFFL);
    }

    static int computeLengthDelimitedSize(int fieldNumber, int length) 
    {
        // Example: field 1 with a 300-byte payload gives 1 tag byte + 2 length bytes + 300 = 303.
        return computeRawVarint32Size(fieldNumber << 3) + computeRawVarint32Size(length) + length;
    }
}
