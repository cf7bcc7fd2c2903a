package app.binding

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import app.exercise.WorkoutRecord

/**
 * The history screen's state: the first instant of the month shown, the first day of the week (a
 * Calendar weekday, 1 = Sunday), the selected day (0 = every day), the month's workouts and
 * whether they are still loading.
 */
class ExerciseDetailBinding {
    @JvmField val currentMillis = mutableLongStateOf(0L)
    @JvmField val weekStart = mutableStateOf(1)
    @JvmField val selectedDay = mutableLongStateOf(0L)
    @JvmField val records = mutableStateOf<List<WorkoutRecord>>(emptyList())
    @JvmField val isLoading = mutableStateOf(true)
}
