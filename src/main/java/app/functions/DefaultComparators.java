package app.functions;

import comparators.DefaultComparator;

// Interface holding a shared default instance
public interface DefaultComparators {

    /**
     * Interface fields are implicitly public static final, so every implementer shares this one
     * instance.
     */
    DefaultComparator zOrderComparator = new DefaultComparator(14);
}
