/*
 * Adapts a TextSequence to Iterable so it can drive a for-each loop. Each iterator call creates a
 * fresh TextSequenceIterator over the same source.
 */
package app.sequence;

import app.text2.TextSequence;
import app.text2.TextSequenceIterator;

import java.util.Iterator;

public final class SequenceIterable
        implements Iterable,
        markers.MappedMarker {
    public final TextSequence source;

    public SequenceIterable(TextSequence sequence) {
        this.source = sequence;
    }

    @Override
    public final Iterator iterator() {
        return new TextSequenceIterator(this.source);
    }
}
