/*
 * Shows the personal plan screen in Compose. It keeps the current `PlanSettings` and a busy flag
 * in public Compose state fields, and `PlanScreenContent` receives the activity itself. The locale
 * is set from the first two characters of the stored language, or from the device language when
 * none is stored. `onCreate` fills the settings before `setContent`, so the first composition
 * already sees them.
 */
package mint.woman.female.workout.activity.ui.plan

import prefs.PreferenceStore as AppPreferences
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import app.plan.PlanManager
import app.plan.PlanScreenContent
import app.signin.WorkoutUtils
import java.util.Locale

class PersonalPlanActivity : AppCompatActivity() {

    @JvmField val settingsState = mutableStateOf(PlanSettings())
    @JvmField val busyState = mutableStateOf(false)

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            // Everything except `uiMode` comes from the base context, which keeps the locale
            // chosen in `attachBaseContext` while preserving the override's night mode.
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    public override fun attachBaseContext(newBase: Context) {
        val prefs = AppPreferences.preferenceFileName(newBase)
        var lang = newBase.getSharedPreferences(prefs, Context.MODE_PRIVATE).getString("ST_LANGUAGE", "") ?: ""
        // The stored tag is cut to its language part, so "pt-BR" becomes "pt".
        if (lang.length > 0) lang = lang.substring(0, 2) else lang = Locale.getDefault().language
        super.attachBaseContext(WorkoutUtils.setLocale(newBase, lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved plan settings win over the user's onboarding preferences; aerobic always starts at moderate.
            settingsState.value = (PlanManager.loadSavedSettings(this) ?: PlanManager.readUserPreferences(this))
                .copy(aerobic = PlanAerobic.MODERATE)
        // The content object is built once here, outside the `setContent` lambda.
        val content = PlanScreenContent(this, 0)
        setContent { content.invoke(currentComposer, 1) }
    }
}
