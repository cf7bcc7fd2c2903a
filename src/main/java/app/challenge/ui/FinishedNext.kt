package app.challenge.ui

import app.exercise.ExerciseItem

/**
 * The program offered next, with its display title and subtitle.
 */
data class FinishedNext(val program: ExerciseItem, val title: String, val subtitle: String)
