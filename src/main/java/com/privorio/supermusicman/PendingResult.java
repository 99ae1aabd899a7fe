/*
 * Empty abstract generic base whose type parameter must be a Result.
 */
package com.privorio.supermusicman;

public abstract class PendingResult<R extends Result> {
}
