package app.home.ui

import androidx.compose.runtime.mutableStateOf
import app.exercise.ExerciseItem

/** The Home tab's UI state, written by HomeFragment and its loaders and read by HomeComposables. */
class HomeState {
    val title = mutableStateOf("")
    val subtitle2 = mutableStateOf("")
    val streak = mutableStateOf(0)
    val suggestion = mutableStateOf<ExerciseItem?>(null)
    val subtitle = mutableStateOf("")
    val promoEndTime = mutableStateOf<Long?>(null)
    val isPremium = mutableStateOf(false)
    val plan = mutableStateOf<ExerciseItem?>(null)
    val progress = mutableStateOf<Map<Int, Int>>(emptyMap())
    val exercises = mutableStateOf<List<ExerciseItem>>(emptyList())
    val weekDays = mutableStateOf<List<WeekDay>>(emptyList())
    val weekDone = mutableStateOf(0)
    val goal = mutableStateOf(0)
    val sections = mutableStateOf<List<CategoryItem>>(emptyList())
    val showFirstWorkout = mutableStateOf(false)
    val showDialog = mutableStateOf(false)
    val dialogInfo = mutableStateOf<Any?>(null)
}
