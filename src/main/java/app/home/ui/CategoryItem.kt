package app.home.ui

import app.exercise.ExerciseItem

/** One program section of the Home tab: its title, its programs, and whether it is the challenge section. */
class CategoryItem(val label: String, val items: List<ExerciseItem>, val isChallenge: Boolean)
