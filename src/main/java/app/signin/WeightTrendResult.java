/*
 * Immutable summary of a weight change between two dates: the absolute and percent change, a trend
 * label, and the start and end weights and timestamps.
 */
package app.signin;

/**
 * Kết quả tính toán xu hướng cân nặng
 */
public final class WeightTrendResult {
    public final float weightChange;
    public final float percentChange;
    public final String trend;
    public final float startWeight;
    public final float endWeight;
    public final long startDate;
    public final long endDate;

    /**
     * The parameter order differs from the field order: the two dates come before the two weights.
     * Callers must pass startDate, endDate, startWeight, endWeight in that order.
     */
    public WeightTrendResult(float weightChange, float percentChange, String trend,
                           long startDate, long endDate, float startWeight, float endWeight) {
        this.weightChange = weightChange;
        this.percentChange = percentChange;
        this.trend = trend;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startWeight = startWeight;
        this.endWeight = endWeight;
    }

    @Override
    public final String toString() {
        return "WeightTrendResult{" +
                "weightChange=" + weightChange +
                ", percentChange=" + percentChange +
                ", trend='" + trend + '\'' +
                ", startWeight=" + startWeight +
                ", endWeight=" + endWeight +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                '}';
    }
}
