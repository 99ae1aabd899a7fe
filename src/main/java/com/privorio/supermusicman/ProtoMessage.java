package com.privorio.supermusicman;

/**
 * Base of the protobuf-style messages. cachedSize holds the size last computed, -1 until then.
 */
public abstract class ProtoMessage 
{
    /**
     * volatile, so a size cached on one thread is seen by others. -1 means no size has been cached
     * yet.
     */
    protected volatile int cachedSize = -1;

    protected abstract int computeSerializedSize();

    public abstract void writeTo(MessageWriter writer) throws LiteMessageOutput.OutputException, SerializationException;

    public abstract ProtoMessage mergeFrom(MessageReader reader);

    /**
     * Computes the size afresh and caches it.
     */
    final int getSerializedSize() 
    {
        int size = computeSerializedSize();
        this.cachedSize = size;
        return size;
    }

    /**
     * The cached size, computed first if there is none yet.
     */
    final int getCachedSize() 
    {
        if (this.cachedSize < 0) 
            getSerializedSize();
        return this.cachedSize;
    }
}
