/*
 * Shared zero-length int array, so callers can reuse one instance.
 */
package app.util;

public abstract class EmptyArrays {
    public static final int[] EMPTY = new int[0];
}
