/*
 * Renders the body of one report dashboard card from a ReportViewModel, with the layout chosen on
 * each composition by the integer kind given at construction. The data shown comes from the view
 * model's state values, read directly during composition. Input from the unit toggle and the week
 * selector goes back through ReportStateUpdater callbacks built against the same view model.
 * Chart, gauge, progress section, metric rows and badge icon are drawn by other composables or a
 * classic View; this class arranges them and derives their inputs.
 */
package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import mint.woman.female.workout.R
import app.avatar.ThemeColors
import app.binders.ViewBinder
import app.widgets.ViewFactory

// Card body: 0 = minutes/calories chart, 1 = BMI, 2 = weekly progress, otherwise badges.
class DashboardCardContent(
    val state: ReportViewModel,
    val kind: Int,
) {
    /**
     * Children are emitted into the calling column in the order written. Each header Row gives its
     * title weight(1f), so the trailing control or link stays pushed to the right edge.
     */
    @Composable
    fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(if (state.isMinutesMode()) R.string.rec_minutes_title else R.string.txt_calories_chart),
                        modifier = Modifier.weight(1f),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // remember(state) keeps one callback object per view model across
                    // recompositions, so the toggle is not handed a fresh instance each time. The
                    // two updaters in this branch differ only in their integer argument.
                    UnitToggle(
                        isMinutes = state.isMinutesMode(),
                        onChange = remember(state) { ReportStateUpdater(state, 0) },
                    )
                }
                Spacer(modifier = Modifier.height(14.dp))
                // This value only feeds the selector; the lookups below read selectedWeek again
                // directly.
                val weekOffset = state.selectedWeek.intValue
                WeekSelector(
                    selectedWeek = weekOffset,
                    onSelect = remember(state) { ReportStateUpdater(state, 1) },
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Picks the per-week series for the current unit. The indexing yields a nullable
                // result, so a week with no entry reaches the chart as an empty list.
                val entry = if (state.isMinutesMode()) {
                    state.minutesByWeek.value[state.selectedWeek.intValue]
                } else {
                    state.caloriesByWeek.value[state.selectedWeek.intValue]
                }
                // The key ties the chart to both the week and the unit. For example, week 2 gives
                // "2/true" in minutes and "2/false" in calories, so changing either one yields a
                // different key.
                val caption = "${state.selectedWeek.intValue}/${state.isMinutesMode()}"
                WeekBarChart(
                    values = entry ?: emptyList(),
                    key = caption,
                    modifier = Modifier.fillMaxWidth().height(170.dp),
                )
                // The note survives only when it is non-empty and calories mode is on. A null
                // note, an empty string or minutes mode all give null, which drops both the spacer
                // and the text below.
                val noticeText = state.weekNotes.value[state.selectedWeek.intValue]
                    ?.takeIf { it.isNotEmpty() }
                    ?.takeIf { !state.isMinutesMode() }

                if (noticeText != null) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = noticeText,
                        color = ThemeColors.current().textSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }

            1 -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "BMI",
                        modifier = Modifier.weight(1f),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The pencil glyph is plain text in the accent color, with no click handler
                    // attached here.
                    Text(
                        text = "✎",
                        color = ThemeColors.current().accent,
                        fontSize = 16.sp,
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.Bottom) {
                    // Formats with one decimal in the default locale, so 22.46 becomes "22.5", or
                    // "22,5" where the locale uses a decimal comma. The number and the category
                    // label both take bmiColor of the same value, so they always match.
                    Text(
                        text = "%.1f".format(state.bmi.floatValue),
                        color = bmiColor(state.bmi.floatValue),
                        fontSize = 34.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    val bmiLabel = state.bmiCategory.value
                    // With the Row bottom-aligned, the 6 dp bottom padding lifts the 16 sp label
                    // off the row's bottom edge beside the 34 sp number.
                    Text(
                        text = bmiLabel,
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 6.dp
                        ),
                        color = bmiColor(state.bmi.floatValue),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                BmiGauge(
                    bmi = state.bmi.floatValue,
                )
            }

            2 -> {
                Text(
                    text = stringResource(R.string.progress_this_week),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(14.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The ratio is guarded against a zero goal. For example, 3 of 4 gives 0.75 and
                    // a goal of 0 gives 0f. Finishing more than the goal, such as 5 of 4, passes
                    // 1.25 on unchanged.
                    val percentage =
                        if (state.weeklyGoal.intValue > 0) state.completedWorkouts.intValue.toFloat() / state.weeklyGoal.intValue else 0f
                    ProgressSection(
                        progress = percentage,
                        text = "${state.completedWorkouts.intValue}/${state.weeklyGoal.intValue}",
                        subtitle = stringResource(R.string.txt_completed),
                    )
                    Spacer(modifier = Modifier.width(18.dp))
                    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Each row pairs a week total with its change value. Calories get a
                        // literal " kcal" suffix, while minutes go through the localized x_minutes
                        // format string.
                        MetricRow(
                            change = state.caloriesChange.intValue,
                            icon = "🔥",
                            value = "${state.weeklyCalories.intValue} kcal",
                        )
                        val completedMinutes =
                            stringResource(R.string.x_minutes, state.weeklyMinutes.intValue)
                        MetricRow(
                            change = state.minutesChange.intValue,
                            icon = "⏱",
                            value = completedMinutes,
                        )
                    }
                }
            }

            else -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = stringResource(R.string.badge_screen_title),
                        modifier = Modifier.weight(1f),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = stringResource(R.string.badge_view_all) + " ›",
                        color = ThemeColors.current().accent,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                // The earned and total counts are filled into badge_summary in that order, for
                // example 3 and 10.
                Text(
                    text = stringResource(
                        R.string.badge_summary,
                        state.earnedBadgeCount.intValue,
                        state.totalBadgeCount.intValue
                    ),
                    color = ThemeColors.current().textSecondary,
                    fontSize = 14.sp,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // A whole percent is scaled to a fraction, so 40 becomes 0.4.
                BadgeProgress(
                    progress = state.badgeProgressPercent.intValue / 100f,
                    modifier = Modifier.fillMaxWidth(),
                )
                // The panel and its spacer appear only when the view model has a next badge;
                // otherwise the card ends at the progress bar.
                val spotlight = state.nextBadge.value
                if (spotlight != null) {
                    Spacer(modifier = Modifier.height(14.dp))
                    val panelModifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(ThemeColors.current().surface.copy(alpha = 0.6f))
                        .padding(12.dp)
                    // The View factory is remembered once while this card stays in composition.
                    // The binder is rebuilt whenever spotlight changes, so a different next badge
                    // gives AndroidView a new update callback for the same View.
                    Row(
                        modifier = panelModifier,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Icon of the next badge, rendered by a classic View
                        AndroidView(
                            modifier = Modifier.size(52.dp),
                            factory = remember { ViewFactory(24) },
                            update = remember(spotlight) { ViewBinder(spotlight, 12) },
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = stringResource(R.string.badge_next_up),
                                color = ThemeColors.current().textTertiary,
                                fontSize = 12.sp,
                            )
                            // Title and hint are each cut to one line with an ellipsis, so long
                            // text cannot grow the panel's height.
                            Text(
                                text = spotlight.title,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            // The hint comes from its own view-model field rather than from
                            // spotlight, so it can change without a new badge object.
                            val nextHintText = state.nextBadgeHint.value
                            Text(
                                text = nextHintText,
                                color = ThemeColors.current().accent,
                                fontSize = 13.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
        }
    }
}
