package app.preview.screen

import Z.d0_2
import Z.e0_2

import java.util.ArrayList

// Observable state store for the preview screen.
class PreviewState {
    val selectedDay = Z.b_2.s(null as Any?)
    val pendingDay = Z.b_2.s(null as Any?)
    val searchQuery = Z.b_2.s("")
    val scrollIndex = e0_2(0)
    val scrollOffset = e0_2(0)
    val items = Z.b_2.s(null as ArrayList<*>?)
    val itemsVersion = e0_2(0)
    val ready = Z.b_2.s(false)
    val showHeader = Z.b_2.s(true)
    val workoutMode = Z.b_2.s(GoButtonState.GO)
    val title = Z.b_2.s("")
    val warmUpEnabled = Z.b_2.s(true)
    val difficulty = d0_2(1.0f)
    val loading = Z.b_2.s(false)
    val downloading = Z.b_2.s(false)
    val showDifficulty = Z.b_2.s(true)
    /**
     * Starts at 100; any other value adds the difficulty row while not ready.
     */
    val difficultyLevel = e0_2(100)
    val errorMessage = Z.b_2.s(null as Any?)

    val isReady: Boolean
        get() = ready.value as Boolean

    fun setDifficulty(level: Float) {
        difficulty.g(level)
    }

    fun setTitle(v: String) {
        title.value = v
    }

    fun setItems(list: ArrayList<*>?) {
        // Stores a copy, so later edits to the caller's list don't change state; null stays null.
        items.value = list?.let { ArrayList(it) }
        // Bumped on every call, even for null or the same list, so observers see each replacement.
        itemsVersion.g(itemsVersion.f() + 1)
    }

    fun setLoading(v: Boolean) {
        loading.value = v
    }
}
