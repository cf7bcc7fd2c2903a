package hashing;

/**
 * Enum values kept as numbers from 1: the ordinal of a value, and the image bucket of a notification type.
 */
public final class HashMixer {
    public static int mix(int value) {
        return value - 1;
    }

    /** The values of an enum of count constants: 1 to count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }

    /** Notification types 2 to 5 have image buckets 1 to 4; the daily type has none (0). */
    public static int bucketOf(int type) {
        return type - 1;
    }
}
