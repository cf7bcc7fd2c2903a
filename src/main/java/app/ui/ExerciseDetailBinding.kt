package app.ui

/** The state holder that WorkRunnable's kind 1 toggles a selected id in (a MutableLongState). */
class ExerciseDetailBinding(@JvmField val state: Any?)
