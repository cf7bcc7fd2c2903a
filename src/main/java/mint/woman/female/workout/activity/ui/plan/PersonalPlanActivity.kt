package mint.woman.female.workout.activity.ui.plan

import prefs.PreferenceStore as AppPreferences
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.common.ValueMapper
import app.plan.PlanFinishCoroutine
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import app.plan.PlanManager
import app.plan.PlanScreenContent
import app.signin.WorkoutUtils
import java.util.Locale

class PersonalPlanActivity : AppCompatActivity() {

    @JvmField val settingsState = mutableStateOf(PlanSettings())
    @JvmField val busyState = mutableStateOf(false)

    /**
     * Copies the base configuration so the locale from attachBaseContext is kept; only the
     * override's uiMode survives.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    public override fun attachBaseContext(newBase: Context) {
        val prefs = AppPreferences.preferenceFileName(newBase)
        var lang = newBase.getSharedPreferences(prefs, Context.MODE_PRIVATE).getString("ST_LANGUAGE", "") ?: ""
        // Only the first two characters are kept, e.g. "pt-BR" becomes "pt". An empty value uses
        // the device language without region.
        if (lang.length > 0) lang = lang.substring(0, 2) else lang = Locale.getDefault().language
        super.attachBaseContext(WorkoutUtils.setLocale(newBase, lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved plan settings win over the user's onboarding preferences; aerobic always starts at moderate.
            settingsState.value = (PlanManager.loadSavedSettings(this) ?: PlanManager.readUserPreferences(this))
                .copy(aerobic = PlanAerobic.MODERATE)
        setContent { PlanScreenContent(this) }
    }

    /** "Create": builds the plan from the chosen settings, then opens it in ChallengeActivity (PlanFinishCoroutine). */
    fun createPlan() {
        // busyState is set before the coroutine starts, so repeat taps skip the analytics event and a second plan
        // build; it is not cleared here.
        if (!busyState.value) {
            busyState.value = true
            val planSettings = settingsState.value
            val analytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString("goal", planSettings.goal.name)
            bundle.putString("level", planSettings.level.name)
            bundle.putString("focus", planSettings.focus.joinToString(",", transform = ValueMapper(17)))
            bundle.putString("injuries", planSettings.injuries.joinToString(",", transform = ValueMapper(18)))
            bundle.putBoolean("jump_free", planSettings.jumpFree)
            bundle.putString("rest_pace", planSettings.restPace.name)
            bundle.putString("stretch", planSettings.stretch.name)
            bundle.putString("duration", planSettings.duration.name)
            analytics.logEvent("personal_plan_created", bundle)

            lifecycleScope.launch { PlanFinishCoroutine(this@PersonalPlanActivity, planSettings).finish() }
        }
    }
}
