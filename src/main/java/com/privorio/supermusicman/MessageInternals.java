package com.privorio.supermusicman;

/**
 * Lock shared by the lazy initialisations of the message classes.
 */
final class MessageInternals 
{
    /**
     * Static and final, so every class that synchronises on it shares one lock.
     */
    static final Object INIT_LOCK = new Object();
}
