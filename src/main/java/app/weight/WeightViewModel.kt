package app.weight

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import prefs.PreferenceStore
import java.util.Calendar
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mint.woman.female.workout.utils.UserDatabase

/**
 * Holds the weight-entry form state and applies edits to it.
 *
 * - Loads the stored weight/height/waist preferences on creation.
 * - Exposes a single [state] flow.
 * - Applies edits to the state via the setter methods below.
 */
class WeightViewModel(application: Application) : AndroidViewModel(application) {

    val settings              = PreferenceStore.getInstance(application)
    val userDao               = UserDatabase.getInstance(application).userDao()

    private val _state = MutableStateFlow(
        run {
            val kg       = settings.isKgEnabled()
            val savedW   = settings.getWeightValue()       // canonical kg
            // 175 cm and 75 cm apply when nothing is stored under these keys.
            val savedH   = settings.prefs.getFloat("CURRENT_HEIGHT", 175f)   // cm
            val savedWst = settings.prefs.getFloat("CURRENT_WAIST", 75f)     // cm

            // Both the cm and the feet/inches texts are filled so either unit shows a matching
            // value.
            val hSplit = splitFeetInches(savedH)
            val wSplit = splitFeetInches(savedWst)

            WeightEntryState(
                weightText        = fmt1(if (kg) savedW else savedW / 0.45359236f),
                isKg              = kg,
                heightCmText      = fmt1(savedH),
                heightFeetText    = hSplit.first.toString(),
                heightInchesText  = fmt1(hSplit.second),
                waistCmText       = fmt1(savedWst),
                waistFeetText     = wSplit.first.toString(),
                waistInchesText   = fmt1(wSplit.second),
                heightExpanded    = false,
                waistExpanded     = false,
                heightCmExact     = null,
                waistCmExact      = null,
                dateMillis        = System.currentTimeMillis(),
                isToday           = true,
                previousKg        = null,
                saving            = false
            )
        }
    )
    /**
     * Read-only view; every change goes through _state.update.
     */
    val state: StateFlow<WeightEntryState> = _state.asStateFlow()
    /** The same state for the picker's edit actions (ScreenActionHandler's weight kinds), which update it in place. */
    val uiState: MutableStateFlow<WeightEntryState> get() = _state

    // ----------------------------------------------------------------
    // Init: load today's entry (if any)
    // ----------------------------------------------------------------

    init {
        loadTodayEntry()
    }

    fun loadTodayEntry() {
        val dayMs = _state.value.dateMillis
        val cal = Calendar.getInstance().apply {
            timeInMillis = dayMs
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0);      set(Calendar.MILLISECOND, 0)
        }
        val todayStart = cal.timeInMillis
        cal.add(Calendar.DAY_OF_YEAR, 1)
        val todayEnd = cal.timeInMillis - 1L

