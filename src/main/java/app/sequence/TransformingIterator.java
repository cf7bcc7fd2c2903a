/*
 * Read-only iterator that takes each element from the source sequence and returns it passed
 * through the sequence's transformer callback.
 */
package app.sequence;

import callbacks.Callback1;

import java.util.Iterator;

public final class TransformingIterator
        implements Iterator,
        markers.MappedMarker {
    public final Iterator iterator;
    public final TransformingSequence sequence;

    public TransformingIterator(TransformingSequence sequence) {
        this.sequence = sequence;
        // The source must be a Sequence and the transformer a Callback1, or the casts throw
        // ClassCastException. The source iterator is created once here.
        this.iterator = ((Sequence) sequence.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // The transformer runs lazily, once per next call, after the source's own next has
        // produced the element.
        return ((Callback1) this.sequence.transformer).invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
