package model;

/** One exercise offered as a replacement: its id, the largest value offered for it, and its starting time (seconds or reps). */
public final class ExerciseRow {
    public final int id;
    public final int limit;
    public final int time;

    public ExerciseRow(int id, int limit, int time) {
        this.id = id;
        this.limit = limit;
        this.time = time;
    }
}
