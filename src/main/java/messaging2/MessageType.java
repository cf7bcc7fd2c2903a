package messaging2;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * Codes are set per constant and returned by getNumber(), so reordering constants keeps them.
 */
public enum MessageType implements ProtoEnum {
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
    public final int getNumber() {
        return this.value;
    }
}
