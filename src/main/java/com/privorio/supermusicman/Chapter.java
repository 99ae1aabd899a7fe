/*
 * Protocol-buffer message with an optional ranking level (field 5), a nested Range (field 6) and
 * two strings (fields 7 and 8). writeTo emits each non-null field in field-number order and then
 * hands over to the superclass. computeSerializedSize adds up the same fields. mergeFrom reads
 * tags until the reader returns 0, fills the matching fields and passes any other tag to
 * storeUnknownField.
 */
package com.privorio.supermusicman;

public final class Chapter extends ExtensibleMessage<Chapter> 
{
    private ProtoTypes.Ranking.Level level = null;
    private Range meta = null;
    private String code = null;
    private String note = null;

    public Chapter() 
    {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws LiteMessageOutput.OutputException, SerializationException 
    {
    	// A null field is left out of the output. computeSerializedSize below must test the same
    	// conditions, or the length written for an enclosing message will not match the bytes.
    	if (this.level != null)
    	{
            writer.writeInt32(5, this.level.value);
        }

        if (this.meta != null) 
            writer.writeMessage(6, this.meta);
        
        if (this.code != null) 
            writer.writeString(7, this.code);
        
        if (this.note != null) 
            writer.writeString(8, this.note);
        
        super.writeTo(writer);

    }

    @Override
    protected final int computeSerializedSize() 
    {
    	int size = super.computeSerializedSize();
    	
    	if (this.level != null)
    	{
            size += MessageWriter.computeInt32Size(5, this.level.value);
        }

        if (this.meta != null) 
            size += MessageWriter.computeMessageSize(6, this.meta);
        
        if (this.code != null) 
            size += MessageWriter.computeStringSize(7, this.code);
        
        if (this.note != null) 
            size += MessageWriter.computeStringSize(8, this.note);

        return size;
    }

    @Override
    public final ProtoMessage mergeFrom(MessageReader reader) 
    {
    	int tag;
    	int value;
    	
        while (true) 
        {
            tag = reader.readTag();
            if (tag == 0) 
                break;

            // Each tag is field << 3 | wire type: 40 is field 5 as a varint, and 50, 58 and 66 are
            // fields 6, 7 and 8, length-delimited.
            if(tag != 40)
            {
            	if(tag != 50)
            	{
            		if(tag != 58)
            		{
            			if(tag != 66)
            			{
                            if (!super.storeUnknownField(reader, tag)) 
                                break;
            			}
            			else
            			{
            				this.note = reader.readString();
            			}
            		}
            		else
            		{
            			this.code = reader.readString();
            		}
            	}
            	else
            	{
            		// An existing Range is reused, so a repeated field 6 merges into the earlier
            		// one instead of replacing it.
            		if (this.meta == null) 
                        this.meta = new Range();
                     reader.readMessage(this.meta);
            	}
            }
            else
            {
            	// The position before the varint is saved so that a level other than 0, 1 or 2 can
            	// be re-read from its start and kept whole as an unknown field, leaving level
            	// unchanged.
            	int position = reader.getPosition();
                value = reader.readInt32();
                switch (value) 
                {
                	case 0:
                	case 1:
                	case 2:
                    {
                        this.level = ProtoTypes.Ranking.Level.fromNumber(value);
                    }
                    break;
                    
                    // unrecognised values are kept as unknown fields
                    default:
                    {
                        reader.rewindToPosition(position);
                        this.storeUnknownField(reader, tag);
                    }
                }
            }
            
            
        }
        return this;
    }

   
}
