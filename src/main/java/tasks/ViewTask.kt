package tasks

import mint.woman.female.workout.custom.MuscleMapView

/** A view's redraw posted to the main thread; kind 4: the muscle map once its data is loaded. */
class ViewTask(val view: Any, val kind: Int) : Runnable {
    override fun run() {
        val map = view as MuscleMapView
        map.updateMatrix()
        map.requestLayout()
        map.invalidate()
    }
}
