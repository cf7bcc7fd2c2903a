package explore;

import java.util.function.ToIntFunction;

import app.exercise.ExerciseItem;

/**
 * Sort key of the filtered program list: the program id, so cards follow the catalog order.
 */
public final class BaseFragment implements ToIntFunction<ExerciseItem> {
    @Override
    public int applyAsInt(ExerciseItem item) {
        return item.getExerciseId();
    }
}
