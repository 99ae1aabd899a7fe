/*
 * Base for events that gives each one an attributes holder.
 */
package com.privorio.supermusicman;

public abstract class EventBase<T extends EventBase> {
    EventAttributes attributes;
}
