package app.fitness.ui

/** The exercise screen's host: told when an exercise is done and on each second of a timed one. */
interface PlayListener {
    fun onActionComplete()
    fun onCountdownTick(currentTime: Int)
}