        viewModelScope.launch(Dispatchers.IO) {
            // Only the first emission is used; with no stored entry, or one dated before today's
            // midnight, the preference values stay.
            val latest = userDao.getLatestUserFlow().firstOrNull() ?: return@launch
            if (latest.dateMillis < todayStart) return@launch

            // isKg is read when the update applies, so the weight shows in whichever unit is
            // active then.
            _state.update { s ->
                val hSplit = splitFeetInches(latest.height)
                // targetWeight holds the waist in cm, as saveWeightAction stores it.
                val wSplit = splitFeetInches(latest.targetWeight)
                s.copy(
                    weightText       = fmt1(if (s.isKg) latest.weight else latest.weight / 0.45359236f),
                    heightCmText     = fmt1(latest.height),
                    heightFeetText   = hSplit.first.toString(),
                    heightInchesText = fmt1(hSplit.second),
                    waistCmText      = fmt1(latest.targetWeight),
                    waistFeetText    = wSplit.first.toString(),
                    waistInchesText  = fmt1(wSplit.second),
                    previousKg       = latest.weight
                )
            }
        }
    }

    // ----------------------------------------------------------------
    // Public mutation methods
    // Each returns immediately after updating _state.
    // ----------------------------------------------------------------

    /** User edited the weight text field & toggled kg/lbs. */
    fun onWeightChanged(text: String, isKg: Boolean) {
        _state.update { it.copy(weightText = text, isKg = isKg) }
    }

    /** User edited one of the three height fields (cm / feet / inches). */
    fun onHeightChanged(cmText: String, feetText: String, inchesText: String, isKg: Boolean) {
        // With heightCmExact null, heightCm is parsed from these texts in the given unit.
        _state.update { s ->
            s.copy(
                heightCmText     = cmText,
                heightFeetText   = feetText,
                heightInchesText = inchesText,
                heightCmExact    = null,   // manual edit replaces the exact value
                isKg             = isKg
            )
        }
    }

    /** User edited one of the three waist fields (cm / feet / inches). */
    fun onWaistChanged(cmText: String, feetText: String, inchesText: String, isKg: Boolean) {
        _state.update { s ->
            s.copy(
                waistCmText    = cmText,
                waistFeetText  = feetText,
                waistInchesText = inchesText,
                waistCmExact   = null,         // manual edit replaces the exact value
                isKg           = isKg
            )
        }
    }

    /** Toggled unit selection to kg/lbs (in-memory only; not persisted). */
    fun onUnitChanged(isKg: Boolean) {
        _state.update { it.copy(isKg = isKg) }
    }

    /**
     * Sets the height from [exactCm], given in cm for metric or in inches otherwise.
     *
     * Stores the rounded, clamped cm value in [WeightEntryState.heightCmExact]
     * and refreshes the display fields (cm / feet / inches).
     *
     * Clamped to the valid range 80–250 cm to match [WeightEntryState.isValid].
     */
    fun setHeightCm(exactCm: Float) {
        // Metric heights snap to whole cm and imperial to half inches, e.g. 70.3 in becomes 70.5
        // in, 179.07 cm.
        val clamped = roundAndClamp(exactCm, stepKg = 1f, min = 80f, max = 250f)
        _state.update { s ->
            updateFromCm(s, cm = clamped).copy(heightCmExact = clamped)
        }
    }

    /**
     * Sets the waist from [exactCm], given in cm for metric or in inches otherwise.
     *
     * Stores the rounded, clamped cm value in [WeightEntryState.waistCmExact]
     * and refreshes the display fields (cm / feet / inches).
     *
     * Clamped to the valid range 50–200 cm to match [WeightEntryState.isValid].
     */
    fun setWaistCm(exactCm: Float) {
        // Metric waist snaps to 0.5 cm; imperial still snaps to half inches before conversion.
        val clamped = roundAndClamp(exactCm, stepKg = 0.5f, min = 50f, max = 200f)
        _state.update { s ->
            updateFromCm(s, cmWaist = clamped).copy(waistCmExact = clamped)
        }
    }

    /**
     * Updates the weight field with [exactWeightKg], given in the active unit
     * ([WeightEntryState.isKg]).
     */
    fun setWeight(exactWeightKg: Float) {
        // 66.13868 and 330.6934 lbs are 30 and 150 kg at 0.45359236 kg per lb; e.g. 72.46 rounds
        // to 72.5.
        val isKg = _state.value.isKg
        // Clamp to 30–150 kg (or the same range in lbs) and round to one decimal.
        val rounded = (exactWeightKg.coerceIn(
            if (isKg) 30f else 66.13868f,
            if (isKg) 150f else 330.6934f
        ) * 10).roundToInt() / 10f
        _state.update { s ->
            s.copy(weightText = "%.1f".format(Locale.getDefault(), rounded))
        }
    }

    /**
     * Rounds a value to the unit's step (0.5 for imperial), converts inches to cm
     * when not metric, and clamps the result to [min]..[max].
     */
    private fun roundAndClamp(exactCm: Float, stepKg: Float, min: Float, max: Float): Float {
        // The clamp runs after the inch-to-cm conversion, so min and max are always in cm.
        val isKg = _state.value.isKg
        val step = if (isKg) stepKg else 0.5f
        // E.g. 80.4 with step 1 gives 80.0, with step 0.5 gives 80.5.
        val rounded = (exactCm / step).roundToInt() * step
        return (if (isKg) rounded else rounded * 2.54f).coerceIn(min, max)
    }

    /**
     * Saves the entry for the date stored in [WeightEntryState.dateMillis]
     * when the form is valid.
     *
     * @param onSaved Lambda called after saving.
     */
    fun save(onSaved: () -> Unit) {
        // This snapshot is what gets saved, even if the form changes while the save runs.
        val s = _state.value
        if (!s.isValid) return

        // isValid already requires all three to parse; these lines only unwrap them.
        val finalWeightKg = s.weightKg ?: return
        val finalHeightCm = s.heightCm ?: return
        val finalWaistCm  = s.waistCm  ?: return

        // Set before the coroutine starts, so isValid turns false and a repeated call returns
        // early.
        _state.update { it.copy(saving = true) }

        // Database work runs on IO; saveWeightAction switches to Main itself afterwards.
        viewModelScope.launch(Dispatchers.IO) {
            saveWeightAction(
                viewModel   = this@WeightViewModel,
                state       = s,
                weightKg    = finalWeightKg,
                heightCm    = finalHeightCm,
                waistCm     = finalWaistCm,
                onSaved     = onSaved
            )
        }
    }

    /** The save has landed: the form can be saved again. */
    fun finishSaving() {
        _state.update { it.copy(saving = false) }
    }

    companion object {
        /**
         * Returns a copy of [p] with the height and/or waist cm/feet/inches
         * display fields refreshed from the supplied cm values.
         *
         * Pass `null` for [cm] or [cmWaist] to leave that group unchanged.
         */
        fun updateFromCm(p: WeightEntryState, cm: Float? = null, cmWaist: Float? = null): WeightEntryState {
            // E.g. 177.8 cm is 70 in, giving 5 ft 10.0 in.
            val (hFeet, hInches) = if (cm != null) {
                val totalInches = cm / 2.54f
                var feet = floor(totalInches / 12f).toInt()
                // Inches round to one decimal, e.g. 182.8 cm gives 11.97, rounded to 12.0, which
                // then becomes 6 ft 0.0 in.
                var inches = ((totalInches - feet * 12) * 10).roundToInt() / 10f
                // Rounded inches of 12.0 roll over into the next foot.
                if (inches >= 12f) {
                    feet++
                    inches -= 12f
                }
                Pair(feet, inches)
            } else Pair(0, 0f)
            val (wFeet, wInches) = if (cmWaist != null) {
                val totalInches = cmWaist / 2.54f
                var feet = floor(totalInches / 12f).toInt()
                var inches = ((totalInches - feet * 12) * 10).roundToInt() / 10f
                if (inches >= 12f) {
                    feet++
                    inches -= 12f
                }
                Pair(feet, inches)
            } else Pair(0, 0f)

            // A group passed as null keeps its current texts, so the Pair(0, 0f) placeholder is
            // never shown.
            return p.copy(
                heightCmText     = cm?.let { "%.1f".format(Locale.getDefault(), it) } ?: p.heightCmText,
                heightFeetText   = if (cm != null) hFeet.toString() else p.heightFeetText,
                heightInchesText = cm?.let { "%.1f".format(Locale.getDefault(), hInches) } ?: p.heightInchesText,
                waistCmText      = cmWaist?.let { "%.1f".format(Locale.getDefault(), it) } ?: p.waistCmText,
                waistFeetText    = if (cmWaist != null) wFeet.toString() else p.waistFeetText,
                waistInchesText  = cmWaist?.let { "%.1f".format(Locale.getDefault(), wInches) } ?: p.waistInchesText
            )
        }
    }
}
