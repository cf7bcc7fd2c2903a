/*
 * Draws a workout history screen in Jetpack Compose: a top bar with a back button and a menu, a
 * totals row, a month calendar, and records listed under per-day headers. historyContent reads
 * records, the shown month, the week start and the selected day from the state object. It groups
 * the records by local midnight through startOfDayMillis and hands the groups to the child
 * composables. User input leaves only through HistoryActions callbacks; the one state written here
 * is the menu's local open flag. Group keys and calendar cells both come from startOfDayMillis, so
 * they match exactly, while the selected-day filter matches only if the stored value is a midnight
 * value too.
 */
package app.history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.exercise.WorkoutRecord
import app.binding.ExerciseDetailBinding as BmiCallbackAdapter
import app.avatar.ThemeColors
import app.theme.appCard
import mint.woman.female.workout.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Builds the month grid from state.currentMillis and state.weekStart, where weekStart is compared
 * against Calendar DAY_OF_WEEK values. A cell is marked selected, today or highlighted when its
 * midnight millis equals selectedDay, today, or a member of selectedDates.
 */
@Composable
fun calendarMonth(
    state: BmiCallbackAdapter,
    selectedDates: Set<Long>,
    actions: HistoryActions
) {
    // Formatters are kept across recompositions, with the default locale read once at first
    // composition.
    val monthFormat = remember { SimpleDateFormat("MMMM yyyy", Locale.getDefault()) }
    val weekdayFormat = remember { SimpleDateFormat("EEEEE", Locale.getDefault()) }

    // Start of the current day, taken once
    val today = remember {
        startOfDayMillis(System.currentTimeMillis())
    }

    // Recomputed only when the shown month or the week start changes; it holds null for blank
    // cells and a local-midnight millis value for each day.
    val days = remember(state.currentMillis.longValue, state.weekStart.value) {
        val cal = Calendar.getInstance()
        cal.timeInMillis = state.currentMillis.longValue

        // Example: if this weekday is 1 (Sunday) and weekStart is 2 (Monday), startOffset = (1 - 2
        // + 7) % 7 = 6 blank cells; the +7 keeps the remainder from going negative.
        val baseStartDay = cal.get(Calendar.DAY_OF_WEEK)
        // Empty cells before the first day, relative to the configured first day of the week
        val startOffset = (baseStartDay - state.weekStart.value + 7) % 7

        val daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        val list = mutableListOf<Long?>()

        repeat(startOffset) { list.add(null) }

        // With 31 days and an offset of 6 the list reaches 37 entries, and the padding loop below
        // lifts it to 42, which is six rows.
        for (i in 1..daysInMonth) {
            // Setting DAY_OF_MONTH on the same Calendar keeps its month and year, and
            // startOfDayMillis zeroes the time so cells compare equal to today and to the grouped
            // record keys.
            cal.set(Calendar.DAY_OF_MONTH, i)
            val millis = startOfDayMillis(cal.timeInMillis)
            list.add(millis)
        }

        // Pad the last week to full rows
        while (list.size % 7 != 0) list.add(null)

        list
    }

    val weekDays = remember(state.weekStart.value) {
        val cal = Calendar.getInstance()

        (0 until 7).map {
            // Maps positions 0..6 to DAY_OF_WEEK values starting at weekStart and wrapping after
            // 7; with weekStart 2 this gives 2,3,4,5,6,7,1.
            val day = (state.weekStart.value - 1 + it) % 7 + 1
            cal.set(Calendar.DAY_OF_WEEK, day)
            // The pattern prints only the weekday, so the rest of the calendar's date does not
            // affect the label.
            weekdayFormat.format(cal.time)
        }
    }

    appCard(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Month changes are left to actions; the grid moves only when state.currentMillis
                // changes, which re-keys days.
                textButton(label = "‹", onClick = actions::onPreviousMonth)

                Text(
                    text = monthFormat.format(Date(state.currentMillis.longValue)),
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold
                )

                textButton(label = "›", onClick = actions::onNextMonth)
            }

            Row(modifier = Modifier.fillMaxWidth()) {
                weekDays.forEach { name ->
                    Text(
                        text = name,
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        color = ThemeColors.palette.textSecondary,
                        fontSize = 13.sp
                    )
                }
            }

            // chunked(7) gives full rows because the list length is a multiple of 7, so each row
            // has seven equal-weight boxes lined up under the weekday header.
            days.chunked(7).forEach { week ->
                Row(modifier = Modifier.fillMaxWidth()) {
                    week.forEach { day ->
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                                .padding(2.dp)
                        ) {
                            // Padding cells keep their Box for spacing but draw nothing and take
                            // no clicks.
                            if (day != null) {
                                dayCell(
                                    millis = day,
                                    selected = day == state.selectedDay.longValue,
                                    today = day == today,
                                    highlighted = day in selectedDates,
                                    onClick = { actions.onDayClick(day) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one round day cell. Selected takes precedence over today for the fill and text color, and
 * a today cell that is not selected also gets a 2 dp primary ring. The highlighted flag adds a 3
 * dp outline ring on top of any of these states, so a selected day can show both the gradient and
 * the outline.
 */
@Composable
fun dayCell(
    millis: Long,
    selected: Boolean,
    today: Boolean,
    highlighted: Boolean,
    onClick: () -> Unit
) {

    // The day-of-month number is derived once per millis value, in the default time zone.
    val day = remember(millis) {
        Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.DAY_OF_MONTH)
    }

    val base = Modifier
        .fillMaxSize()
        .clip(CircleShape)

    val modifier = when {
        selected -> base.background(ThemeColors.gradient)

        today -> base.background(
            ThemeColors.palette.highlight
        )

        else -> base
    }.let {
        if (today && !selected) {
            it.border(2.dp, ThemeColors.palette.primary, CircleShape)
        } else it
    }

    val textColor = when {
        selected -> Color.White

        today -> ThemeColors.palette.primary

        else -> ThemeColors.palette.text
    }

    Box(
        modifier = (if (highlighted) modifier.border(3.dp, ThemeColors.palette.outline, CircleShape) else modifier)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Text is bold for selected or today cells and normal otherwise.
        Text(
            text = "$day",
            color = textColor,
            fontSize = 15.sp,
            fontWeight = if (!selected && !today) FontWeight.Normal else FontWeight.Bold
        )
    }
}

/**
 * Header for one day group: a dot, the full date with its first character title-cased, and the
 * group's summed calories and duration.
 */
@Composable
fun dateHeader(millis: Long, items: List<WorkoutRecord>) {
    val format = remember {
        SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.getDefault())
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(10.dp)
                .clip(CircleShape)
                .background(ThemeColors.palette.primary)
        )

        Spacer(modifier = Modifier.width(8.dp))

        val dateText = format.format(Date(millis)).replaceFirstChar { it.titlecase(Locale.getDefault()) }

        Text(
            dateText,
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        val calories = items.sumOf { it.calories }
        val duration = items.sumOf { it.realDuration }

        // Duration is split by 60 into two zero-padded fields, so 125 becomes 02:05; a total of
        // 6000 or more gives a three-digit first field.
        val summary = "$calories kcal • ${"%02d:%02d".format(duration / 60, duration % 60)}"

        Text(summary, color = ThemeColors.palette.textSecondary, fontSize = 13.sp)
    }
}

/**
 * A clickable card showing the record's start time as HH:mm; a click passes the whole record to
 * actions.onWorkoutClick.
 */
@Composable
fun timeLabel(item: WorkoutRecord, actions: HistoryActions) {

    val format = remember {
        SimpleDateFormat("HH:mm", Locale.getDefault())
    }

    appCard(
        modifier = Modifier.fillMaxWidth(),
        onClick = { actions.onWorkoutClick(item) },
        padding = 10.dp
    ) {
        Text(
            // dateId is the day's midnight; the workout's own time is its start.
            text = format.format(Date(item.startTime)),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Top-level screen: groups the records, applies the selected-day filter, then stacks the bar, the
 * totals, the calendar and the per-day lists inside a weighted LazyColumn.
 */
@Composable
fun historyContent(state: BmiCallbackAdapter, actions: HistoryActions) {

    // Records grouped by the start of their day
    val grouped = remember(state.records.value) {
        // Keys are normalized with startOfDayMillis so all records of one local day share a key;
        // days are sorted newest first and regrouped only when state.records.value changes.
        state.records.value
            .groupBy { startOfDayMillis(it.dateId) }
            .toSortedMap(compareByDescending { it })
    }

    // A selectedDay of 0 means no filter; otherwise only the group whose key equals it exactly is
    // kept, and if none matches, the list is empty and the totals show zeros.
    val filtered = if (state.selectedDay.longValue != 0L) {
        grouped.filterKeys {
            it == state.selectedDay.longValue
        }
    } else grouped

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.palette.background)
    ) {

        navigationBar(actions)

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {

            item {
                // Totals follow the filter: all records of the shown groups, with the day count
                // taken as the number of groups.
                summaryStats(filtered.values.flatten(), filtered.size)
            }

            item {
                // The calendar receives every key in grouped, not just the filtered ones, so each
                // day with records keeps its ring even while one day is selected.
                calendarMonth(state, grouped.keys, actions)
            }

            // Each day adds one header item and one card per record; no item keys are given, so
            // list position serves as identity.
            filtered.forEach { (day, records) ->

                item {
                    dateHeader(day, records)
                }

                items(records) { record ->
                    timeLabel(record, actions)
                }
            }
        }
    }
}

/**
 * Top bar with a back button, a title and an overflow menu; the menu's open flag lives only in
 * this composable's remembered state.
 */
@Composable
fun navigationBar(actions: HistoryActions) {

    val menuExpanded = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.palette.primary)
            .height(56.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .clickable(onClick = actions::onBack),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "←",
                color = Color.White,
                fontSize = 24.sp
            )
        }

        Text(
            text = stringResource(R.string.mn_history),
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )

        Box {
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .clickable {
                        menuExpanded.value = !menuExpanded.value
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "⋮",
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            DropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = { menuExpanded.value = false }
            ) {
                // Each menu item closes the menu before calling its action; this entry reuses the
                // history title string and calls onShowAll.
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.mn_history)) },
                    onClick = {
                        menuExpanded.value = false
                        actions.onShowAll()
                    }
                )
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.txt_clear_history)) },
                    onClick = {
                        menuExpanded.value = false
                        actions.onClearHistory()
                    }
                )
            }
        }
    }
}

