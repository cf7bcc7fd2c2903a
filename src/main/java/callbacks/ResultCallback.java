package callbacks;

/** Receives the result of a background task (WorkoutTask's history loads post through it). */
public interface ResultCallback {
    void onResult(Object result);
}
