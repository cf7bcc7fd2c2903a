package store;

/** A pair of values; kind 15 is ProgramActivity's content_program binding (day list, description). */
public final class WorkerWrapperHolder {
    public final int kind;
    public final Object first;
    public final Object second;

    public WorkerWrapperHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
