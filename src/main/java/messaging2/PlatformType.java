package messaging2;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * getNumber() returns the explicit code, so adding or reordering constants leaves existing codes
 * unchanged.
 */
public enum PlatformType implements ProtoEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3),
    ;


    public final int value;

    private PlatformType(final int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
