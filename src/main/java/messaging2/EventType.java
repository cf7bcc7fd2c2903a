package messaging2;

import p9.c_2;

/**
 * Each constant carries a fixed numeric code. a() returns that code, not the ordinal.
 */
public enum EventType implements c_2 {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2),
    ;

    public final int value;

    private EventType(final int value) {
        this.value = value;
    }

    @Override
    public final int a() {
        return this.value;
    }
}
