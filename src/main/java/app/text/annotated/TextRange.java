/*
 * Packs a text range into one long, with the start in the high 32 bits and the end in the low 32,
 * and reads it back through static helpers that allow either end to be the larger. For a start of
 * 5 and an end of 2, isReversed is true, getMin is 2, getMax is 5, getLength is 3, and toString
 * gives "TextRange(5, 2)". Instances only wrap the long, and equality and hashing use its value.
 */
package app.text.annotated;


public final class TextRange {
    public static final int unsetIndex=0;
    /**
     * Packed empty range at offset 0, built with the Compose TextRange factory.
     */
    public static final long collapsedRange=androidx.compose.ui.text.TextRangeKt.TextRange(0, 0);
    public final long packedValue;

    public TextRange(long j) {
        this.packedValue = j;
    }

    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }

    public static final boolean isCollapsed(long j) {
        // Compares the low and high halves, so 3..3 is collapsed and 4..3 is not.
        return ((int) (4294967295L & j)) == ((int) (j >> 32));
    }

    public static final int getLength(long j) {
        return getMax(j) - getMin(j);
    }

    public static final int getMax(long j) {
        int end = (int) (4294967295L & j);
        int start = (int) (j >> 32);
        if (start > end) {
            return start;
        }
        return end;
    }

    public static final int getMin(long j) {
        int end = (int) (4294967295L & j);
        int start = (int) (j >> 32);
        if (start > end) {
            return end;
        }
        return start;
    }

    public static final boolean isReversed(long j) {
        return ((int) (j >> 32)) > ((int) (j & 4294967295L));
    }

    public static String toRangeString(long j) {
        StringBuilder sbSubstring = new StringBuilder("TextRange(");
        sbSubstring.append((int) (j >> 32));
        sbSubstring.append(", ");
        return sbSubstring.append((int) (j & 4294967295L)).append(')').toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TextRange)) {
            return false;
        }
        long j = ((TextRange) obj).packedValue;
        return this.packedValue == j;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return toRangeString(this.packedValue);
    }
}
