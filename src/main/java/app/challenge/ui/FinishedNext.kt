/*
 * Next workout offered after finishing, with its program name and title.
 */
package app.challenge.ui

import app.exercise.ExerciseItem

data class FinishedNext(val workout: ExerciseItem, val program: String, val title: String)
