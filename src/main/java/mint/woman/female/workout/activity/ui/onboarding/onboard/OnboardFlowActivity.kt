/*
 * Runs the onboarding flow as a Compose screen. It localizes its context from the stored language,
 * picks an onboarding experiment variant from a cached value or from remote config, and uses that
 * variant to fill the view model's step list once. `onCreate` must set `preference` and
 * `viewModel` before the variant and step setup. The tracker is built with the same variant and
 * logs a start event only on a fresh launch. `navigateToYogaAndFinish` ends the flow by opening
 * the main screen and, when allowed, the paywall.
 */
package mint.woman.female.workout.activity.ui.onboarding.onboard

import prefs.PreferenceStore as AppPreferences
import prefs.PreferenceStore
import config.RemoteConfig
import app.onboarding.OnboardContent
import app.onboarding.StepKind as OnboardKind
import app.onboarding.OnboardingSteps
import app.onboarding.OnboardTracker
import app.onboarding.OnboardViewModel
import app.onboarding.OnboardingVariant
import app.onboarding.StepSets
import app.signin.MealChangeListener
import app.signin.WorkoutUtils
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import click.ResultHandler
import mint.woman.female.workout.activity.ui.main.YogaActivity
import mint.woman.female.workout.activity.ui.premium.PaywallActivity
import java.util.Locale

class OnboardFlowActivity : ComponentActivity(), MealChangeListener {

    lateinit var viewModel: OnboardViewModel
    lateinit var analytics: OnboardTracker
    lateinit var preference: PreferenceStore
    var onboardingSaved = false
    /**
     * The launcher is registered as a field initializer, so it exists before the activity starts,
     * which `registerForActivityResult` requires.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(this, 24))

    public override fun attachBaseContext(newBase: Context) {
        val prefs = AppPreferences.preferenceFileName(newBase)
        var lang = newBase.getSharedPreferences(prefs, Context.MODE_PRIVATE)
            .getString("ST_LANGUAGE", "") ?: ""
        // A stored tag of two or more characters is used as is, except that "nlL" becomes "nl". An
        // empty or one-character value falls back to the device locale's full tag, for example
        // "en-US".
        if (!lang.isNullOrEmpty() && lang.length > 1) {
            if (lang == "nlL") lang = "nl"
        } else {
            lang = Locale.getDefault().toLanguageTag()
        }
        super.attachBaseContext(WorkoutUtils.setLocale(newBase, lang))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        preference = PreferenceStore(this as Context)
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[OnboardViewModel::class.java]

        // The experiment variant is assigned once and cached, so the user stays in the same arm.
        val store = PreferenceStore(this)
        val sharedPreferences = store.sharedPreferences
        val experimentId = sharedPreferences.getString("ONBOARDING_EXPERIMENT_ID", null)
        val cachedVariant = sharedPreferences.getString("ONBOARDING_EXPERIMENT_VARIANT", null)
        val onboardVariant: OnboardingVariant
        // The cached variant is reused only while the stored experiment id matches. Any other id,
        // or none, re-reads remote config and overwrites every cached field. The debug switch's pick
        // (ONBOARDING_DEBUG_VARIANT) replaces the cached variant.
        if (experimentId == "onboarding_flow_v2" && cachedVariant != null) {
            onboardVariant = OnboardingVariant.parse(sharedPreferences.getString("ONBOARDING_DEBUG_VARIANT", null) ?: cachedVariant)
        } else {
            onboardVariant = OnboardingVariant.parse(RemoteConfig.getInstance().getString("onboarding_experiment_variant"))
            // `apply()` updates the in-memory preferences at once and writes to disk
            // asynchronously. The assignment time and flow version 2 are recorded along with the
            // id and variant.
            sharedPreferences.edit()
                .putString("ONBOARDING_EXPERIMENT_ID", "onboarding_flow_v2")
                .putString("ONBOARDING_EXPERIMENT_VARIANT", onboardVariant.key)
                .putLong("ONBOARDING_VARIANT_ASSIGNED_AT", System.currentTimeMillis())
                .putInt("ONBOARDING_FLOW_VERSION", 2)
                .apply()
        }

        val steps = OnboardingSteps(resources)
        // Only the first creation seeds the view model; later ones keep its state.
        if (!viewModel.loaded) {
            viewModel.planState.value = onboardVariant
            viewModel.stepsData = steps
            // The `when` covers all three variants. SHORT keeps only steps whose design is in
            // `shortStepIds`. FULL keeps those in `fullStepIds` plus every SECTION step. THOROUGH
            // keeps every step.
            viewModel.stepList.value = when (viewModel.planState.value) {
                OnboardingVariant.SHORT -> steps.filter { it.design in StepSets.shortStepIds }
                OnboardingVariant.FULL -> steps.filter { it.kind == OnboardKind.SECTION || it.design in StepSets.fullStepIds }
                OnboardingVariant.THOROUGH -> steps
            }
            // Clamps a restored or default index into the filtered list, so an index of 7 with 5
            // steps becomes 4.
            viewModel.stepIndex.intValue = viewModel.stepIndex.intValue.coerceIn(0, viewModel.steps().lastIndex)
            viewModel.loaded = true
        }

        analytics = OnboardTracker(FirebaseAnalytics.getInstance(this), onboardVariant)
        // A null bundle means a fresh start rather than a recreation, so a rotation does not log a
        // second start event.
        if (savedInstanceState == null) {
            // The bundle is built from the filtered step count, so it differs between variants.
            analytics.firebase.logEvent("onboarding_started", analytics.baseBundle(viewModel.steps().size))
        }

        setContent {
            OnboardContent(viewModel, this, onboardVariant, store, 0).invoke(currentComposer, 0)
        }
    }

    /** Opens the main screen as a fresh task, followed by the paywall for non-premium users
     * when remote config enables it. */
    fun navigateToYogaAndFinish() {
        val intent = Intent(this, YogaActivity::class.java)
        // Clearing the task removes onboarding from the back stack, so Back from the main screen
        // does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        // The paywall is started after the main screen. It is skipped for premium users or when
        // the remote flag is off.
        if (!preference.isPremium() && RemoteConfig.getInstance().isEnabled("paywall_after_onboarding")) {
            startActivity(Intent(this, PaywallActivity::class.java)
                .putExtra("IS_FIRST", true)
                .putExtra("SOURCE", "onboarding"))
        }
        finish()
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            // Copying the base configuration keeps the locale set in `attachBaseContext`.
            // Restoring `uiMode` afterwards keeps the override's night-mode setting.
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    companion object {
        /** Read by OnboardContent's composable modes. */
        @JvmField
        val STABLE_VERSION = 0
    }
}
