package com.privorio.supermusicman;

/**
 * The bytes read do not form a valid message, or a message wrote other than its computed size.
 */
public final class SerializationException extends RuntimeException 
{
    /**
     * Unchecked, so readers and writers can throw it without declaring it.
     */
    public SerializationException(String message) 
    {
        super(message);
    }
}
