/*
 * Message with a nested Range summary (field 1), an OptionState kind (field 2) and two lite
 * messages, Item (field 3) and Reference (field 4). Serialisation writes the set fields in field
 * order before the superclass output, and the size calculation repeats the same null checks.
 * mergeFrom dispatches on the raw tag, where tags 10, 16, 26 and 34 stand for fields 1 to 4.
 */
package com.privorio.supermusicman;

public final class Detail extends ExtensibleMessage<Detail> 
{
    private Range summary = null;
    private OptionState kind = null;
    private ProtoTypes.Item item = null;
    private ProtoTypes.Reference option = null;

    public Detail() 
    {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws LiteMessageOutput.OutputException, SerializationException 
    {
        if (this.summary != null) 
        {
            writer.writeMessage(1, this.summary);
        }
        if (this.kind != null) 
        {
            writer.writeInt32(2, this.kind.value);
            
        }
        if (this.item != null) 
        {
            writer.writeLiteMessage(3, this.item);
        }
        if (this.option != null) 
        {
            writer.writeLiteMessage(4, this.option);
        }
        super.writeTo(writer);
    }

   
    @Override
    protected final int computeSerializedSize() 
    {
    	int size = super.computeSerializedSize();
    	
    	 if (this.summary != null) 
         {
             size += MessageWriter.computeMessageSize(1, this.summary);
         }
         if (this.kind != null) 
         {
             size += MessageWriter.computeInt32Size(2, this.kind.value);
            
         }
         if (this.item != null) 
         {
             size += LiteMessageOutput.computeLiteMessageSize(3, this.item);
         }
         if (this.option != null) 
         {
             size += LiteMessageOutput.computeLiteMessageSize(4, this.option);
         }
    	
    	return size;
    }

    @Override
    public final ProtoMessage mergeFrom(MessageReader reader) 
    {
    	while (true) 
    	{
    		int i = reader.readTag();
    		
    		if(i == 0)
    		{
    			break;
    		}
    		else if(i == 10)
    		{
    			// summary is merged in place, while item and option below are reassigned, so for
    			// those two the last occurrence in the input wins.
    			if (this.summary == null) 
                    this.summary = new Range();
                 reader.readMessage(this.summary);
    		}
    		else if(i == 16)
    		{
    			// Only 0, 1 and 1000 become an OptionState. For any other number the reader
    			// rewinds to the saved position so that storeUnknownField keeps the full varint,
    			// and kind keeps its previous value.
    			int position = reader.getPosition();
                int value = reader.readInt32();
                switch (value) 
                {
                
                    case 0:
                    case 1:
                    case 1000:
                    {
                        this.kind = OptionState.fromValue(value);
                        break;
                    }
                    // unrecognised values are kept as unknown fields
                    default:
                    {
                        reader.rewindToPosition(position);
                        this.storeUnknownField(reader, i);
                        break;
                    }
                }
    		}
    		else if(i == 26)
    		{
    			this.item = reader.readLiteMessage(ProtoTypes.Item.parser());
    		}
    		else if (i == 34) 
            {
            	this.option = reader.readLiteMessage(ProtoTypes.Reference.parser());
            }
    		else if(!super.storeUnknownField(reader, i))
    		{
    			break;
    		}
    	}
    
        return this;
    }

    
}
