package app.signin;

/**
 * Ad callbacks of a screen that only preloads interstitials for later: nothing waits on them, so no call is
 * overridden.
 */
public final class AdResultListener extends TextResolver {
    public AdResultListener(int kind) {
        super(kind);
    }
}
