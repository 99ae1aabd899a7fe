/*
 * Message with a title string, a lite Reference, two int32 counts, a nested Range and three
 * OptionState values, as fields 1 to 8. Serialisation and the size calculation share the same null
 * checks and field order. mergeFrom decodes tags through a chain of inequality tests, where each
 * matching else branch handles one field. The three OptionState fields accept only the numbers 0,
 * 1 and 1000, and any other number is kept as an unknown field.
 */
package com.privorio.supermusicman;

public final class Track extends ExtensibleMessage<Track> 
{
    public String title = null;
    private ProtoTypes.Reference detail = null;
    private Integer total = null;
    public Range summary = null;
    private Integer rank = null;
    private OptionState mode = null;
    private OptionState scope = null;
    private OptionState visibility = null;

    public Track() 
    {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws LiteMessageOutput.OutputException, SerializationException 
    {
        // title and summary are public and can be set directly. Any null field is skipped in both
        // writeTo and computeSerializedSize.
        if (this.title != null) 
            writer.writeString(1, this.title);
        if (this.detail != null) 
            writer.writeLiteMessage(2, this.detail);
        if (this.total != null) 
            writer.writeInt32(3, this.total);
        if (this.summary != null) 
            writer.writeMessage(4, this.summary);
        if (this.rank != null) 
            writer.writeInt32(5, this.rank);
        
        // Enum fields go out as their value number through writeInt32, and mergeFrom maps the
        // number back through OptionState.fromValue.
        if (this.mode != null) 
        {
            writer.writeInt32(6, this.mode.value);
        }
        if (this.scope != null) 
        {
            writer.writeInt32(7, this.scope.value);
        }
        if (this.visibility != null) 
        {
            writer.writeInt32(8, this.visibility.value);

        }
        super.writeTo(writer);
    }

    @Override
    protected final int computeSerializedSize() 
    {
    	int size = super.computeSerializedSize();

        if (this.title != null) 
            size += MessageWriter.computeStringSize(1, this.title);
        
        if (this.detail != null) 
            size += LiteMessageOutput.computeLiteMessageSize(2, this.detail);
        
        if (this.total != null) 
            size += MessageWriter.computeInt32Size(3, this.total);
        
        if (this.summary != null) 
            size += MessageWriter.computeMessageSize(4, this.summary);
        
        if (this.rank != null) 
            size += MessageWriter.computeInt32Size(5, this.rank);
        
        if (this.mode != null) 
        {
            // The size sums use the same value numbers as writeTo. For example, mode 1000 needs
            // two varint bytes plus one tag byte.
            size += MessageWriter.computeInt32Size(6, this.mode.value);
        }
        if ((this.scope != null)) 
        {
            size += MessageWriter.computeInt32Size(7, this.scope.value);
        }

        if ((this.visibility != null)) 
        {
            size += MessageWriter.computeInt32Size(8, this.visibility.value);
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
            
            // Each test rules out one tag, and the matching else branch sits at the end of the
            // nesting: 18 assigns detail (field 2), 24 total, 34 summary, 40 rank, 48 mode, 56
            // scope and 64 visibility.
            if(tag == 10)
            {
            	this.title = reader.readString();
            }
            else if(tag != 18)
            {
            	if(tag != 24)
            	{
            		if(tag != 34)
            		{
            			if(tag != 40)
            			{
            				if(tag != 48)
            				{
            					if(tag != 56)
            					{
            						if(tag != 64)
            						{
            							// Any tag other than 10, 18, 24, 34, 40, 48, 56 or 64
            							// falls through to storeUnknownField. A false result
            							// breaks out and returns the message as read so far.
            							if(!super.storeUnknownField(reader, tag))
                                			break;
            						}
            						else
            						{
            							// For visibility, 1000 skips the switch and 0 or 1 break
            							// out of it, so all three reach fromValue. Any other value
            							// rewinds so that storeUnknownField keeps the whole
            							// varint, and continue moves to the next tag without
            							// changing visibility.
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
            	                        this.visibility = OptionState.fromValue(value);
            						}
            					}
            					else
            					{
            						// scope (tag 56) follows the same rule: a value of 2, for
            						// example, is stored as unknown, and scope keeps its earlier
            						// value.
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
            						this.scope = OptionState.fromValue(value);
            					}
            				}
            				else
            				{
            					// mode (tag 48) follows the same rule.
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
        						this.mode = OptionState.fromValue(value);
            				}
            				
            			}
            			else
            			{
            				this.rank = reader.readInt32();
            			}
            		}
            		else
            		{
            		       // summary is merged into any existing Range, while detail is replaced
            		       // by each new occurrence.
            		       if (this.summary == null) 
                               this.summary = new Range();
                            reader.readMessage(this.summary);
            		}
            	}
            	else
            	{
            		this.total = reader.readInt32();
            	}
            	
            }
            else
            {
            	// Tag 18 is field 2, length-delimited, and is parsed with the Reference parser.
            	this.detail =  reader.readLiteMessage(ProtoTypes.Reference.parser());
            }
            
        }
        return this;
    }

   
}
