/*
 * Immutable value bundling start and end positions, a size and a Kotlin one-argument function, all
 * fixed at construction.
 */
package app.ui2;

public final class Measurement {
    public final int start;
    public final int end;
    public final int size;
    public final kotlin.jvm.functions.Function1 source;

    public Measurement(int start, int end, int size, kotlin.jvm.functions.Function1 source) {
        this.start = start;
        this.end = end;
        this.size = size;
        this.source = source;
    }

}
