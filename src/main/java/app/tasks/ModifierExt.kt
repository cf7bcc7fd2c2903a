/*
 * Draws the weekly-goal form from the values it is given and reports every change through its
 * callbacks. It keeps no state of its own, so the slider and the first-day chips only move when
 * the caller passes the new goal or firstDay back in.
 */
package app.tasks

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ScreenComponents
import app.avatar.ThemeColors
import mint.woman.female.workout.R

/**
 * The weekly-goal form of SetGoalActivity: the days a week to train (1 to 7), the first day of the week
 * (one choice per pair of Calendar day and name), back and save.
 */
@Composable
fun content(
    goal: Int,
    firstDay: Int,
    days: List<Pair<Int, String>>,
    onGoalChange: (Int) -> Unit,
    onFirstDayChange: (Int) -> Unit,
    onFinish: () -> Unit,
    onSave: () -> Unit,
) {
    // Fills the screen so that the weighted Spacer below has height to take.
    Column(
        Modifier
            .fillMaxSize()
            .background(ThemeColors.colors().background)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The arrow text is the back control: a tap calls onFinish.
            Text("\u2190", Modifier.clickable(onClick = onFinish).padding(end = 12.dp), fontSize = 24.sp)
            Text(stringResource(R.string.txt_week_goal), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(24.dp))
        Text("$goal ${stringResource(R.string.txt_days)}", color = ThemeColors.colors().primary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // steps counts the stops between the two ends, so 5 stops over 1..7 leave 7 positions, one
        // per whole day; toInt then gives 1 to 7.
        Slider(
            value = goal.toFloat(),
            onValueChange = { onGoalChange(it.toInt()) },
            valueRange = 1f..7f,
            steps = 5
        )
        Spacer(Modifier.height(16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // One chip per pair; the chip whose day equals firstDay is filled with the primary
            // colour, and if none matches, none is filled.
            for ((day, name) in days) {
                val selected = day == firstDay
                Text(
                    name,
                    Modifier
                        .clip(RoundedCornerShape(18.dp))
                        .background(if (selected) ThemeColors.colors().primary else ThemeColors.colors().track)
                        .clickable { onFirstDayChange(day) }
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    color = if (selected) Color.White else ThemeColors.colors().text,
                    fontSize = 15.sp
                )
            }
        }
        // Takes all the height left in the Column, which pushes the save button to the bottom of
        // the screen.
        Spacer(Modifier.weight(1f))
        // Only calls onSave; saving the goal and the first day is left to the caller.
        ScreenComponents.actionButton(stringResource(R.string.txt_save), Modifier.fillMaxWidth(), onClick = onSave)
    }
}
