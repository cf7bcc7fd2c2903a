package app.fitness.ui

/** The rest screen's host: shows the exercise screen when the rest ends or is skipped. */
interface RestListener {
    fun showReadyScreen()
}
