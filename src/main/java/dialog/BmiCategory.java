package dialog;

/** One band of BMIView's bar: where it starts (for gender "0" and for gender "1"), its key, colour and name. */
public final class BmiCategory {
    public final float threshold;
    public final float thresholdFemale;
    public final int key;
    public final int color;
    public final String description;

    public BmiCategory(float threshold, float thresholdFemale, int key, int color, String description) {
        this.threshold = threshold;
        this.thresholdFemale = thresholdFemale;
        this.key = key;
        this.color = color;
        this.description = description;
    }

    /** USER_GENDER "1" is female (GenderClickListener), any other value uses the first threshold. */
    public float threshold(int gender) {
        return gender == 1 ? thresholdFemale : threshold;
    }
}
