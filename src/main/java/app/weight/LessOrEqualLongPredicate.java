/*
 * Long predicate that accepts values at or below a fixed inclusive maximum. For example, with
 * maximum 10, the value 10 passes and 11 fails.
 */
package app.weight;

import java.util.function.LongPredicate;

public final class LessOrEqualLongPredicate implements LongPredicate {
    public final long maxValue;

    public LessOrEqualLongPredicate(long j) {
        this.maxValue = j;
    }

    @Override
    public final boolean test(long value) {
        return value <= this.maxValue;
    }
}
