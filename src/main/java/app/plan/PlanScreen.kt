package app.plan

import androidx.compose.runtime.Composable
import app.avatar.ScreenComponents
import mint.woman.female.workout.activity.ui.plan.PersonalPlanActivity

/** The activity's content: the screen in the app theme, reading and writing the activity's state. */
@Composable
fun PlanScreenContent(activity: PersonalPlanActivity) {
    ScreenComponents.appTheme(false) {
        PersonalPlanScreen(
            activity.settingsState.value,
            activity.busyState.value,
            { activity.settingsState.value = it },
            activity::finish,
            activity::createPlan
        )
    }
}
