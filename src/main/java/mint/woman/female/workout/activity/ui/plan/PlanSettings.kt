/*
 * Holds one plan's choices as an immutable data class. Because every field has a default,
 * `PlanSettings()` describes a beginner, full-body, weight-loss plan with no injuries.
 */
package mint.woman.female.workout.activity.ui.plan

import kotlin.collections.emptySet

data class PlanSettings(
    val goal: PlanGoal = PlanGoal.LOSE_WEIGHT,
    val level: PlanLevel = PlanLevel.BEGINNER,
    val focus: Set<PlanFocus> = setOf(PlanFocus.FULL_BODY),
    val injuries: Set<PlanInjury> = emptySet(),
    val aerobic: PlanAerobic = PlanAerobic.MODERATE,
    val jumpFree: Boolean = false,
    val duration: PlanDuration = PlanDuration.MIN_10_20,
    val restPace: PlanPace = PlanPace.STANDARD,
    val stretch: PlanPace = PlanPace.STANDARD,
)
