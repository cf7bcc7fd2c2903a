/*
 * Shared sequence with no elements: dropping any count returns the same EMPTY instance, and
 * iteration uses one shared iterator.
 */
package app.sequence;

import iteration.NoElementsIterator;

import java.util.Iterator;

public final class EmptySequence
        implements Sequence, ConstrainableSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final Sequence drop(int i) {
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return NoElementsIterator.INSTANCE;
    }
}
