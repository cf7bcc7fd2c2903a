/*
 * Draws one of two Home sections chosen by kind, reading HomeState values while composing. Kind 0
 * lists the week's exercises as tappable rows. Each row shows layered images, a name, and either a
 * progress bar or a minutes label. Any other kind shows the weekly goal header with an edit
 * button, a row of day cells and an animated bar of weekDone over goal. Taps go to a
 * HomeActionHandler built per exercise, or to fragment.onEditGoal.
 */
package app.home.ui

import android.widget.ImageView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ScreenComponents
import app.avatar.ThemeColors
import java.util.Locale
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.home.HomeFragment

/**
 * Holds the state and fragment that Content reads from. Kind is fixed at construction and picks
 * the branch.
 */
class WeekSectionContent(
    @JvmField val state: HomeState,
    @JvmField val fragment: HomeFragment,
    @JvmField val kind: Int
) {
    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                Text(stringResource(R.string.txt_this_week), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                for (exercise in state.exercises.value) {
                    // Keying by exerciseId keeps each row's remembered handler tied to its
                    // exercise when the list changes order or size.
                    key(exercise.exerciseId) {
                        // The 12 dp gap is used above every row, including the first, so the title
                        // is also 12 dp from the first row. The same gap separates the image from
                        // the texts.
                        val gap = 12f
                        Spacer(Modifier.height(gap.dp))
                        val corner = 14f
                        // A new handler is built only when fragment or exercise changes, so
                        // recomposition reuses it. The value 3 is passed through unchanged.
                        val onClick = remember(fragment, exercise) { HomeActionHandler(fragment, exercise, 3) }
                        // Row node holding the image, the texts and the chevron of one exercise
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(corner.dp))
                                .clickable(onClick = onClick),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Box node with the layered exercise images
                            // The cover is drawn first and the foreground second, so swapping the two
                            // calls changes which image lies on top.
                            Box(Modifier.size(58.dp).clip(RoundedCornerShape(corner.dp))) {
                                // Loads the main image, with the background image URL as the
                                // fallback.
                                ScreenComponents.loadImage(
                                    ScreenComponents.imageUrl(exercise), Modifier.fillMaxSize(),
                                    fallbackUrl = ScreenComponents.backgroundImageUrl(exercise)
                                )
                                // FIT_CENTER keeps the thumbnail's aspect ratio inside the 58 dp
                                // box instead of cropping it.
                                ScreenComponents.loadImage(
                                    ScreenComponents.thumbnailUrl(exercise), Modifier.fillMaxSize(), ImageView.ScaleType.FIT_CENTER
                                )
                            }
                            Spacer(Modifier.width(gap.dp))
                            // Column node with the exercise texts
                            Column(Modifier.weight(1.0f)) {
                                val name = exercise.name
                                Text(name, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 2)
                                val smallGap = 6f
                                Spacer(Modifier.height(smallGap.dp))
                                // The total > 0 check keeps the division below from dividing by
                                // zero. Any other exercise type, or a zero total, gets the minutes
                                // label instead.
                                if (exercise.getExerciseType() == 1 && exercise.getTotal() > 0) {
                                    // An exercise with no entry in the progress map gets null,
                                    // which the next line treats as 0.
                                    val progress = state.progress.value[exercise.getExerciseId()]
                                    // For example, progress 3 with total 12 gives 0.25.
                                    val fraction = (progress ?: 0).toFloat() / exercise.getTotal()
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        // The 6 dp smallGap also serves as the bar's height.
                                        ScreenComponents.highlightBox(fraction, Modifier.weight(1.0f), progressHeightDp = smallGap.dp)
                                        Spacer(Modifier.width(8.dp))
                                        // toInt truncates, so 0.333 shows as "33%" and 0.25 as
                                        // "25%".
                                        val percent = "${(fraction * 100).toInt()}%"
                                        Text(
                                            percent, color = ThemeColors.colors().primary,
                                            fontSize = 13.sp, fontWeight = FontWeight.Bold
                                        )
                                    }
                                } else {
                                    // Passes exercise.total as the format argument of the
                                    // x_minutes string.
                                    Text(
                                        stringResource(R.string.x_minutes, exercise.total),
                                        color = ThemeColors.colors().secondaryText, fontSize = 13.sp
                                    )
                                }
                            }
                            val chevronColor = ThemeColors.colors().hintText
                            Text("\u203a", Modifier.padding(start = 8.dp), color = chevronColor, fontSize = 26.sp)
                        }
                    }
                }
            }
            else -> {
                // Header row with the title, the counter and the edit button
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Locale.ROOT makes the uppercase mapping independent of the device language.
                    val uppercase = stringResource(R.string.txt_week_goal)
                        .uppercase(Locale.ROOT)
                    Text(
                        uppercase, Modifier.weight(1.0f),
                        fontSize = 18.sp, fontWeight = FontWeight.Bold
                    )
                    // Shows done over goal, for example "3/5".
                    Text(
                        "${state.weekDone.value}/${state.goal.value}", color = ThemeColors.colors().primary,
                        fontSize = 18.sp, fontWeight = FontWeight.Bold
                    )
                    Spacer(Modifier.width(10.dp))
                    Box(
                        Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(ThemeColors.colors().accent)
                            .clickable(onClick = fragment::onEditGoal),
                        contentAlignment = Alignment.Center
                    ) {
                        // The glyph is drawn in the primary color on the accent circle, matching
                        // the premium button's style.
                        Text("\u270e", color = ThemeColors.colors().primary, fontSize = 16.sp)
                    }
                }
                val sectionGap = 14f
                Spacer(Modifier.height(sectionGap.dp))
                // Row with one cell per week day
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // Draws one DayItem per weekDays entry. SpaceBetween spreads the cells across
                    // the full width.
                    for (day in state.weekDays.value) {
                        HomeComposables.DayItem(day)
                    }
                }
                Spacer(Modifier.height(sectionGap.dp))
                val goal = state.goal.value
                // A goal of 0 or less gives 0 instead of dividing. For example, weekDone 3 with
                // goal 4 gives 0.75.
                val target = if (goal > 0) state.weekDone.value.toFloat() / goal else 0.0f
                // Each time target changes, the bar moves from its last value to the new one over
                // 700 ms. The first composition starts at the target.
                val progress by animateFloatAsState(target, tween(700), label = "brineRex")
                ScreenComponents.highlightBox(progress, Modifier.fillMaxWidth())
            }
        }
    }

}
