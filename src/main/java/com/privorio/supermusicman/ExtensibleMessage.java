package com.privorio.supermusicman;

import java.io.ByteArrayOutputStream;

/**
 * A message that keeps the fields it does not know, tag and value bytes in the order read, and
 * writes them back after its known fields.
 */
public abstract class ExtensibleMessage<M extends ExtensibleMessage<M>> extends ProtoMessage 
{
    protected ByteArrayOutputStream unknownFieldData;

    @Override
    protected int computeSerializedSize() 
    {
        // Zero when no unknown field has been stored.
        return this.unknownFieldData == null ? 0 : this.unknownFieldData.size();
    }

    @Override
    public void writeTo(MessageWriter writer) throws LiteMessageOutput.OutputException, SerializationException 
    {
        if (this.unknownFieldData != null) 
            writer.writeRawBytes(this.unknownFieldData.toByteArray());
    }

    /**
     * Called with the reader just after the tag. Returns false for an end-group tag, which ends
     * the enclosing group.
     */
    protected final boolean storeUnknownField(MessageReader reader, int tag) 
    {
        // start is just past the tag, so the copy below takes only the value bytes. The tag itself
        // is encoded again by the loop.
        int start = reader.getPosition();
        // An end-group tag is not stored; nothing is written for it.
        if (!reader.skipField(tag)) 
            return false;

        if (this.unknownFieldData == null) 
            this.unknownFieldData = new ByteArrayOutputStream();
        // The tag is written as an unsigned varint. For example, tag 0x92 (field 18, wire type 2)
        // is written as 0x92 0x01.
        for (int value = tag; ; value >>>= 7) 
        {
            if ((value & ~0x7F) == 0) 
            {
                this.unknownFieldData.write(value);
                break;
            }
            this.unknownFieldData.write((value & 0x7F) | 0x80);
        }
        this.unknownFieldData.write(reader.buffer, start, reader.getPosition() - start);
        return true;
    }
}
