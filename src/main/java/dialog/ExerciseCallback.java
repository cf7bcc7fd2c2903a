/*
 * Callback through which a selected ActionStep is passed to its implementer.
 */
package dialog;

import app.exercise.ActionStep;

public interface ExerciseCallback {
    void onExerciseSelected(ActionStep action);
}
