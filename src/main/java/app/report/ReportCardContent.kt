/*
 * Draws the weight card of the report when card is 0; any other card value draws nothing. A header
 * shows the target and current weight, and tapping the current weight calls the fragment's
 * onEditWeight. Below it, a period selector writes the chosen day count into the view model. The
 * line chart and the note both read that day count, so changing the period recomposes them. All
 * values come from view model state holders, so the card redraws whenever those holders change.
 */
package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ThemeColors
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.report.ReportFragment

/**
 * The ColumnScope receiver places the header row, spacers, chart and note directly into the
 * caller's column, one under another.
 */
@Composable
fun ColumnScope.ReportCardContent(
    viewModel: ReportViewModel,
    fragment: ReportFragment,
    card: Int
) = when (card) {
    0 -> {
        val mod = Modifier
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives this column the row's leftover width, so the edit chip keeps its
            // natural size at the right edge.
            Column(Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.txt_weight),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                // The target is formatted to one decimal, e.g. a target of 65f with unit kg reads
                // "label: 65.0 kg".
                Text(
                    text = "${stringResource(R.string.txt_target)}: ${
                        String.format(
                            "%.1f",
                            viewModel.targetWeight.floatValue
                        )
                    } ${viewModel.weightUnit.value}",
                    color = ThemeColors.palette.textSecondary,
                    fontSize = 13.sp
                )
            }
            Row(
                modifier = mod
                    .clip(RoundedCornerShape(16.dp))
                    .background(ThemeColors.palette.accentContainer)
                    .clickable(onClick = remember(fragment) { fragment::onEditWeight })
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "${String.format("%.1f", viewModel.currentWeight.floatValue)} ${viewModel.weightUnit.value}",
                    color = ThemeColors.palette.accent,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    text = "✎",
                    color = ThemeColors.palette.accent,
                    fontSize = 15.sp
                )
            }
        }
        Spacer(Modifier.height(14.dp))

        // The remembered lambda stays stable per view model; writing selectedDays triggers a
        // recomposition that recomputes the cutoff, chart and note below.
        val periodSelect = remember(viewModel) { { days: Int -> viewModel.selectedDays.intValue = days } }
        PeriodSelector(selected = viewModel.selectedDays.intValue, onSelect = periodSelect)
        Spacer(Modifier.height(12.dp))

        // Filter entries for the selected period
        val cutoff = System.currentTimeMillis() - viewModel.selectedDays.intValue * 86_400_000L
        // The Int day count times the Long literal is computed as a Long, so 30 days gives
        // 2_592_000_000 ms with no Int overflow. If no entry falls inside the period, a single
        // entry at the current time with the current weight is used, so the chart always receives
        // at least one point.
        val filtered = viewModel.weightEntries.value
            .filter { it.timestamp >= cutoff }
            .ifEmpty { listOf(WeightEntry(System.currentTimeMillis(), viewModel.currentWeight.floatValue)) }

        // The chart gets the selected day count along with the filtered entries, target and unit.
        LineChart(
            entries = filtered,
            target = viewModel.targetWeight.floatValue,
            unit = viewModel.weightUnit.value,
            days = viewModel.selectedDays.intValue,
            modifier = Modifier
                .fillMaxWidth()
                .height(190.dp)
        )

        // Notes are looked up by the selected day count; a missing or empty note adds neither the
        // spacer nor the text.
        val note = viewModel.periodNotes.value.get(viewModel.selectedDays.intValue)
        note?.let {
            if (it.isNotEmpty()) {
                Spacer(Modifier.height(10.dp))
                Text(
                    text = it,
                    color = ThemeColors.palette.textSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    // The next-suggestion card (every other value) is left out: its schedule button needs the
    // schedule-reminder flow (ScheduleTimeListener, the view model's schedule), which exists nowhere
    // (leftout/app/report/ReportCardContent.kt). The Report tab shows the suggestion in
    // SuggestedProgramSection.
    else -> {}
}
