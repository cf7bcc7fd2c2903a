package explore;

/**
 * A search chip: the label shown on it and the key it filters by.
 */
public final class FilterOption {
    public final String label;
    public final String key;

    public FilterOption(String label, String key) {
        this.label = label;
        this.key = key;
    }
}
