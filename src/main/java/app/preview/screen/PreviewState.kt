/*
 * Holds the preview screen's values, each in its own Compose snapshot state, so composables that
 * read one recompose when it changes. Four setters exist, for difficulty, title, items and
 * loading, and setItems also advances a version counter.
 */
package app.preview.screen

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import java.util.ArrayList

// Observable state store for the preview screen.
class PreviewState {
    val selectedDay = mutableStateOf(null as Any?)
    val pendingDay = mutableStateOf(null as Any?)
    val searchQuery = mutableStateOf("")
    val scrollIndex = mutableIntStateOf(0)
    val scrollOffset = mutableIntStateOf(0)
    val items = mutableStateOf(null as ArrayList<*>?)
    val itemsVersion = mutableIntStateOf(0)
    val ready = mutableStateOf(false)
    val showHeader = mutableStateOf(true)
    val workoutMode = mutableStateOf(GoButtonState.GO)
    val title = mutableStateOf("")
    val warmUpEnabled = mutableStateOf(true)
    val difficulty = mutableFloatStateOf(1.0f)
    val loading = mutableStateOf(false)
    val downloading = mutableStateOf(false)
    val showDifficulty = mutableStateOf(true)
    /**
     * Starts at 100, the value for which PreviewLazyContent leaves out the difficulty row.
     */
    val difficultyLevel = mutableIntStateOf(100)
    val errorMessage = mutableStateOf(null as Any?)
    val downloadStatus = mutableStateOf(null as DownloadStatus?)
    val coachVoiceName = mutableStateOf(null as String?)

    val isReady: Boolean
        get() = ready.value as Boolean

    fun setDifficulty(level: Float) {
        difficulty.floatValue = level
    }

    fun setTitle(v: String) {
        title.value = v
    }

    fun setItems(list: ArrayList<*>?) {
        // Stores a copy, so later changes to the caller's list do not reach this state; null
        // clears the items.
        items.value = list?.let { ArrayList(it) }
        // The counter rises on every call, null included (0 becomes 1), so readers see a change
        // even when the new list equals the old one.
        itemsVersion.intValue = itemsVersion.intValue + 1
    }

    fun setLoading(v: Boolean) {
        loading.value = v
    }
}
