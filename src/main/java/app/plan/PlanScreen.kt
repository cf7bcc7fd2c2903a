package app.plan

import androidx.compose.runtime.Composable
import app.avatar.ScreenComponents
import app.diet.ScreenActionFunction
import mint.woman.female.workout.activity.ui.plan.PersonalPlanActivity

/**
 * The activity's content: the screen in the app theme, reading and writing the activity's state. This is what
 * PlanScreenContent.java draws, which waits for LambdaAdapter (its settings callback) to join the build.
 */
@Composable
fun PlanScreenContent(activity: PersonalPlanActivity) {
    ScreenComponents.appTheme(false) {
        PersonalPlanScreen(
            activity.settingsState.value,
            activity.busyState.value,
            { activity.settingsState.value = it },
            // Back and create are ScreenActionFunction's references 22 and 23, as in PlanScreenContent.java.
            ScreenActionFunction(0, activity, PersonalPlanActivity::class.java, "finish", "finish()V", 0, 22) as () -> Unit,
            ScreenActionFunction(0, activity, PersonalPlanActivity::class.java, "createPlan", "createPlan()V", 0, 23) as () -> Unit
        )
    }
}
