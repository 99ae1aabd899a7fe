/*
 * Generic interface declaring no methods, typed by a Result subtype.
 */
package com.privorio.supermusicman;

public interface ResultCallback<R extends Result> {
}
