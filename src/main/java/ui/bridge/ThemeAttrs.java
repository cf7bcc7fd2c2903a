/*
 * Exposes nine theme attribute ids as one static array, and readers see them in the order listed.
 */
package ui.bridge;

public abstract class ThemeAttrs {
    // Theme attribute resource ids
    public static final int[] attributeIds = {
            2130969015,
            2130969016,
            2130969017,
            2130969018,
            2130969019,
            2130969020,
            2130969021,
            2130969022,
            2130969023
    };
}
