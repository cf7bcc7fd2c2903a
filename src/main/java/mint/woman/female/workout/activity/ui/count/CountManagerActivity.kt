/*
 * Shows the screen for choosing the workout count option and reports whether that option changed.
 * On create it reads the stored option from PreferenceStore, shows the matching info and title
 * strings, and opens the pager at that option. Back or toolbar home returns the option now stored,
 * in the "OPTION" extra. The result is RESULT_OK only if that option differs from the one read at
 * creation. The screen's language comes from the stored ST_LANGUAGE value.
 */
package mint.woman.female.workout.activity.ui.count

import binding.MyWorkoutBinding
import app.audio.SettingsViewModel
import app.signin.WorkoutUtils
import ui.bridge.PagerListenerAdapter
import prefs.PreferenceStore
import base.ExerciseReplaceListener
import androidx.viewbinding.ViewBindings as ViewBinder
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import mint.woman.female.workout.R
import mint.woman.female.workout.custom.KKViewPager
import java.util.Locale
import pages.ScreenPagerAdapter

/** The count holder's views under the names this screen gives them: info text, title text, option pager. */
private val MyWorkoutBinding.first get() = firstView
private val MyWorkoutBinding.second get() = secondView
private val MyWorkoutBinding.third get() = thirdView

class CountManagerActivity : ExerciseReplaceListener() {
    /**
     * The option read in onCreate. onBackPressed compares it with the stored option to tell
     * whether it changed. It also indexes both string arrays, so it must be 0, 1 or 2.
     */
    var savedOption = 0
    lateinit var binding: MyWorkoutBinding
    lateinit var viewModel: SettingsViewModel
    lateinit var pref: PreferenceStore
    /**
     * Parallel to arrCounInfo: the same index gives the title and the info text of one option.
     */
    val arrCounTitle = intArrayOf(R.string.no_counting, R.string.tempo_counting,
        R.string.countdown)
    val arrCounInfo = intArrayOf(R.string.txt_count_down_info_2, R.string.txt_count_down_info_3, R.string.txt_count_down_info_1)

    /**
     * Replaces every field of the override with the base context's configuration except uiMode.
     * Only the night/UI mode is overridden, and the locale set in attachBaseContext survives.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode: Int = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_count_manager, null, false)
        // Holds the id of the view being looked up at each step. If a lookup fails, the exception
        // below names that view, for example tv_count_title when only that view is absent.
        var missingId = R.id.tv_count_info
        val countInfo = ViewBinder.findChildViewById<TextView>(view, R.id.tv_count_info) as TextView?
        if (countInfo != null) {
            missingId = R.id.tv_count_title
            val countTitle = ViewBinder.findChildViewById<TextView>(view, R.id.tv_count_title) as TextView?
            if (countTitle != null) {
                missingId = R.id.vpCount
                val countPager = ViewBinder.findChildViewById<KKViewPager>(view, R.id.vpCount) as KKViewPager?
                if (countPager != null) {
                    // The layout root must be a RelativeLayout, or this cast throws.
                    val root = view as RelativeLayout
                    binding = MyWorkoutBinding(root, countInfo, countTitle, countPager, 17)
                    setContentView(root)
                    pref = PreferenceStore(this)
                    viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
                    // This must run before the texts and pager position are set, since all three
                    // read savedOption.
                    savedOption = pref.getCountOption()
                    (binding.first as TextView).text = getString(arrCounInfo[savedOption])
                    (binding.second as TextView).text = getString(arrCounTitle[savedOption])
                    (binding.third as KKViewPager).setAdapter(ScreenPagerAdapter(
                        this.supportFragmentManager, 0
                    ))
                    (binding.third as KKViewPager).setAnimationEnabled(true)
                    (binding.third as KKViewPager).setFadeEnabled(true)
                    (binding.third as KKViewPager).setFadeFactor(0.6f)
                    (binding.third as KKViewPager).setPageMargin(20)
                    (binding.third as KKViewPager).setPadding(200, 0, 200, 0)
                    (binding.third as KKViewPager).setCurrentItem(savedOption)
                    (binding.third as KKViewPager).addOnPageChangeListener(PagerListenerAdapter(this, 1))
                    return
                }
            }
        }
        // The inflated layout lacks one of the views this screen needs
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Opened with option 0 and left with 2 stored gives RESULT_OK with OPTION=2. Left unchanged,
     * it gives RESULT_CANCELED, still carrying OPTION. pref and viewModel must already be set by
     * onCreate.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtras(Bundle().apply {
            putInt("OPTION", pref.getCountOption())
        })
        setResult(if (savedOption != pref.getCountOption()) RESULT_OK else RESULT_CANCELED, intent)
        finish()
        viewModel.setPaused(false)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The toolbar home button goes through onBackPressed, so the result is set the same way.
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun attachBaseContext(newBase: Context) {
        // A stored value such as "fr_FR" is cut to "fr". An empty value falls back to the device
        // language. A non-empty value shorter than two characters would make substring throw.
        var langCode = PreferenceManager.getDefaultSharedPreferences(newBase).getString("ST_LANGUAGE", "")!!
        langCode = if (langCode.isNotEmpty())
            langCode.substring(0, 2) else Locale.getDefault().language
        super.attachBaseContext(WorkoutUtils.setLocale(newBase,  langCode))
    }
}
