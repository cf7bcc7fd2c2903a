/*
 * Renders a challenge progress screen with Compose: a header card with cover images, a menu and a
 * percent ring, then one card per week laying its days out as a two-row path, and a fixed bottom
 * button that starts the current day or restarts. progressPanel clamps the day count and the
 * current day once, then passes `current` down through challengeCard, weekCard, timeline and
 * dayCell, which all compare zero-based day indices against it. `current` is both the number of
 * finished days and the index of today, and labels add one to it. Each week's days run left to
 * right across a first row of four, then right to left across a second row joined by a vertical
 * connector, and a full seven-day week ends in a trophy. The only state held here is the menu's
 * expanded flag and each cell's pulse animation.
 */
@file:JvmName("ChallengeScreens")

package app.challenge.ui

import android.widget.ImageView
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.challenge.ChallengeActions
import app.challenge.menu.ChallengeMenuItems
import app.avatar.ScreenComponents.loadImage as NetworkImage
import app.avatar.ThemeColors.colors as appColors
import app.avatar.ScreenComponents.backgroundImageUrl as coverImageUrl
import app.avatar.ScreenComponents.imageUrl as coverPlaceholder
import app.avatar.ScreenComponents.thumbnailUrl as figureImageUrl
import app.exercise.ExerciseItem as ChallengeProgram
import app.challenge.ui.ChallengeState as ChallengeUiState
import kotlin.math.min
import mint.woman.female.workout.R

// region helper
val AccentGreen = Color(0xFFF4B33D)
/**
 * Serves as the day cell size, as the width of the empty-slot spacers in timeline, and in the
 * vertical connector's offset, so changing it keeps the rows and the connector aligned.
 */
val DayCellSize = 42.dp
/**
 * Thickness of the horizontal connectors in timeline and width of the vertical connector between a
 * week's two rows.
 */
val CardStroke = 3.dp
// endregion

