package mint.woman.female.workout.activity.ui.report

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ScreenComponents
import app.exercise.ExerciseItem
import app.history.HistoryViewModel
import app.report.DashboardCardContent
import app.report.ReportCardContent
import app.report.ReportViewModel
import app.report.StatCardContent
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.badge.BadgeActivity
import prefs.PreferenceStore

// The Report tab's three parts, as ReportFragment composes them one under the other.

/**
 * The body cards: the weight card (current and target weight, the trend over 7/30/90 days, its edit chip) and the BMI
 * card (value, category and gauge from the stored weight and height).
 */
@Composable
fun BodyMetricsCard(uiState: ReportViewModel, fragment: ReportFragment) {
    ScreenComponents.card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        ReportCardContent(uiState, fragment, 0)
    }
    ScreenComponents.card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        DashboardCardContent(uiState, 1).invoke(this)
    }
}

/** The program Home suggests today (the view model's loading), shown under "Suggestion next". */
@Composable
fun SuggestedProgramSection(uiState: ReportViewModel, pref: PreferenceStore, viewModel: HistoryViewModel, onSuggestProgram: (ExerciseItem) -> Unit) {
    if (uiState.subtitleText.value.isEmpty()) return
    ScreenComponents.card(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        // The suggested program (the view model's loading).
        onClick = { viewModel.loading.value?.let(onSuggestProgram) }
    ) {
        Text(stringResource(R.string.suggestion_next), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(6.dp))
        Text(uiState.subtitleText.value, fontSize = 16.sp)
    }
}

/** Totals of all workouts, this week against the goal, the calorie/minute chart and the badges. */
@Composable
fun ScrollableContent(uiState: ReportViewModel) {
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf(
                StatCardContent(stringResource(R.string.txt_workout), uiState.completedWorkouts.intValue.toString(), "", 0f),
                StatCardContent(stringResource(R.string.minutes), uiState.totalDurationMinutes.intValue.toString(), "", 0f),
                StatCardContent("kcal", uiState.totalCalories.intValue.toString(), "", 0f),
            ).forEach { stat ->
                ScreenComponents.card(Modifier.weight(1f), contentPadding = 12.dp) { stat.invoke(this) }
            }
        }
        ScreenComponents.card(Modifier.fillMaxWidth()) { DashboardCardContent(uiState, 2).invoke(this) }
        ScreenComponents.card(Modifier.fillMaxWidth()) { DashboardCardContent(uiState, 0).invoke(this) }
        ScreenComponents.card(
            Modifier.fillMaxWidth(),
            // The badge screen.
            onClick = { context.startActivity(Intent(context, BadgeActivity::class.java)) }
        ) { DashboardCardContent(uiState, 3).invoke(this) }
        Spacer(Modifier.height(24.dp))
    }
}
