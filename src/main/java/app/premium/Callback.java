package app.premium;

/**
 * A decrypted workout video's receiver: WorkoutVideoCache hands the file to WorkoutTask, which plays it in the
 * target picked by kind (12 PlayFragment, 17 RestFragment, 18 VideoDemoFragment).
 */
public final class Callback {
    public final Object target;
    public final int kind;

    public Callback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
