/*
 * Runs first-time setup as a paged screen with a dots indicator bound to the pager. onCreate binds
 * the views, sets up the pager, and shows the native-ad holder only when the stored ad flags and
 * the "native_setup" remote flag all allow it. It then attaches the next-button listener. Back
 * steps the pager one page backward until page DEFAULT_STEP. finishSetup writes the first-open
 * flag and the daily reminder time, schedules the reminder, and opens YogaActivity. Permission
 * request 1111 leads to finishSetup whether it is granted or not.
 */
package mint.woman.female.workout.activity.ui.firstsetup

import app.click.ActionClickListener
import app.click.ViewUpdateObserver
import messaging.DietBinding
import pages.ScreenPagerAdapter
import onboarding.UserInfoViewModel
import prefs.PreferenceStore as AppPreferences
import prefs.PreferenceStore
import config.RemoteConfig
import loadingview.LoadingBinding
import app.signin.WorkoutUtils
import base.ExerciseReplaceListener
import androidx.viewbinding.ViewBindings as ViewBinder
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.make.dots.dotsindicator.DotsIndicator
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.main.YogaActivity
import mint.woman.female.workout.custom.CustomViewPager
import mint.woman.female.workout.receiver.AlarmReceiver
import java.util.Locale

class FirstSetupActivity : ExerciseReplaceListener() {
    lateinit var binding: DietBinding
    lateinit var pagerAdapter: ScreenPagerAdapter
    lateinit var viewModel: UserInfoViewModel
    /**
     * The page back navigation returns from. Within this class it is only decremented, never below
     * DEFAULT_STEP.
     */
    var currentPage = 0
    lateinit var prefs: PreferenceStore

    companion object {
        /**
         * The lowest page index; back at this page leaves the screen instead of paging.
         */
        const val DEFAULT_STEP = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_first_setup, null, false)
        // Tracks the view being looked up, so the exception names the first one missing from the
        // layout.
        var missingId = R.id.btnNext
        val btnNext = ViewBinder.findChildViewById<View>(view, R.id.btnNext) as TextView?
        if (btnNext != null) {
            missingId = R.id.dotsIndicator
            val dotsIndicator = ViewBinder.findChildViewById<View>(view, R.id.dotsIndicator) as DotsIndicator?
            if (dotsIndicator != null) {
                missingId = R.id.layoutAdNative
                val layoutAdNative = ViewBinder.findChildViewById<View>(view, R.id.layoutAdNative) as FrameLayout?
                if (layoutAdNative != null) {
                    missingId = R.id.lnBottom
                    // Only its presence is required; the view is not kept in the binding.
                    if ((ViewBinder.findChildViewById<View>(view, R.id.lnBottom) as LinearLayout?) != null) {
                        missingId = R.id.loading
                        val loadingView = ViewBinder.findChildViewById<View>(view, R.id.loading)
                        if (loadingView != null) {
                            // The loading view is wrapped in its own binding before being passed
                            // to DietBinding.
                            val loading = LoadingBinding.bind(loadingView)
                            missingId = R.id.tvSetupStep
                            val tvSetupStep = ViewBinder.findChildViewById<View>(view, R.id.tvSetupStep) as TextView?
                            if (tvSetupStep != null) {
                                missingId = R.id.vpSetup
                                val vpSetup = ViewBinder.findChildViewById<View>(view, R.id.vpSetup) as CustomViewPager?
                                if (vpSetup != null) {
                                    val root = view as RelativeLayout
                                    binding = DietBinding(root, btnNext, dotsIndicator, layoutAdNative, loading,
                                        tvSetupStep, vpSetup)
                                    setContentView(root)

                                    viewModel = ViewModelProvider(this)[UserInfoViewModel::class.java]

                                    // Must follow the binding assignment, because setupPager reads
                                    // vpSetup and dotsIndicator from it.
                                    setupPager()
                                    // Native ads
                                    prefs = PreferenceStore(this)
                                    // All three conditions must hold. If any fails, the ad holder
                                    // is hidden instead.
                                    if (prefs.isAdEnabled() && prefs.canRequestAds() && RemoteConfig.getInstance()
                                            .getBoolean("native_setup")
                                    ) {
                                        // Observed with this activity as lifecycle owner, so
                                        // updates stop with the activity's lifecycle.
                                        FitnessApplication.instance.appState.nativeAd
                                            .observe(this, ViewUpdateObserver(this, 2))
                                    } else {
                                        (binding.layoutAdNative as FrameLayout).visibility = View.GONE
                                    }

                                    //On next page
                                    (binding.btnNext as TextView).setOnClickListener(ActionClickListener(this, 6))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // The inflated layout lacks one of the views this screen needs
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Creates the adapter first, attaches it to the pager, then binds the dots to that pager so
     * they follow its pages.
     */
    private fun setupPager() {
        pagerAdapter =  ScreenPagerAdapter(
            supportFragmentManager, 1
        )
        (binding.vpSetup as CustomViewPager).setAdapter(pagerAdapter)
        (binding.dotsIndicator as DotsIndicator).setViewPager(binding.vpSetup as CustomViewPager)
    }

    override fun onBackPressed() {
        // On page 2, back moves to page 1. On page 0, it falls through to the normal back
        // behaviour.
        if (currentPage > DEFAULT_STEP) {
            currentPage--
            (binding.vpSetup as CustomViewPager).setCurrentItem(currentPage)
            return
        }
        super.onBackPressed()
    }

    override fun attachBaseContext(newBase: Context) {
        // Same rule as elsewhere: a stored value is cut to its first two characters, and an empty
        // one falls back to the device language.
        var langCode = AppPreferences.getPreferences(newBase).getString("ST_LANGUAGE", "")!!
        langCode = if (langCode.isNotEmpty())
            langCode.substring(0, 2) else Locale.getDefault().language
        super.attachBaseContext(WorkoutUtils.setLocale(newBase,  langCode))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The immersive flags are set again every time the window regains focus.
        if (hasFocus) {
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }

    /**
     * Needs prefs and viewModel, which onCreate assigns, so it must not run before onCreate
     * finishes.
     */
    fun finishSetup() {
        //Save first open
        val firstOpenEditor = prefs.editor as SharedPreferences.Editor
        firstOpenEditor.putBoolean("IS_FIRST_OPEN", false)
        firstOpenEditor.apply()

        //Save time remind
        val timeRemind = String.format(
            "%02d:%02d",
            viewModel.hour,
            viewModel.minute
        )
        val remindEditor = prefs.editor as SharedPreferences.Editor
        remindEditor.putString("TIME_REMIND_DAILY", timeRemind)
        remindEditor.apply()
        //Start alarm remind
        AlarmReceiver.setDailyReminder(this, timeRemind)

        startActivity(Intent(this, YogaActivity::class.java))
        // Finishing here keeps back from YogaActivity from returning to setup.
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are ignored. For 1111, both branches call finishSetup and only the
        // log differs. An empty grantResults, as from a cancelled request, counts as denied.
        if (requestCode == 1111) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("FirstSetupActivity", "onRequestPermissionsResult PERMISSION_GRANTED")
                finishSetup()
                return
            }
            finishSetup()
            Log.d("FirstSetupActivity", "onRequestPermissionsResult PERMISSION_DENIED")
        }
    }
}
