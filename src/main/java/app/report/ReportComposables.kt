package app.report

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ThemeColors
import mint.woman.female.workout.R

// The small pieces the Report tab's cards (DashboardCardContent, StatCardContent) are built from.

/** Minutes / calories switch of the chart card. */
@Composable
fun UnitToggle(isMinutes: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.clip(RoundedCornerShape(14.dp)).background(ThemeColors.current().track)) {
        listOf(true to stringResource(R.string.minutes), false to "kcal").forEach { (minutes, label) ->
            Text(
                text = label,
                modifier = Modifier
                    .clip(RoundedCornerShape(14.dp))
                    .background(if (minutes == isMinutes) ThemeColors.current().primary else Color.Transparent)
                    .clickable { onChange(minutes) }
                    .padding(horizontal = 10.dp, vertical = 4.dp),
                color = if (minutes == isMinutes) Color.White else ThemeColors.current().text,
                fontSize = 13.sp,
            )
        }
    }
}

/** Steps back from this week (0) to earlier weeks. */
@Composable
fun WeekSelector(selectedWeek: Int, onSelect: (Int) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("‹", Modifier.clickable { onSelect(selectedWeek + 1) }.padding(horizontal = 12.dp), fontSize = 20.sp)
        Text(
            text = if (selectedWeek == 0) stringResource(R.string.progress_this_week) else "-$selectedWeek",
            modifier = Modifier.weight(1f),
            color = ThemeColors.current().textSecondary,
        )
        Text("›", Modifier.clickable { if (selectedWeek > 0) onSelect(selectedWeek - 1) }.padding(horizontal = 12.dp), fontSize = 20.sp)
    }
}

/** The week's bars, grown in once per key. */
@Composable
fun WeekBarChart(values: List<Pair<Any?, Int>>, key: String, modifier: Modifier) {
    val progress = remember(key) { Animatable(0f) }
    LaunchedEffect(key) { progress.animateTo(1f) }
    Box(modifier) {
        BarChart(values, maxOf(1, values.maxOfOrNull { it.second } ?: 1), progress)
    }
}

/** Colour of a BMI: blue under 18.5, green to 25, orange to 30, red above. */
fun bmiColor(bmi: Float): Color = when {
    bmi < 18.5f -> Color(0xFF42A5F5)
    bmi < 25f -> Color(0xFF66BB6A)
    bmi < 30f -> Color(0xFFFFA726)
    else -> Color(0xFFE53935)
}

/** Where the BMI lies on the 15 to 40 scale. */
@Composable
fun BmiGauge(bmi: Float) {
    LinearProgressIndicator(
        progress = { ((bmi - 15f) / 25f).coerceIn(0f, 1f) },
        modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp)),
        color = bmiColor(bmi),
        trackColor = ThemeColors.current().track,
    )
}

/** A ring with the text inside and a subtitle below. */
@Composable
fun ProgressSection(progress: Float, text: String, subtitle: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                progress = { progress.coerceIn(0f, 1f) },
                modifier = Modifier.size(72.dp),
                color = ThemeColors.current().primary,
                trackColor = ThemeColors.current().track,
            )
            Text(text, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(4.dp))
        Text(subtitle, color = ThemeColors.current().textSecondary, fontSize = 12.sp)
    }
}

/** An icon, a value and the change against last week. */
@Composable
fun MetricRow(change: Int, icon: String, value: String) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(icon, fontSize = 16.sp)
        Text(value, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
        if (change != 0) TrendIndicator(progress = change.toFloat())
    }
}

/** ▲ or ▼ with the amount, green up and red down; nothing for 0. */
@Composable
fun TrendIndicator(progress: Float) {
    if (progress == 0f) return
    val up = progress > 0f
    Text(
        text = (if (up) "▲ " else "▼ ") + "%.0f".format(kotlin.math.abs(progress)),
        color = if (up) Color(0xFF43A047) else Color(0xFFE53935),
        fontSize = 12.sp,
    )
}

/** The share of badges earned. */
@Composable
fun BadgeProgress(progress: Float, modifier: Modifier) {
    LinearProgressIndicator(
        progress = { progress.coerceIn(0f, 1f) },
        modifier = modifier.height(8.dp).clip(RoundedCornerShape(4.dp)),
        color = ThemeColors.current().primary,
        trackColor = ThemeColors.current().track,
    )
}

/** 7 / 30 / 90 days. */
@Composable
fun PeriodSelector(selected: Int, onSelect: (Int) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        listOf(7, 30, 90).forEach { days ->
            Text(
                text = "${days}d",
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (days == selected) ThemeColors.current().primary else ThemeColors.current().track)
                    .clickable { onSelect(days) }
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                color = if (days == selected) Color.White else ThemeColors.current().text,
            )
        }
        Spacer(Modifier.width(4.dp))
    }
}
