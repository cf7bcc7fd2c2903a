/*
 * Pairs a chosen ExerciseItem program with its int index in one immutable holder.
 */
package app.signin;

import app.exercise.ExerciseItem;

public final class ProgramSelection {
    public final ExerciseItem program;
    public final int index;

    public ProgramSelection(ExerciseItem program, int index) {
        this.program = program;
        this.index = index;
    }
}
