/*
 * Message with ten fields numbered 9 to 18: int32 scalars, a label string, an OptionState quality,
 * nested Range, Track and Chapter messages, a lite Payload, an OptionSet and a repeated list of
 * 64-bit ids. writeTo and computeSerializedSize walk the fields in the same order with the same
 * null checks. They must stay in step, because a parent that writes this message as a nested field
 * relies on the computed size. mergeFrom reads tags until 0, accepts the ids in both unpacked (tag
 * 112) and packed (tag 114) form, and appends them to any ids already present.
 */
package com.privorio.supermusicman;

public final class Media extends ExtensibleMessage<Media> 
{
    private Integer rating = null;
    public String label = null;
    private Integer duration = null;
    private OptionState quality = null;
    private Range stats = null;
    public long[] ids = WireFormatUtil.EMPTY_LONG_ARRAY;
    public Track info = null;
    private Chapter extra = null;
    private ProtoTypes.Payload payload = null;
    public OptionSet options = null;

    public Media() 
    {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws LiteMessageOutput.OutputException, SerializationException 
    {
        if (this.rating != null)
            writer.writeInt32(9, this.rating);
        
        if (this.label != null) 
            writer.writeString(10, this.label);
        
        if (this.duration != null) 
        {
            // field 11 is written as an unsigned varint
            writer.writeTag(11, 0);
            writer.writeRawVarint32(this.duration);
        }

        if (this.quality != null) 
        {
            writer.writeInt32(12, this.quality.value);
        }

        if (this.stats != null) 
        {
            writer.writeMessage(13, this.stats);
        }

        // Ids are written unpacked, with one field-14 tag per element, so an empty array produces
        // no bytes.
        if (this.ids != null && this.ids.length > 0) 
        {
            for (int i = 0; i < this.ids.length; i++) 
            {
                writer.writeInt64(14, this.ids[i]);
            }
        }

        if (this.info != null) 
        {
            writer.writeMessage(15, this.info);
        }

        if (this.extra != null)
        {
            writer.writeMessage(16, this.extra);
        }

        if (this.payload != null) 
            writer.writeLiteMessage(17, this.payload);
        
        if (this.options != null) 
            writer.writeMessage(18, this.options);
        
        super.writeTo(writer);
    }

    
    @Override
    protected final int computeSerializedSize() 
    {
    	int size;

        size = super.computeSerializedSize();

        if (this.rating != null) 
        {
            size += MessageWriter.computeInt32Size(9, this.rating);
        }
        
        if (this.label != null) 
        {
            size += MessageWriter.computeStringSize(10, this.label);
        }
        
        if (this.duration != null) 
        {
            // Must match the raw varint written for field 11 in writeTo, not computeInt32Size.
            // tag 88 (field 11, varint) plus the unsigned value
            size += MessageWriter.computeRawVarint32Size(88) + MessageWriter.computeRawVarint32Size(this.duration);
        }
        
        if (this.quality != null) 
        {
            size += MessageWriter.computeInt32Size(12, this.quality.value);
        }
        
        if (this.stats != null) 
        {
            size += MessageWriter.computeMessageSize(13, this.stats);
        }

        // Each id costs its varint length plus one tag byte, since tag 112 for field 14 fits in a
        // single byte. For ids {1, 300} that is (1 + 1) + (1 + 2) = 5 bytes.
        if (this.ids != null && this.ids.length > 0) 
        {
            int dataSize = 0;

            int index;
            for(index = 0; index < this.ids.length; ++index) 
            {
                dataSize += MessageWriter.computeInt64SizeNoTag(this.ids[index]);
            }
            size += dataSize + (this.ids.length * 1);
        }

        if (this.info != null) 
        {
            size += MessageWriter.computeMessageSize(15, this.info);
        }

        if (this.extra != null) 
        {
            size += MessageWriter.computeMessageSize(16, this.extra);
        }

        if (this.payload != null) 
        {
            size += LiteMessageOutput.computeLiteMessageSize(17, this.payload);
        }

        if (this.options != null) 
        {
            size += MessageWriter.computeMessageSize(18, this.options);
        }
        return size;
    }

    @Override
    public final ProtoMessage mergeFrom(MessageReader reader) 
    {
    	int tag;
        while (true) 
        {
        	tag = reader.readTag();
        	
        	if(tag == 0)
        	{
        		break;
        	}
        	else if(tag == 72)
        	{
        		this.rating = reader.readInt32();
        	}
        	else if(tag == 82)
        	{
        		this.label = reader.readString();
        	}
        	else if(tag == 88)
        	{
        		this.duration = reader.readInt32();
        	}
        	else if(tag == 96)
        	{
        		 int position = reader.getPosition();
                 int value = reader.readInt32();
                 // unrecognised values are kept as unknown fields
                 if(value != 1000)
                 {
                	 switch (value) 
                	 {
                	 case 0:
                	 case 1:
                		 break;
                	 default:
                		 reader.rewindToPosition(position);
                		 this.storeUnknownField(reader, tag);
                		 continue;
                	 }
                 }
                 this.quality =  OptionState.fromValue(value);
        	}
        	else if(tag == 106)
        	{
        		if (this.stats == null) 
                    this.stats = new Range();
        		reader.readMessage(this.stats);
        	}
        	else if(tag == 112)
        	{
        		// repeatedFieldCount supplies how many values to read. The new array keeps the
        		// existing ids at the front, so repeated occurrences accumulate instead of
        		// replacing one another.
        		int count = WireFormatUtil.repeatedFieldCount(reader, 112);

                int offset;
                if (this.ids == null) 
                	offset = 0;
                 else
                	 offset = this.ids.length;

                // With 2 ids already stored and a run of 3, the new array has 5 slots, and reading
                // starts at index 2.
                long[] ids = new long[count + offset];
                if (offset != 0)
                	System.arraycopy(this.ids, 0, ids, 0, offset);
                
                // Between values the loop consumes the following tag with readTag. The last value
                // is read separately after the loop, without consuming a tag, so the next outer
                // iteration reads a fresh tag.
                while (offset < ids.length - 1) 
                {
                    ids[offset] = reader.readInt64();
                    reader.readTag();
                    ++offset;
                }
                ids[offset] = reader.readInt64();
                this.ids = ids;
        	}
        	else if(tag == 114)
        	{
        		// packed encoding: count the values first, then read them
        		int limit = reader.pushLimit(reader.readInt32());

                // getBytesUntilLimit reaches zero at the end of the length-prefixed block, which
                // bounds the counting loop. The rewind to the saved position lets the same bytes
                // be read a second time into the array.
                int position = reader.getPosition();
                int count;
            	for (count = 0; reader.getBytesUntilLimit() > 0; count++ ) 
            		reader.readInt64();
            	
            	reader.rewindToPosition(position);
                int offset;
                if (this.ids == null) 
                	offset = 0;

                 else
                	 offset = this.ids.length;

                long[] merged = new long[count + offset];
                if (offset != 0) 
                	System.arraycopy(this.ids, 0, merged, 0, offset);
                
                for (; offset < merged.length; ++offset) 
                {
                    merged[offset] = reader.readInt64();
                }
                this.ids = merged;
               
                // Restores the limit that was in force before this field, so parsing of the later
                // tags is not cut short.
                reader.popLimit(limit);
        	}
        	else if(tag == 122)
        	{
        		// info, extra and options are merged into existing instances, whereas payload is
        		// replaced by each new occurrence.
        		if (this.info == null) 
                    this.info = new Track();
        		reader.readMessage(this.info);
        	}
        	else if(tag == 130)
        	{
        		if (this.extra == null) 
                    this.extra = new Chapter();
                reader.readMessage(this.extra);
        	}
        	else if(tag == 138)
        	{
        		this.payload = reader.readLiteMessage(ProtoTypes.Payload.parser());
        	}
        	else if(tag == 146)
        	{
        		if (this.options == null) 
                    this.options = new OptionSet();
                reader.readMessage(this.options);
        	}
        	else if (!super.storeUnknownField(reader, tag)) 
        	{
                break;
        	}
        }
        return this;
    }

   
}
