package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt

/** Onboarding survey answers, step list and body measurements. */
class OnboardViewModel : ViewModel() {
    var loaded = false

    val profile = mutableStateMapOf<String, String>()
    val prefs = mutableStateMapOf<String, Int>()

    // ---- onboarding flow --------------------------------------------------
    val stepIndex = mutableIntStateOf(0)
    val planState: MutableState<OnboardingVariant> = mutableStateOf(OnboardingVariant.FULL)
    var stepsData: List<OnboardStep> = emptyList()
    val stepList: MutableState<List<OnboardStep>> = mutableStateOf(stepsData)

    // ---- measuring step ---------------------------------------------------
    val heightCm = mutableIntStateOf(165)
    val useMetricState: MutableState<Boolean> = mutableStateOf(true)
    val weightKg = mutableIntStateOf(70)
    val metricFlag: MutableState<Boolean> = mutableStateOf(true)
    val age = mutableIntStateOf(25)
    val targetWeight = mutableIntStateOf(0)

    /** Journey length: the weight gap at 0.085 per day, kept within 21..120. */
    fun maxScale(): Int {
        // The gap is rounded to 0.1 kg first: 70 to 66.5 kg gives 3.5 / 0.085 = 41.2, so 41 days.
        val span = ((abs(startWeight() - currentWeight()) * 10f).roundToInt() / 10f / 0.085f).roundToInt()

        return span.coerceIn(21, 120)
    }

    /** Days of the journey with progress, from the weight gap and the frequency/activity answers. */
    fun reachedDays(): Int {
        // One day per 0.1 kg of gap, rounded up.
        val cadence = ceil((abs(startWeight() - currentWeight()) * 10f).roundToInt() / 10f / 0.1f).toInt()
        val neededDays = maxScale()
        val frequency = prefs["frequency"] ?: 2
        val activity = prefs["activity"] ?: 2
        // maxScale() is at least 21, so the upper bound is at least 10 and coerceIn never gets an
        // empty range. Example: 41 days, frequency 2, activity 2 gives 41 - 10 = 31, then max(31,
        // 35) = 35.
        val endGap = Math.max(neededDays - (frequency * 2 + 4 + activity).coerceIn(4, maxScale() / 2), Math.max(cadence, 14))
        val stepsMax = maxScale()

        return if (endGap > stepsMax) stepsMax else endGap
    }

    /** Days of the journey left after [reachedDays], never negative. */
    fun remainingCount(): Int {
        val l = maxScale()
        val k = reachedDays()

        return if (l - k < 0) 0 else l - k
    }

    /** The step currently on screen. */
    fun currentStep(): OnboardStep {
        val list = steps()
        val index = stepIndex.intValue
        // Needs a non-empty step list: with none, lastIndex is -1 and coerceIn throws.
        val min = index.coerceIn(0, list.lastIndex)

        return list[min]
    }

    /** The active step sequence. */
    fun steps(): List<OnboardStep> {
        return stepList.value
    }

    /** Goal weight guess (kg) from the current weight and the answered goal. */
    fun goalWeight(): Float {
        val diff = currentWeight()
        val goal = profile["goal"]

        val rawGoal = when (goal) {
            "build_muscle" -> diff + Math.max(1.5f, 0.02f * diff)
            "keep_fit" -> diff - Math.max(1f, 0.015f * diff)
            else -> diff - Math.max(2f, 0.035f * diff)
        }

        // Rounds to one decimal; with no goal answered, 100 kg gives 100 - 3.5 = 96.5.
        return (rawGoal * 10f).roundToInt() / 10f
    }

    /** Target weight in kg: the entered target if there is one, else [goalWeight]. */
    fun startWeight(): Float {
        val button = targetWeight
        val entered = button.intValue

        return if (entered > 0) {
            val component = button.intValue
            // The target is stored in the active unit: 150 lb becomes 68.0 kg.
            val g = ((if (isMetric()) component.toFloat() else component / 2.20462f) * 10f).roundToInt()

            g / 10f
        } else {
            goalWeight()
        }
    }

    /** Current weight in kg (the stored value is in the active unit). */
    fun currentWeight(): Float {
        val metric = isMetric()
        val d = weightKg

        return if (metric) {
            d.intValue.toFloat()
        } else {
            d.intValue / 2.20462f
        }
    }

    /** Global Metric (true) vs Imperial (false), for the whole app. */
    fun isMetric(): Boolean {
        return metricFlag.value
    }

    /** Progress (0..1) of the current step within its section; 0 outside sections 1–4. */
    fun sectionProgress(): Float {
        val section = currentStep().section
        if (section in 1..4) {
            val indices = steps().indices.filter { steps()[it].section == section }
            val first = indices.firstOrNull()
            if (first != null) {
                val last = indices.lastOrNull()
                if (last != null) {
                    if (last == first) {
                        return 1f
                    }
                    // For a section spanning indices 3..6, step 4 gives (4 - 3 + 1) / 4 = 0.5.
                    return (stepIndex.intValue - first + 1).toFloat() / (last - first + 1)
                }
            }
        }
        return 0f
    }

    /** Switches the unit, converting the stored weight and target (if set). */
    fun setMetric(metric: Boolean) {
        // Without this guard, choosing the same unit again would convert the stored numbers a
        // second time.
        if (metric == isMetric()) {
            return
        }
        val weight = weightKg.intValue.toFloat()
        // Round trips can drift by one unit: 70 kg gives 154 lb, which comes back as 69.85,
        // rounded to 70.
        weightKg.intValue = (if (metric) weight / 2.20462f else weight * 2.20462f).roundToInt()
        // A target of 0 means none was entered, and it stays 0.
        if (targetWeight.intValue > 0) {
            val target = targetWeight.intValue.toFloat()
            targetWeight.intValue = (if (metric) target / 2.20462f else target * 2.20462f).roundToInt()
        }
        metricFlag.value = metric
    }

    // ---- the names the step screens read ----------------------------------
    val steps: List<OnboardStep> get() = steps()
    val currentStep: OnboardStep get() = currentStep()
    val page get() = stepIndex
    val ageYears get() = age

    fun progress(): Float = sectionProgress()

    /** Target weight in kg, see [startWeight]. */
    fun targetWeight(): Float = startWeight()

    companion object {
        @JvmField
        val SECTIONS = intArrayOf(1, 2, 3, 4)

        /** The date [days] days from today. */
        @JvmStatic
        fun daysFromNow(days: Int): Date {
            val instance = Calendar.getInstance()
            // Calendar.add rolls over into the next or previous year, and negative days go
            // backwards.
            instance.add(Calendar.DAY_OF_YEAR, days)
            return instance.time
        }
    }
}
