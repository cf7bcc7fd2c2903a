package app.lists;

/**
 * Names of the notification types (1 to 5) as they travel in intents.
 */
public final class ListHelper {
    private static final String[] NAMES = {"DAILY", "STREAK", "RECOVERY", "COMEBACK", "REENGAGE"};

    public static String nameOf(int type) {
        return NAMES[type - 1];
    }

    /** The type of a name; an unknown or null name throws IllegalArgumentException. */
    public static int parseType(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) return i + 1;
        }
        throw new IllegalArgumentException("No notification type " + name);
    }
}
