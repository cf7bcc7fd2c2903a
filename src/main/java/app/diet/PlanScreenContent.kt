/*
 * Picks one piece of screen content by the integer given at construction and produces it when
 * invoked from composition. Compose calls invoke with its composer, which hands the call to
 * content, where a single when on kind chooses the branch. Most branches emit UI and return Unit,
 * while kinds 4 to 8 emit nothing and return a localized String label for an option value. The
 * argument is read only by the label kinds and by kind 11, and each of those expects its own type.
 */
package app.diet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.plan.PlanGoal
import mint.woman.female.workout.activity.ui.plan.PlanInjury
import mint.woman.female.workout.activity.ui.plan.PlanLevel
import mint.woman.female.workout.activity.ui.plan.PlanPace
import app.avatar.ThemeColors
import app.avatar.ScreenComponents
import androidx.compose.foundation.layout.navigationBarsPadding

/**
 * Composable content slots and option labels for the plan, workout and finish screens,
 * selected by [kind].
 */
class PlanScreenContent(val kind: Int) : (Any?, Composer, Int) -> Any? {

    // A class can't take a composable function type as its supertype (the compiler gives it no invoke with a
    // composer), so invoke hands its composer on to the composable content below.
    private val composable: @Composable (Any?) -> Any? = { content(it) }

    /**
     * The result is whatever content returns: Unit for UI kinds or a String for label kinds, so
     * callers must know which kind they built.
     */
    override fun invoke(arg0: Any?, composer: Composer, changed: Int): Any? =
        (composable as (Any?, Composer, Int) -> Any?).invoke(arg0, composer, changed)

