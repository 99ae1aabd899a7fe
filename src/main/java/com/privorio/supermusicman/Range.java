/*
 * Small message of three optional int32 values: minimum (field 1), maximum (field 2) and step
 * (field 3), serialised in that order before the superclass output.
 */
package com.privorio.supermusicman;

public final class Range extends ExtensibleMessage<Range> 
{
    public Integer minValue = null;
    public Integer maxValue = null;
    public Integer step = null;

    public Range() 
    {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws LiteMessageOutput.OutputException, SerializationException 
    {
        if (this.minValue != null) 
            writer.writeInt32(1, this.minValue);
       
        if (this.maxValue != null) 
            writer.writeInt32(2, this.maxValue);
        
        if (this.step != null) 
            writer.writeInt32(3, this.step);
        
        super.writeTo(writer);
    }

    @Override
    protected final int computeSerializedSize() 
    {
    	int i = super.computeSerializedSize();
    	
        // Each present value adds one tag byte and its varint. minValue 5 and maxValue 300 give (1
        // + 1) + (1 + 2) = 5 bytes.
        if (this.minValue != null) 
            i = i + MessageWriter.computeInt32Size(1, this.minValue);
        
        if (this.maxValue != null) 
        	i = i + MessageWriter.computeInt32Size(2, this.maxValue);
        
        if (this.step != null)
            i = i + MessageWriter.computeInt32Size(3, this.step);

        return i;
    }

    @Override
    public final ProtoMessage mergeFrom(MessageReader reader) 
    {
        // Reading stops at tag 0, or when storeUnknownField returns false for a tag this class
        // does not handle.
        while (true) 
        {
        	int i = reader.readTag();
        	
        	 if (i == 0) 
                 break;
        	
        	 // Tags 8, 16 and 24 are fields 1 to 3 with the varint wire type. A field seen twice
        	 // keeps the last value.
        	 if(i == 8)
        	 {
        		 minValue = reader.readInt32();
        	 }
        	 else if(i==16)
        	 {
        		 maxValue = reader.readInt32();
        	 }
        	 else if(i==24)
        	 {
        		 step = reader.readInt32();
        	 }
        	 else if (!super.storeUnknownField(reader, i)) 
                 break;
        	
        }
        return this;
    }
}
