package com.privorio.supermusicman;

/**
 * Options message (Media field 18). Its fields are not known here, so all of them are kept as
 * unknown fields and written back unchanged.
 */
public final class OptionSet extends ExtensibleMessage<OptionSet> 
{
    @Override
    public final ProtoMessage mergeFrom(MessageReader reader) 
    {
        while (true) 
        {
            int tag = reader.readTag();
            // Stops at the end of input or at an end-group tag, leaving that tag as the reader's
            // lastTag for the caller.
            if (tag == 0 || !storeUnknownField(reader, tag)) 
                return this;
        }
    }
}
