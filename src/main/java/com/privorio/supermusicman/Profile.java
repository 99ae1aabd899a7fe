/*
 * Message holding sixteen optional fields numbered 5 to 20: six lite messages, a nested Detail, a
 * lite Reference, seven int32 values and a 64-bit timestamp. writeTo emits the non-null fields in
 * field-number order, followed by the superclass output. computeSerializedSize adds the same
 * fields under the same conditions, and mergeFrom maps each tag back to its field. getInstances
 * lazily creates a single shared empty array.
 */
package com.privorio.supermusicman;

public final class Profile extends ExtensibleMessage<Profile> 
{
	/**
	 * The array is written once under INIT_LOCK but read without the lock, so it is volatile to
	 * make it visible to every thread.
	 */
	private static volatile Profile[] instances;
    private ProtoTypes.Header header = null;
    private ProtoTypes.Body body = null;
    private ProtoTypes.Footer footer = null;
    private ProtoTypes.Banner banner = null;
    private ProtoTypes.Overlay overlay = null;
    private ProtoTypes.Tail tail = null;
    private Detail nested = null;
    private Integer flagA = null;
    private Integer flagB = null;
    private ProtoTypes.Reference extraRef = null;
    private Integer valueA = null;
    private Integer valueB = null;
    private Integer valueC = null;
    private Integer valueD = null;
    private Integer valueE = null;
    private Long timestamp = null;

    public static Profile[] getInstances() 
    {
        // Double-checked locking: the second null test inside the block stops two threads that
        // both saw null from each creating an array, so every caller gets the same zero-length
        // instance.
        if (instances == null) 
        {
            synchronized (MessageInternals.INIT_LOCK) 
            {
                if (instances == null) 
                {
                    instances = new Profile[0];
                }
            }
        }
        return instances;
    }

