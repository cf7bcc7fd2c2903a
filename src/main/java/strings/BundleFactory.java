package strings;

/**
 * String building for asset and image paths.
 */
public final class BundleFactory {
    private BundleFactory() {
    }

    /** A builder that starts with the given text. */
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
