package app.explore

import app.exercise.ExerciseCategory
import app.exercise.ExerciseItem

/**
 * One section of the explore screen: its title, an optional subtitle, its layout ([item]), and the program
 * groups or the programs it shows.
 */
class ExploreSection(
    val title: String,
    val subtitle: String? = null,
    val item: BodyHotspot,
    val categories: List<ExerciseCategory> = emptyList(),
    val items: List<ExerciseItem> = emptyList(),
)
