/*
 * Renders the body of a month calendar inside a column: a row with the month title between
 * previous and next arrow buttons, a row of weekday labels, then the day list split into rows of
 * seven square boxes. The displayed month and the selected day are read from the shared binding on
 * each composition. Arrow taps call onPrevMonth and onNextMonth on the BodyHotspot, and day taps
 * go through a remembered DayClickAction built from the same binding.
 */
package app.history

import app.binding.ExerciseDetailBinding
import app.calendar.DayClickAction
import app.theme.AppTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Calendar card content: month navigation row, weekday header and a grid of
// day cells, seven per row; empty slots keep their cell box without content.
class CalendarMonthContent(
    private val days: ArrayList<Long?>,
    private val actions: BodyHotspot,
    private val monthFormat: SimpleDateFormat,
    private val selectedState: ExerciseDetailBinding,
    private val weekdays: List<String>,
    private val selectedDates: Set<Long>,
    private val todayMillis: Long,
) : (ColumnScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The body is skipped only when (changed and 17) equals 16, bit 0 of changed is clear and
        // the composer is skipping; skipToGroupEnd then keeps the previous output.
        if (composer.shouldExecute((changed and 17) != 16, changed and 1)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                HistoryComposables.MonthArrowButton("\u2039", actions::onPrevMonth, composer, 6)
                // Formats the displayed month's millisecond value with the given pattern, then
                // uppercases only the first character in the default locale, so a lowercase month
                // name starts with a capital.
                val title = monthFormat.format(Date(selectedState.displayedMonth.longValue))
                    .replaceFirstChar { it.titlecase(Locale.getDefault()) }
                // The title gets Modifier.weight(1f) and TextAlign.Center, so it takes all the
                // width left between the two arrow buttons and sits centred in it.
                W.B1.b(
                    title, Modifier.weight(1f), 0L, 19.sp, null, Y0.t_2.E, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0,
                    null, composer, 199680, 0, 130516
                )
                HistoryComposables.MonthArrowButton("\u203a", actions::onNextMonth, composer, 6)
            }
            Spacer(Modifier.height(12.dp))
            Row(Modifier.fillMaxWidth()) {
                // Each label gets an equal weight, so seven labels line up with the seven day
                // columns below.
                for (weekday in weekdays) {
                    W.B1.b(
                        weekday, Modifier.weight(1f), AppTheme.colors().hintText, 13.sp, null, null, 0L, null,
                        TextAlign.Center, 0L, 0, false, 0, 0, null, composer, 3072, 0, 130544
                    )
                }
            }
            Spacer(Modifier.height(6.dp))
            // chunked(7) cuts the list into rows of seven, so 42 entries give six rows.
            days.chunked(7).forEach { week ->
                Row(Modifier.fillMaxWidth()) {
                    week.forEach { day ->
                        Box(Modifier.weight(1f).aspectRatio(1f).padding(3.dp)) {
                            // A null entry still gets its weighted square box, keeping later days
                            // in the right weekday column.
                            if (day != null) {
                                val hasRecord = selectedDates.contains(day)
                                // Today and record marks use exact equality, so days, todayMillis
                                // and selectedDates must hold timestamps normalised the same way.
                                val isToday = day == todayMillis
                                val isSelected = day == selectedState.selectedDay.longValue
                                // The click action is rebuilt only when the binding, the day or
                                // the record set changes.
                                val onClick = remember(selectedState, day, selectedDates) {
                                    DayClickAction(selectedState, day, selectedDates, 1)
                                }
                                HistoryComposables.DateCell(day, hasRecord, isToday, isSelected, onClick, composer, 0)
                            }
                        }
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
