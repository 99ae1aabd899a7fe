/*
 * Message holding a name, a repeated list of lite Entry messages and three OptionState values, as
 * fields 1 to 5. writeTo and computeSerializedSize walk the same fields and skip null array slots.
 * mergeFrom appends entries to the existing array and accepts only 0, 1 and 1000 for the three
 * OptionState fields. Tags are decoded through nested inequality tests, with each else branch
 * handling one field.
 */
package com.privorio.supermusicman;

public final class TrackList extends ExtensibleMessage<TrackList> 
{
    public String name = null;
    /**
     * Starts as an empty array rather than null, so with no entries the length check leaves both
     * writeTo and the size sum untouched.
     */
    private ProtoTypes.Entry[] entries = new ProtoTypes.Entry[0];
    private OptionState kind = null;
    private OptionState state = null;
    private OptionState status = null;

    public TrackList() 
    {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws LiteMessageOutput.OutputException, SerializationException 
    {
        if (this.name != null) 
            writer.writeString(1, this.name);

        if (this.entries != null && this.entries.length > 0) 
        {
            for (int index = 0; index < this.entries.length; index++) 
            {
                ProtoTypes.Entry entry = this.entries[index];
                // Null slots are skipped here and in computeSerializedSize, so an array {e1, null,
                // e2} writes two field-2 messages.
                if (entry != null) 
                    writer.writeLiteMessage(2, entry);
            }
        }

        if (this.kind != null) 
        {
            writer.writeInt32(3, this.kind.value);
        }
        if (this.state != null) 
        {
            writer.writeInt32(4, this.state.value);
        }
        if (this.status != null) 
        {
            writer.writeInt32(5, this.status.value);
        }
        super.writeTo(writer);
    }

    @Override
    protected final int computeSerializedSize() 
    {
    	int size = super.computeSerializedSize();
        
        ProtoTypes.Entry entry;

        if (this.name != null) 
        {
            size += MessageWriter.computeStringSize(1, this.name);
        }

        if (this.entries != null && this.entries.length > 0) 
        {
            for (int index = 0; index < this.entries.length; ++index) 
            {
                entry = this.entries[index];

                if (entry != null) 
                    size += LiteMessageOutput.computeLiteMessageSize(2, entry);
            }
        }

        if (this.kind != null) 
        {
            size += MessageWriter.computeInt32Size(3, this.kind.value);
        }

        if (this.state != null) 
        {
            size += MessageWriter.computeInt32Size(4, this.state.value);
        }

        if (this.status != null) 
        {
            size += MessageWriter.computeInt32Size(5, this.status.value);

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
            if (tag == 0) 
                break;
            if(tag == 10)
            {
            	this.name = reader.readString();
            }
            else if(tag != 18)
            {
            	// Tag 24 is kind (field 3), 32 is state (field 4) and 40 is status (field 5), all
            	// varints. Tags other than 10, 18, 24, 32 and 40 go to storeUnknownField.
            	if(tag != 24)
            	{
            		if(tag != 32)
            		{
            			if(tag != 40)
            			{
            				if(!super.storeUnknownField(reader, tag))
            				{
                                break;
                            }
            			}
            			else
            			{
            				// For status, the saved position lets any value other than 0, 1 or
            				// 1000 be rewound and stored whole as an unknown field. continue then
            				// skips the assignment, so status keeps its prior value.
            				int position = reader.getPosition();
            				
            				 int value = reader.readInt32();
            				 // unrecognised values are kept as unknown fields
            				 if(value != 1000)
            				 {
            					 switch(value)
            					 {
            					 case 0:
            					 case 1:
            						 break;
            					 default:
            						 reader.rewindToPosition(position);
            						 storeUnknownField(reader, tag);
            						 continue;
            					 }
            				 }
            				 this.status = OptionState.fromValue(value);
            			}
            		}
            		else
            		{
            			// state at tag 32 follows the same accept-or-store rule.
            			int position = reader.getPosition();
            			int value = reader.readInt32();
            			 if(value != 1000)
        				 {
        					 switch(value)
        					 {
        					 case 0:
        					 case 1:
        						 break;
        					 default:
        						 reader.rewindToPosition(position);
        						 storeUnknownField(reader, tag);
        						 continue;
        					 }
        				 }
        				 this.state = OptionState.fromValue(value);
            		}
            	}
            	else
            	{
            		// kind at tag 24 follows the same rule.
            		int position = reader.getPosition();
        			int value = reader.readInt32();
        			 if(value != 1000)
    				 {
    					 switch(value)
    					 {
    					 case 0:
    					 case 1:
    						 break;
    					 default:
    						 reader.rewindToPosition(position);
    						 storeUnknownField(reader, tag);
    						 continue;
    					 }
    				 }
    				 this.kind = OptionState.fromValue(value);
            	}
            }
            else
            {
            	 // Tag 18 is field 2, and repeatedFieldCount gives the number of entries to read.
            	 // The new array holds the old entries first, so with 3 stored and 2 arriving it
            	 // has 5 slots, filled from index 3.
            	 int count = WireFormatUtil.repeatedFieldCount(reader, 18);
            	 int index;
                 if (this.entries == null) 
                	 index = 0;
                 else 
                	 index = this.entries.length;

                 ProtoTypes.Entry[] volumes = new ProtoTypes.Entry[count + index];
                 if (index != 0) 
                	 System.arraycopy(this.entries, 0, volumes, 0, index);

                 // Each entry except the last is followed by a readTag that consumes the next
                 // field-2 tag. The last entry is read after the loop, so the tag after it is left
                 // for the outer loop.
                 while (index < volumes.length - 1) 
                 {
                     volumes[index] = reader.readLiteMessage(ProtoTypes.Entry.parser());
                     reader.readTag();
                     ++index;
                 }
                 volumes[index] = reader.readLiteMessage(ProtoTypes.Entry.parser());
                 this.entries = volumes;
            	
            }
           }
          
        return this;
    }

  
}
