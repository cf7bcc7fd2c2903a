/*
 * Immutable holder bundling a count, an enabled flag and a level, all fixed at construction.
 */
package app.signin;

public final class RuleState {
    public final int count;
    public final boolean enabled;
    public final int level;

    public RuleState(int count, boolean enabled, int level) {
        this.count = count;
        this.enabled = enabled;
        this.level = level;
    }
}
