package messaging2;

import p9.c_2;

/**
 * a() returns the explicit code, so adding or reordering constants leaves existing codes
 * unchanged.
 */
public enum PlatformType implements c_2 {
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
    public final int a() {
        return this.value;
    }
}
