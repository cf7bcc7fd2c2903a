/*
 * Orders AnnotatedRange objects by their start offsets, passing the two starts to C0.c_2.k.
 */
package app.text.annotated;

import java.util.Comparator;

public final class RangeStartComparator implements Comparator {
    @Override public final int compare(Object obj, Object obj2) {
        return C0.c_2.k(((AnnotatedRange) obj).start, ((AnnotatedRange) obj2).start);
    }
}
