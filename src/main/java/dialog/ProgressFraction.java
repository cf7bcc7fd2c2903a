/*
 * Supplies, as a boxed Float, how far numerator has come toward denominator.
 */
package dialog;

/** Computes numerator / denominator, clamped to the range 0..1. */
public final class ProgressFraction implements kotlin.jvm.functions.Function0 {
    public final int numerator;
    public final int denominator;

    public ProgressFraction(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public final Object invoke() {
        // 3/4 gives 0.75 and 5/4 gives 1.0. A zero denominator gives infinity, which is clamped to
        // 1, or NaN for 0/0, which comes back unchanged.
        float percent = kotlin.ranges.RangesKt.coerceIn(((float) this.numerator) / ((float) this.denominator), 0.0f, 1.0f);
        return percent;
    }
}
