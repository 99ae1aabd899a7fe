package com.privorio.supermusicman;

/**
 * An event of a fixed kind, named by its event type.
 */
public abstract class TypedEvent<T extends TypedEvent> extends EventBase<T> {
    /**
     * Package-private, so only subclasses in this package can supply the event type.
     */
    abstract String getEventType();
}
