/*
 * Shows the label of the challenge start button: a restart text, or the numbered day to start.
 */
package app.challenge.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import mint.woman.female.workout.R

@Composable
fun RowScope.RestartButtonContent(
    restart: Boolean,
    dayIndex: Int,
) {
    run {
        // dayIndex is 0-based, so index 4 is shown as day 5, and when restart is true the index is
        // ignored.
        val label = if (restart) stringResource(R.string.ch_restart)
        else stringResource(R.string.ch_start_day, dayIndex + 1)
        Text(
            text = label,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
