package ui

import app.explore.ComposeLambda

/** The goal icons, each drawn by one of the ComposeLambda draw variants (13, 14, 15). */
object GoalCatalog {
    val goalIcons: List<ComposeLambda> = listOf(ComposeLambda(13), ComposeLambda(14), ComposeLambda(15))
}
