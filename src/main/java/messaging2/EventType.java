package messaging2;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * Each constant carries a fixed numeric code. getNumber() returns that code, not the ordinal.
 */
public enum EventType implements ProtoEnum {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2),
    ;

    public final int value;

    private EventType(final int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