/**
 * A 36 dp circular button showing a text label, used for the month arrows.
 */
@Composable
fun textButton(label: String, onClick: () -> Unit) {

    Box(
        modifier = Modifier
            .size(36.dp)
            .clip(CircleShape)
            .background(ThemeColors.palette.secondary)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = ThemeColors.palette.primary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Four equal-width stat cards: record count, summed calories, summed realDuration divided by 60
 * with integer division (125 gives 2), and the day count passed in.
 */
@Composable
fun summaryStats(items: List<WorkoutRecord>, days: Int) {

    val calories = items.sumOf { it.calories }
    val minutes = items.sumOf { it.realDuration }

    val stats = listOf<Triple<String, String, String>>(
        Triple("🏋️", items.size.toString(), stringResource(R.string.txt_workout)),
        Triple("🔥", calories.toString(), "kcal"),
        Triple("⏱", (minutes / 60).toString(), stringResource(R.string.minutes)),
        Triple("📅", days.toString(), stringResource(R.string.txt_days))
    )

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        stats.forEach {
            val item = it

            statItem(
                icon = item.first,
                value = item.second,
                label = item.third,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * One stat card stacking the icon, the value and the label in the appCard content.
 */
@Composable
fun statItem(icon: String, value: String, label: String, modifier: Modifier) {

    appCard(modifier = modifier, padding = 10.dp) {
        Text(text = icon, fontSize = 13.sp)
        Text(text = value, fontSize = 13.sp)
        Text(text = label, fontSize = 11.sp)
    }
}

/**
 * Returns local midnight of an instant in the default time zone by zeroing hour, minute, second
 * and millisecond. Any two times on the same local day map to the same value, which makes the
 * result usable as a grouping and equality key. HOUR_OF_DAY is used so AM/PM plays no part.
 */
fun startOfDayMillis(time: Long): Long {
    val cal = Calendar.getInstance()
    cal.timeInMillis = time

    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)

    return cal.timeInMillis
}
