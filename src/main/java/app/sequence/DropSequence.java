/*
 * Sequence that skips the first count elements of its source and iterates through DropIterator.
 * Chained drops merge into a single wrapper.
 */
package app.sequence;

import iteration.DropIterator;

import java.util.Iterator;

public final class DropSequence
        implements Sequence, ConstrainableSequence {
    public final int count;
    public final Sequence source;

    public DropSequence(Sequence sequence, int i) {
        this.source = sequence;
        this.count = i;
        // Rejects negative counts; zero is allowed.
        if (i < 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("count must be non-negative, but was ");
            builder.append(i);
            builder.append('.');
            throw new IllegalArgumentException(builder.toString().toString());
        }
    }

    @Override
    public final Sequence drop(int i) {
        // For example, dropping 3 and then 4 gives one DropSequence over the source with count 7
        // instead of nesting two.
        int total = this.count + i;
        // Bei Überlauf wird die bisherige Sequenz nochmals umhüllt
        if (total < 0) {
            return new DropSequence(this, i);
        }
        return new DropSequence(this.source, total);
    }

    @Override
    public final Iterator iterator() {
        return new DropIterator(this);
    }
}