// region Composable: progressPanel
@Composable
fun progressPanel(state: ChallengeUiState, actions: ChallengeActions, bottomContent: @Composable () -> Unit) {
    // Without a program nothing is drawn at all, and that includes bottomContent.
    val program = state.program ?: return
    // Clamping total to at least 1 keeps current / total in challengeCard from dividing by zero
    // and guarantees one week card, so a dayCount of 0 shows a single day.
    var total = program.dayCount
    if (total < 1) {
        total = 1
    }
    // current == total means every day is finished; for example a currentDay of 35 with 30 days
    // becomes 30, so done is true.
    val current = state.currentDay.coerceIn(0, total)
    val done = current >= total

    Column(Modifier.fillMaxSize().background(appColors().background, RectangleShape)) {
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The header is the first lazy item, so it scrolls away together with the week cards.
            item { challengeCard(program, current, total, state, actions) }
            // Ceiling division by 7: for 30 days, (30 + 6) / 7 = 5 week cards, and the last one
            // holds only days 28 and 29.
            items((total + 6) / 7) { week -> weekCard(week, total, current, actions.onDayClick) }
        }
        Column(
            Modifier.fillMaxWidth()
                .background(appColors().surface, RectangleShape)
                .navigationBarsPadding()
        ) {
            // Before the end, the button opens the zero-based day `current`, while its label shows
            // current + 1; once done it calls onRestart instead.
            Button(
                onClick = { if (done) actions.onRestart() else actions.onDayClick(current) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(containerColor = appColors().primary, contentColor = Color.White),
                contentPadding = PaddingValues(vertical = 16.dp)
            ) {
                Text(
                    text = if (done) stringResource(R.string.ch_restart) else stringResource(R.string.ch_start_day, current + 1),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // bottomContent sits under the button, inside the surface background and the
            // navigation bar padding.
            bottomContent()
        }
    }
}
// endregion

// region Composable: dayCell
@Composable
fun dayCell(index: Int, fill: Int, onClick: (Int) -> Unit, modifier: Modifier) {
    // fill is the count of finished days: with fill 3, indices 0 to 2 show check marks, index 3
    // pulses as today, and 4 and above are plain.
    val isComplete = index < fill
    val isToday = index == fill
    // Every cell runs its own infinite transition, but only today's cell has a target other than
    // 1.0, so every other cell stays at scale 1.
    val marker = rememberInfiniteTransition(label = "day")
    val scale by marker.animateFloat(
        initialValue = 1.0f,
        targetValue = if (isToday) 1.08f else 1.0f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
        label = "s"
    )

    // Finished cells use the theme gradient, today uses a fixed warm gradient, and upcoming cells
    // use a flat gradient of the inactive colour.
    val cellFill = when {
        isComplete -> Brush.linearGradient(listOf(appColors().primary, appColors().accent))
        isToday -> Brush.linearGradient(listOf(Color(0xFFFF9A5C), Color(0xFFFF7A8A)))
        else -> Brush.linearGradient(listOf(appColors().inactive, appColors().inactive))
    }

    // Every cell is clickable, upcoming ones included, and passes its zero-based index to onClick.
    Box(
        modifier = modifier
            .scale(scale)
            .clip(CircleShape)
            .background(cellFill)
            .clickable { onClick(index) },
        contentAlignment = Alignment.Center
    ) {
        // Only upcoming cells use the secondary text colour; finished and today cells draw white
        // text on their gradients.
        Text(
            text = if (isComplete) "\u2713" else (index + 1).toString(),
            color = if (!isComplete && !isToday) appColors().textSecondary else Color.White,
            fontSize = if (isToday) 16.sp else 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
// endregion

// region Composable: challengeCard
@Composable
fun challengeCard(program: ChallengeProgram, current: Int, total: Int, state: ChallengeUiState, actions: ChallengeActions) {
    // Menu open state lives here, and the same state object is handed to ChallengeMenuItems along
    // with state and actions.
    val menuExpanded = remember { mutableStateOf(false) }

    Box(
        Modifier.fillMaxWidth()
            .height(300.dp)
            .clip(RoundedCornerShape(bottomEnd = 28.dp, bottomStart = 28.dp))
    ) {
        // Layers stack in order: cover image with its fallback, then the figure image anchored to
        // the bottom end and shifted 40dp down, then the gradient scrim.
        NetworkImage(coverImageUrl(program), Modifier.fillMaxSize(), fallbackUrl = coverPlaceholder(program))
        NetworkImage(figureImageUrl(program), Modifier.fillMaxSize().padding(top = 40.dp), ImageView.ScaleType.FIT_END)
        // The scrim darkens the top behind the icon buttons and tints the bottom so the white
        // title and labels stay readable.
        Box(
            Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    0.0f to Color(0x55000000),
                    0.35f to Color.Transparent,
                    1.0f to Color(0xE6880E4F)
                )
            )
        )
        // statusBarsPadding keeps the icon row below the status bar, because the card is drawn
        // from the very top of the screen.
        Row(
            Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            actionButton("\u2190", actions.onBack)
            Spacer(Modifier.weight(1f))
            // This is the same onRestart that the bottom button calls once the challenge is done.
            actionButton("\u21bb", actions.onRestart)
            Box {
                actionButton("\u22ee", { menuExpanded.value = true })
                DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                    ChallengeMenuItems(state, actions, menuExpanded)
                }
            }
        }
        Row(
            Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(18.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Column(Modifier.weight(1f)) {
                Text(
                    text = program.title ?: "",
                    color = Color.White,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 30.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // A blank subtitle counts as missing, so no empty line is drawn.
                val subtitle = program.subtitle?.takeUnless { it.isBlank() }
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = Color.White.copy(alpha = 0.85f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(Modifier.height(8.dp))
                // For example current 4 of 30 joins the day-of string with 5 and 30, then " · 26 "
                // and the days-left string.
                val dayLabel = if (current >= total) {
                    stringResource(R.string.ch_completed)
                } else {
                    stringResource(R.string.ch_day_of, current + 1, total) +
                        " \u00b7 " + (total - current) + " " +
                        stringResource(R.string.txt_day_left)
                }
                Text(
                    text = dayLabel,
                    modifier = Modifier.clip(CircleShape)
                        .background(Color.White.copy(alpha = 0.2f), RectangleShape)
                        .padding(horizontal = 12.dp, vertical = 5.dp),
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(Modifier.width(12.dp))
            // progress is current / total, where total is at least 1; for example 4 / 30 is about
            // 0.133, which shows 13%.
            percentLabel(current.toFloat() / total, Modifier.size(78.dp))
        }
    }
}
// endregion

// region Composable: actionButton
@Composable
fun actionButton(symbol: String, onClick: () -> Unit) {
    Box(
        Modifier.padding(4.dp)
            .size(42.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.25f), RectangleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(symbol, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    }
}
// endregion

// region Composable: timeline
@Composable
fun timeline(
    items: List<TimelineNode>,
    current: Int,
    onDayClick: (Int) -> Unit,
    reversed: Boolean = false,
    slots: Int = 4
) {
    // Each node after the first is preceded by a weighted connector, so cells keep a fixed size
    // and the gaps stretch.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Empty slots push a short row towards the end
        repeat(slots - items.size) {
            // Each missing slot adds a cell-width spacer and a weighted gap, so a short row lines
            // up column by column with a full row of `slots`; with more items than slots, repeat
            // runs zero times.
            Spacer(Modifier.width(DayCellSize))
            Spacer(Modifier.weight(1f))
        }
        items.forEachIndexed { index, node ->
            if (index > 0) {
                // In a reversed row a connector belongs to the node on its right
                val from = items[if (reversed) index else index - 1]
                // Trophy nodes never count as passed, so a connector leading from a trophy always
                // uses the track colour.
                val passed = from is TimelineDay && from.day < current
                Box(
                    Modifier.weight(1f)
                        .height(CardStroke)
                        .background(if (passed) appColors().primary else appColors().track, RectangleShape)
                )
            }
            // Days render as clickable cells sharing `current`, while trophies take no clicks.
            when (node) {
                is TimelineDay -> dayCell(node.day, current, onDayClick, Modifier.size(DayCellSize))
                is TimelineTrophy -> trophyBadge(node.reached, Modifier.size(DayCellSize))
            }
        }
    }
}
// endregion

// region Composable: percentLabel
@Composable
fun percentLabel(progress: Float, modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            // The arc is inset by half the stroke on each side so the stroke stays inside the box.
            val stroke = 8.dp.toPx()
            val arcSize = Size(size.width - stroke, size.height - stroke)
            val topLeft = Offset(stroke / 2, stroke / 2)
            // A faint full circle is drawn as the track first, and the progress arc is drawn over
            // it.
            drawArc(
                color = Color.White.copy(alpha = 0.25f),
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = Stroke(stroke)
            )
            // The progress arc starts at twelve o'clock and sweeps clockwise, so a progress of 1
            // closes the ring.
            drawArc(
                color = Color.White,
                startAngle = -90f,
                sweepAngle = 360f * progress,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = Stroke(stroke, cap = StrokeCap.Round)
            )
        }
        // toInt truncates, so a progress of 0.999 reads 99% and only a full ring shows 100%.
        Text(
            text = "${(100 * progress).toInt()}%",
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
// endregion

// region Composable: trophyBadge
@Composable
fun trophyBadge(reached: Boolean, modifier: Modifier) {
    val tint: Color
    val alpha: Float
    // A reached trophy gets the accent tint at 25% alpha and is drawn slightly larger; otherwise
    // it uses the inactive colour at 50% alpha and is drawn smaller.
    if (reached) {
        tint = AccentGreen
        alpha = 0.25f
    } else {
        tint = appColors().inactive
        alpha = 0.5f
    }
    Box(
        modifier.clip(CircleShape).background(tint.copy(alpha = alpha), RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        Text("\uD83C\uDFC6", Modifier.scale(if (reached) 1.1f else 0.85f), fontSize = 18.sp)
    }
}
// endregion

// region Composable: weekCard
@Composable
fun weekCard(week: Int, totalDays: Int, current: Int, onDayClick: (Int) -> Unit) {
    // Day bounds are zero-based and inclusive, and the last week is cut at totalDays: with 30
    // days, week 4 covers 28 to min(35, 30) - 1 = 29.
    val firstDay = week * 7
    val lastDay = min(firstDay + 7, totalDays) - 1
    // A week is done once current is past its last day, and it is the current week while current
    // falls inside it; a finished week is never the current one.
    val weekDone = current > lastDay
    val isCurrentWeek = current in firstDay..lastDay

    Column(
        Modifier.padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(appColors().surface, RectangleShape)
            .border(
                if (isCurrentWeek) 2.dp else 1.dp,
                if (isCurrentWeek) appColors().accent else appColors().track,
                RoundedCornerShape(22.dp)
            )
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            val weekNumber = week + 1
            Text(
                text = stringResource(R.string.txt_week_count) + " " + weekNumber,
                modifier = Modifier.weight(1f),
                color = appColors().title,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
            val daysInWeek = lastDay - firstDay + 1
            // Clamped to the week's length: for week 1 (days 7 to 13) with current 10 this shows
            // 3/7, and an earlier current shows 0.
            val doneInWeek = (current - firstDay).coerceIn(0, daysInWeek)
            val status = if (weekDone) {
                "\u2713 " + stringResource(R.string.ch_week_done, weekNumber)
            } else {
                "$doneInWeek/$daysInWeek"
            }
            Text(
                text = status,
                color = if (weekDone) appColors().primary else appColors().textSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Spacer(Modifier.height(14.dp))
        // The first row takes up to four days; the second row is only non-empty when the first row
        // is full, so its last cell sits at the right end.
        val days = (firstDay..lastDay).toList()
        val firstRow = days.take(4)
        val secondRow = days.drop(4)
        timeline(firstRow.map { TimelineDay(it) }, current, onDayClick)
        if (secondRow.isNotEmpty()) {
            // Connector from the last cell of the first row down to the second row
            Box(Modifier.fillMaxWidth().height(18.dp)) {
                // The end padding of (DayCellSize - CardStroke) / 2 centres the vertical line
                // under the rightmost cell; it takes the progress colour once the first row's last
                // day is finished.
                Box(
                    Modifier.align(Alignment.CenterEnd)
                        .padding(end = (DayCellSize - CardStroke) / 2)
                        .width(CardStroke)
                        .fillMaxSize()
                        .background(
                            if (firstRow.last() < current) appColors().primary else appColors().track,
                            RectangleShape
                        )
                )
            }
            // Only a full 7-day week gets a trophy. It is appended before reversal, so it lands
            // leftmost, at the end of the right-to-left path. In a 5-day week, the single
            // second-row day is pushed to the right end under the connector.
            val trophy: List<TimelineNode> = if (days.size == 7) listOf(TimelineTrophy(weekDone)) else emptyList()
            // For a 6-day week the row is [day 5, day 4] after two leading spacers, so day 4 sits
            // under the connector and the connector between them counts as passed once day 4 is
            // finished.
            timeline(
                (secondRow.map { TimelineDay(it) } + trophy).reversed(),
                current,
                onDayClick,
                reversed = true,
                slots = 4
            )
        }
    }
}
// endregion