    /**
     * Starts with no stored unknown fields and cachedSize at -1, the same starting state as the
     * other messages here.
     */
    public Profile() 
    {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final void writeTo(MessageWriter writer) throws LiteMessageOutput.OutputException, SerializationException 
    {
        // Lite-message fields use writeLiteMessage with computeLiteMessageSize, while the Detail
        // field uses writeMessage with computeMessageSize. Each pair must stay matched so that the
        // computed size equals the bytes written.
        if (this.header != null) 
        {
            writer.writeLiteMessage(5, this.header);
        }
        if (this.body != null) 
        {
            writer.writeLiteMessage(6, this.body);
        }
        if (this.footer != null) 
        {
            writer.writeLiteMessage(7, this.footer);
        }
        if (this.banner != null) 
        {
            writer.writeLiteMessage(8, this.banner);
        }
        if (this.overlay != null) 
        {
            writer.writeLiteMessage(9, this.overlay);
        }
        if (this.tail != null) 
        {
            writer.writeLiteMessage(10, this.tail);
        }
        if (this.nested != null) 
        {
            writer.writeMessage(11, this.nested);
        }
        if (this.flagA != null) 
        {
            writer.writeInt32(12, this.flagA);
        }
        if (this.flagB != null) 
        {
            writer.writeInt32(13, this.flagB);
        }
        if (this.extraRef != null) 
        {
            writer.writeLiteMessage(14, this.extraRef);
        }
        if (this.valueA != null) 
        {
            writer.writeInt32(15, this.valueA);
        }
        if (this.valueB != null) 
        {
            writer.writeInt32(16, this.valueB);
        }
        if (this.valueC != null) 
        {
            writer.writeInt32(17, this.valueC);
        }
        if (this.valueD != null) 
        {
            writer.writeInt32(18, this.valueD);
        }
        if (this.valueE != null) 
        {
            writer.writeInt32(19, this.valueE);
        }
        if (this.timestamp != null) 
        {
            writer.writeInt64(20, this.timestamp);
        }
        super.writeTo(writer);
    }

    @Override
    protected final int computeSerializedSize() 
    {
    	 int n = super.computeSerializedSize();
        if (this.header != null) 
        {
            n += LiteMessageOutput.computeLiteMessageSize(5, this.header);
        }
        if (this.body != null) 
        {
            n += LiteMessageOutput.computeLiteMessageSize(6, this.body);
        }
        if (this.footer != null) 
        {
            n += LiteMessageOutput.computeLiteMessageSize(7, this.footer);
        }
        if (this.banner != null) 
        {
            n += LiteMessageOutput.computeLiteMessageSize(8, this.banner);
        }
        if (this.overlay != null) 
        {
            n += LiteMessageOutput.computeLiteMessageSize(9, this.overlay);
        }
        if (this.tail != null) 
        {
            n += LiteMessageOutput.computeLiteMessageSize(10, this.tail);
        }
        if (this.nested != null) 
        {
            n += MessageWriter.computeMessageSize(11, this.nested);
        }
        if (this.flagA != null) 
        {
            n += MessageWriter.computeInt32Size(12, this.flagA);
        }
        if (this.flagB != null) 
        {
            n += MessageWriter.computeInt32Size(13, this.flagB);
        }
        if (this.extraRef != null) 
        {
            n += LiteMessageOutput.computeLiteMessageSize(14, this.extraRef);
        }
        if (this.valueA != null) 
        {
            n += MessageWriter.computeInt32Size(15, this.valueA);
        }
        // computeInt32Size includes the tag. Fields 16 to 20 need a two-byte tag because their
        // tags exceed 127 (field 16 is 128), so each costs one byte more than fields 12 to 15.
        if (this.valueB != null) 
        {
            n += MessageWriter.computeInt32Size(16, this.valueB);
        }
        if (this.valueC != null) 
        {
            n += MessageWriter.computeInt32Size(17, this.valueC);
        }
        if (this.valueD != null) 
        {
            n += MessageWriter.computeInt32Size(18, this.valueD);
        }
        if (this.valueE != null) 
        {
            n += MessageWriter.computeInt32Size(19, this.valueE);
        }
        if (this.timestamp != null) 
        {
            n += MessageWriter.computeInt64Size(20, this.timestamp);
        }
        return n;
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
        	// Tags 42 through 82 are fields 5 to 10 with wire type 2 (field << 3 | 2). Each is
        	// parsed as a new lite message and assigned, so a repeated occurrence replaces the
        	// earlier value.
        	if(i == 42)
        	{
        		 this.header = reader.readLiteMessage(ProtoTypes.Header.parser());
        	}
        	else if(i == 50)
        	{
        		this.body = reader.readLiteMessage(ProtoTypes.Body.parser());
        	}
        	else if(i == 58)
        	{
        		this.footer = reader.readLiteMessage(ProtoTypes.Footer.parser());
        	}
        	
        	else if(i == 66)
        	{
        		this.banner = reader.readLiteMessage(ProtoTypes.Banner.parser());
        	}
        	
        	else if(i == 74)
        	{
        		this.overlay = reader.readLiteMessage(ProtoTypes.Overlay.parser());
        	}
        	else if(i == 82)
        	{
        		this.tail = reader.readLiteMessage(ProtoTypes.Tail.parser());
        	}
        	
        	else if(i == 90)
        	{
        		// Field 11 is the only field merged into an existing object, so several
        		// occurrences combine into one Detail.
        		if (this.nested == null) 
                    this.nested = new Detail();
                reader.readMessage(this.nested);
        	}
        	
        	else if(i == 96)
        	{
        		// Tags 96 to 152 step by 8 because fields 12 to 19 use wire type 0. Field 14
        		// breaks the pattern with tag 114, a length-delimited Reference.
        		this.flagA = reader.readInt32();
        	}
        	else if(i == 104)
        	{
        		this.flagB = reader.readInt32();
        	}
        	else if(i == 114)
        	{
        		this.extraRef = reader.readLiteMessage(ProtoTypes.Reference.parser());
        	}
        	
        	else if(i == 120)
        	{
        		this.valueA = reader.readInt32();
        	}
        	
        	else if(i == 128)
        	{
        		this.valueB = reader.readInt32();
        	}
        	
        	else if(i == 136)
        	{
        		this.valueC = reader.readInt32();
        	}
        	
        	else if(i == 144)
        	{
        		this.valueD = reader.readInt32();
        	}
        	
        	else if(i == 152)
        	{
        		this.valueE = reader.readInt32();
        	}
        	
        	else if(i == 160)
        	{
        		 // Tag 160 is field 20 as a varint, read as a 64-bit value.
        		 this.timestamp = reader.readInt64();
        	}
        	 else if (!super.storeUnknownField(reader, i)) 
             {
        		 break;
             }
        }
        	
        return this;
    }

    
}
