/*
 * Turns a float height into a label by first rounding it to the nearest integer. The result is a
 * plain number unless the metric flag is false and the feet-inches flag is true.
 */
package app.weight;

import kotlin.math.MathKt;

import kotlin.jvm.functions.Function1;

public final class HeightLabelFormatter implements Function1 {
    public final boolean feetInches;
    public final boolean metric;

    public HeightLabelFormatter(boolean metric, boolean feetInches) {
        this.metric = metric;
        this.feetInches = feetInches;
    }

    @Override
    public final Object invoke(Object value) {
        int value2 = MathKt.roundToInt(((Float) value).floatValue());
        if (this.metric || !this.feetInches) {
            return String.valueOf(value2);
        }
        // Treats the rounded value as total inches. For example, 70 gives 70 / 12 = 5 and 70 % 12
        // = 10, producing 5'10".
        StringBuilder sb = new StringBuilder();
        sb.append(value2 / 12);
        sb.append('\'');
        return sb.append(value2 % 12).append('\"').toString();
    }
}