    @Composable
    fun content(arg0: Any?): Any? = when (kind) {
        0 -> {
            ScreenComponents.sectionTitle(stringResource(R.string.txt_recipes))
            Unit
        }
        1 -> {
            Column(Modifier.fillMaxWidth().padding(vertical = 36.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("\ud83d\uddd3\ufe0f", fontSize = 44.sp)
                Spacer(Modifier.height(10.dp))
                Text(stringResource(R.string.txt_no_workout), color = ThemeColors.getPalette().colorSlot7, fontSize = 15.sp, textAlign = TextAlign.Center)
            }
            Unit
        }
        2 -> {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier.size(44.dp).clip(RoundedCornerShape(14.dp)).background(ThemeColors.getPalette().colorSlot3),
                    contentAlignment = Alignment.Center
                ) {
                    Text("\ud83c\udfcb\ufe0f\u200d\u2640\ufe0f", fontSize = 22.sp)
                }
                Spacer(Modifier.width(12.dp))
                // weight is the RowScope modifier, so this column takes all width left by the icon
                // box and the plus sign, which stays at the right edge.
                Column(Modifier.weight(1.0f)) {
                    Text(stringResource(R.string.txt_customize), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                    // Capped to one line with an ellipsis so long text cannot push the plus sign
                    // off the row.
                    Text(stringResource(R.string.txt_no_my_workout), color = ThemeColors.getPalette().colorSlot7, fontSize = 13.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
                Text("\uff0b", color = ThemeColors.getPalette().colorSlot1, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
            }
            Unit
        }
        // Kind 3 (the onboarding's plan-building stages) waits for OnboardingComponents, OnboardingDefaults,
        // OnboardingScreens and OnboardingStage: see README.
        4 -> stringResource(
            when {
                // Enum constants are matched by identity; null or any unlisted value falls to
                // pp_none.
                arg0 === PlanInjury.BACK -> R.string.pp_back
                arg0 === PlanInjury.KNEE -> R.string.pp_knee
                arg0 === PlanInjury.ARM_SHOULDER -> R.string.pp_shoulder
                arg0 === PlanInjury.WRIST -> R.string.pp_wrist
                // Unlike the enum cases, this one matches a plain string by equality, so the
                // argument may be either a PlanInjury or a String.
                arg0 == "no_jump" -> R.string.pp_jump_free
                else -> R.string.pp_none
            }
        )
        5 -> stringResource(
            when (arg0 as PlanLevel) {
                PlanLevel.BEGINNER -> R.string.beginner
                PlanLevel.INTERMEDIATE -> R.string.intermediate
                PlanLevel.ADVANCED -> R.string.advanced
            }
        )
        6 -> stringResource(
            when (arg0 as PlanGoal) {
                PlanGoal.LOSE_WEIGHT -> R.string.pp_goal_lose
                PlanGoal.BUILD_MUSCLE -> R.string.pp_goal_muscle
                PlanGoal.KEEP_FIT -> R.string.pp_goal_fit
            }
        )
        7 -> stringResource(
            when (arg0 as PlanPace) {
                PlanPace.SHORT -> R.string.pp_short
                PlanPace.STANDARD -> R.string.pp_standard
                PlanPace.LONG -> R.string.pp_long
            }
        )
        8 -> {
            // Casting once up front lets both whens below be exhaustive without an else branch.
            val pace = arg0 as PlanPace
            val name: String = stringResource(
                when (pace) {
                    PlanPace.SHORT -> R.string.pp_short
                    PlanPace.STANDARD -> R.string.pp_standard
                    PlanPace.LONG -> R.string.pp_long
                }
            )
            // Appends a fixed seconds figure to the pace name, e.g. STANDARD gives the pp_standard
            // text followed by " · 15s".
            val s: String = when (pace) {
                PlanPace.SHORT -> " · 10s"
                PlanPace.STANDARD -> " · 15s"
                PlanPace.LONG -> " · 25s"
            }
            name + s
        }
        // Kind 9 (the download section) waits for DownloadComponents: see README.
        10 -> {
            Text(stringResource(R.string.txt_reset), color = ThemeColors.getPalette().colorSlot1, fontWeight = FontWeight.SemiBold)
            Unit
        }
        11 -> {
            // The argument must be the scope of an enclosing BoxWithConstraints, because maxWidth
            // comes from it.
            with(arg0 as BoxWithConstraintsScope) {
                val labelWidth = 32.dp
                // Places each BMI threshold label along the scale, kept inside the available width
                for (value in listOf(15.0f, 18.5f, 25.0f, 30.0f, 40.0f)) {
                    // Maps 15..40 linearly onto the width, then centres the label on that point
                    // and clamps it. With maxWidth 300dp, 18.5 gives 3.5/25*300 - 16 = 26dp; 15
                    // gives -16dp, clamped to 0; 40 gives 284dp, clamped to 268dp.
                    val offsetX = ((value - 15.0f) / 25.0f * maxWidth - labelWidth / 2).coerceIn(0.dp, maxWidth - labelWidth)
                    // Whole thresholds print without a decimal, so 25.0 shows as "25" and 18.5
                    // stays "18.5".
                    val label = if (value % 1.0f == 0.0f) value.toInt().toString() else value.toString()
                    Text(
                        label,
                        modifier = Modifier.offset(x = offsetX, y = 0.dp).width(labelWidth),
                        color = ThemeColors.getPalette().colorSlot8,
                        fontSize = 11.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            Unit
        }
        12 -> {
            // The spacer has no size of its own and takes its height only from the navigation bar
            // inset.
            Spacer(Modifier.navigationBarsPadding())
            Unit
        }
        13 -> {
            Text("\u2197 " + stringResource(R.string.fin_share), color = ThemeColors.getPalette().colorSlot1, fontWeight = FontWeight.SemiBold)
            Unit
        }
        14 -> {
            Text(stringResource(R.string.fin_done), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Unit
        }
        15 -> {
            // Kinds 15 and 17 show the same text and differ only in styling: this one sets a size,
            // while 17 uses colorSlot1 with no size.
            Text("\u25b6  " + stringResource(R.string.quit_keep_going), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Unit
        }
        16 -> {
            Text(stringResource(R.string.quit_exit), color = ThemeColors.getPalette().colorSlot8, fontSize = 15.sp)
            Unit
        }
        17 -> {
            Text("\u25b6  " + stringResource(R.string.quit_keep_going), color = ThemeColors.getPalette().colorSlot1, fontWeight = FontWeight.SemiBold)
            Unit
        }
        18 -> {
            Text(stringResource(R.string.quit_skip), color = ThemeColors.getPalette().colorSlot8, fontSize = 15.sp)
            Unit
        }
        else -> {
            Text(stringResource(R.string.txt_save), fontSize = 17.sp, fontWeight = FontWeight.Medium)
            Unit
        }
    }
}
