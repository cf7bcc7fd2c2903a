package messaging2;

import p9.c_2;

/**
 * Codes are set per constant and returned by a(), so reordering constants keeps them.
 */
public enum MessageType implements c_2{
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3),
    ;


    public final int value;

    private MessageType(int value) {
        this.value = value;
    }

    @Override
    public final int a() {
        return this.value;
    }
}
