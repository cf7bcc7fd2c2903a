package app.functions;

import app.history.SortComparator;

// Interface holding a shared default instance
public interface DefaultComparators {

    /**
     * Interface fields are implicitly public static final, so every implementer shares this one
     * instance.
     */
    SortComparator zOrderComparator = new SortComparator(14);
}
