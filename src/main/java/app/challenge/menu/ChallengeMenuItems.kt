package app.challenge.menu

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.challenge.ChallengeActions
import app.challenge.ui.ChallengeState
import mint.woman.female.workout.R

/** The challenge card's overflow menu: choose the start day, edit the days. Each item closes the menu first. */
@Composable
fun ChallengeMenuItems(state: ChallengeState, actions: ChallengeActions, expanded: MutableState<Boolean>) {
    DropdownMenuItem(
        text = { Text(stringResource(R.string.txt_start_day)) },
        onClick = {
            expanded.value = false
            actions.onChooseStartDay()
        }
    )
    DropdownMenuItem(
        text = { Text(stringResource(R.string.txt_edit)) },
        onClick = {
            expanded.value = false
            actions.onEdit()
        }
    )
}
