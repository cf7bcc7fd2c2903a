/*
 * Builds the settings screen from an XML preference resource and reacts to taps and stored-value
 * changes. onCreatePreferences loads the preferences, sets this fragment as the click handler,
 * fills summaries and decides whether the backup row is shown. onPreferenceClick routes each tap
 * by key to navigation, external intents, dialogs or a cloud backup to Firebase Realtime Database.
 * onSharedPreferenceChanged handles theme, health-sync and language changes, and runs only between
 * onResume and onPause. The host activity must implement SettingsListener, and several branches
 * cast it to YogaActivity, so they need that concrete host.
 */
package mint.woman.female.workout.activity.ui.settings

import com.google.firebase.auth.FirebaseUser
import adapters.SuccessListenerAdapter
import app.ads.AppOpenManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech.Engine
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import app.achievements.BadgeLoader
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import app.explore.ComposeLambda
import app.ui.DialogConfirmListener
import dialog.LogoutDialogFragment
import dialog.RatingDialog
import dialog.UserLogInDialog
import handlers.FailureHandler
import app.yoga.support.HealthDataFragment
import app.yoga.support.HistoryMigration
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.Navigation
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.launch
import app.voice.SettingFragmentTarget
import listeners.SettingsListener
import app.voice.VoiceCheckListener
import androidx.health.connect.client.HealthConnectClient
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.PolicyActivity
import mint.woman.female.workout.activity.SplashActivity
import mint.woman.female.workout.activity.ui.badge.BadgeActivity
import mint.woman.female.workout.activity.ui.main.YogaActivity
import mint.woman.female.workout.activity.ui.premium.PremiumActivity
import mint.woman.female.workout.activity.ui.sounds.SoundsActivity
import mint.woman.female.workout.custom.CustomPreference
import app.home.ui.ObserverWrapper
import app.premium.DiscountDialog
import prefs.PreferenceStore
import tasks.BadgeTask
import app.signin.WorkoutRepository
import app.signin.WorkoutUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * Acts as the click listener for every bound preference and as the shared-preference change
 * listener.
 */
class SettingFragment : PreferenceFragmentCompat(), Preference.OnPreferenceClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The host activity, set in onAttach and cleared in onDetach. The rate, backup, health-sync
     * and language branches do nothing when it is null.
     */
    var listener: SettingsListener? = null
    /**
     * Must be assigned in onCreatePreferences before any click or account update reads it, or
     * lateinit access throws.
     */
    lateinit var backupPreference: CustomPreference
    /**
     * Created in onCreatePreferences. It holds BACKUP_TIME and the premium and coach values read
     * here.
     */
    lateinit var settingsStore: PreferenceStore
    /**
     * Kept after the first creation so repeated requests reuse one dialog instance instead of
     * building a new one.
     */
    var logoutDialog: LogoutDialogFragment? = null
    var loginDialog: UserLogInDialog? = null

    /**
     * Formats the stored BACKUP_TIME millis for the "last sync" summary, using the device's
     * default locale.
     */
    val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
    /**
     * Set on the first signed-in backup tap. Apart from the first-time migration path, nothing in
     * this class clears it, so later taps on the same fragment instance only show the "sync done"
     * toast.
     */
    var backupStarted = false

    /**
     * Rejects any host that does not implement SettingsListener by throwing, so the fragment never
     * runs without one.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SettingsListener) {
            listener = context
        } else throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Unregisters before super.onPause so preference edits made while the screen is paused are not
     * delivered here. This pairs with the registration in onResume.
     */
    override fun onPause() {
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
        // Reloads badge data every time the screen resumes, handing the task both this fragment
        // and the ACHIEVEMENTS preference.
        findPreference<Preference>("ACHIEVEMENTS")?.apply {
            BadgeLoader.load(requireContext(), BadgeTask(18, this@SettingFragment, this))
        }

        // Shows the premium row only to users who are not premium, and writes isVisible only when
        // it actually differs.
        findPreference<Preference>("GO_PREMIUM")?.apply {
            val shouldShow = !settingsStore.isPremium()
            if (isVisible != shouldShow) {
                isVisible = shouldShow
            }
        }
    }

    /**
     * Dispatches on the preference key. Every explicit return and the final fallthrough return
     * false; the branches without their own return fall through to the last line.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {

        when (preference.key) {
            "ST_REMINDER" -> {
                Navigation.findNavController(requireView()).navigate(
                    R.id.action_nav_setting_to_nav_reminder, null
                )
                return false
            }

            "COACH" -> {
                startActivity(Intent(requireActivity(), CoachOptionActivity::class.java))
                return false
            }

            "BACK_GROUND_MUSIC" -> {
                startActivity(Intent(requireActivity(), SoundsActivity::class.java))
                return false
            }

            "TTS_ENGINE" -> {
                // Sets the AppOpenManager flag before leaving for another screen. The TTS,
                // health-sync, feedback, share, recommend and privacy branches all do this first.
                AppOpenManager.getInstance().disableAdResumeByClick = true
                //start an activity to support users to choose TTS engine
                try {
                    val intent = Intent()
                    intent.action = "com.android.settings.TTS_SETTINGS"
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            "TTS_INSTALL_VOICE" -> {
                AppOpenManager.getInstance().disableAdResumeByClick = true

                // Google TTS package
                val installIntent = Intent(Engine.ACTION_INSTALL_TTS_DATA)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setPackage("com.google.android.tts")
                // The intent is limited to the Google TTS package. If that package is missing, the
                // ActivityNotFoundException is only logged and nothing opens.
                try {
                    startActivity(installIntent)
                } catch (_: ActivityNotFoundException) {
                    Log.e("HAHA", "Failed to install TTS data, no acitivty found for $installIntent)")
                }
            }

            "DISLIKED_EXERCISES" -> {
                // Copies the disliked ids into a mutable list. An empty list only shows a toast
                // and ends the tap.
                val ids = ArrayList(WorkoutUtils.getDislikedExercises(requireContext(), 0))
                if (ids.isEmpty()) {
                    Toast.makeText(
                        requireContext(), R.string.fb_disliked_empty, Toast.LENGTH_SHORT
                    ).show()
                    return false
                }


                val application = FitnessApplication.instance
                val map = application.database.getExerciseMap(0, application.languageId)


                // Builds parallel arrays indexed like ids: a display name and an initial checked
                // state for each entry.
                val names = arrayOfNulls<String>(ids.size)
                val checked = BooleanArray(ids.size)

                for (i in ids.indices) {
                    val exercise = map[ids[i]]
                    // Falls back to the raw id when the exercise map has no entry. For example, id
                    // 42 with no match shows as "#42".
                    names[i] = if (exercise != null) exercise.getName() else "#${ids[i]}"
                    checked[i] = true
                }

                val alert = MaterialAlertDialogBuilder(requireContext())

                // Set the dialog title
                alert.setTitle(R.string.fb_disliked_title)
                // The same checked array is passed to the item listener and to the save listener,
                // so the state the save handler receives is the one the list edits.
                alert.setMultiChoiceItems(names, checked, VoiceCheckListener(checked))
                alert.setPositiveButton(
                    R.string.save,
                    DialogConfirmListener(this, ids, checked, 1)
                )
                alert.setNegativeButton(android.R.string.cancel, null)
                alert.show()
            }

            "SYNC_FIT" -> {
                AppOpenManager.getInstance().disableAdResumeByClick = true
                // The hard cast requires SYNC_FIT to be declared as a SwitchPreference in the XML.
                val check = findPreference<Preference>("SYNC_FIT") as SwitchPreference
                HealthDataFragment().show(
                    requireActivity().supportFragmentManager, "health_connect"
                )
                // Inverts the switch's current state after opening the health data sheet. A
                // checked switch becomes unchecked and the reverse; both paths return false.
                if (check.isChecked) {
                    check.isChecked = false
                    return false
                }
                check.isChecked = true
                return false
            }

            "ACHIEVEMENTS" -> {
                startActivity(Intent(requireContext(), BadgeActivity::class.java))
                return false
            }

            "ST_RATE" -> {
                // Only runs when a host is attached. With a null listener the tap falls through to
                // the final return.
                listener?.run {
                    RatingDialog().show((this as YogaActivity).supportFragmentManager, "rate")
                    return false
                }
            }

            "ST_FEEDBACK" -> {
                // Opens a chooser for a mailto intent with a fixed subject and an empty body.
                AppOpenManager.getInstance().disableAdResumeByClick = true
                //send mail feedback
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto: feedback@support.example")
                    putExtra(Intent.EXTRA_SUBJECT, "[Feedback] Female Workout")
                    putExtra(Intent.EXTRA_TEXT, "")
                }
                startActivity(Intent.createChooser(emailIntent, "Send Email"))

                return false
            }

            "ST_SHARE" -> {
                AppOpenManager.getInstance().disableAdResumeByClick = true
                try {
                    // Shares a plain-text store link built from this app's package name. Any
                    // failure, including a missing share target, is only printed.
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + requireActivity().packageName
                    )
                    startActivity(Intent.createChooser(shareIntent, "Share via"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "BACK_UP" -> {
                // If the user has not logged in
                val user = FirebaseAuth.getInstance().currentUser
                // With no Firebase user, the tap opens the login dialog instead of backing up. The
                // dialog is shown only if it is not already added, so a double tap cannot show it
                // twice.
                if (user == null) {
                    if (loginDialog == null) loginDialog = UserLogInDialog()
                    if (loginDialog?.isAdded == false) loginDialog?.show(
                        parentFragmentManager, "log_in"
                    )
                    return false
                }

                // If you are already logged in
                if (!backupStarted) {
                    // Marks the backup as started before any asynchronous work, so a second tap
                    // during the same session goes to the "sync done" toast instead.
                    backupStarted = true
                    // Stores the current time as BACKUP_TIME and then formats the summary from the
                    // stored value, so the row shows the moment of this tap.
                    val editor = settingsStore.editor
                    editor.putLong("BACKUP_TIME", Calendar.getInstance().timeInMillis)
                    editor.apply()
                    backupPreference.summary = String.format(
                        getString(R.string.last_sync),
                        dateFormat.format(settingsStore.prefs.getLong("BACKUP_TIME", 0))
                    )
                    backupPreference.avatar = user.photoUrl
                    backupPreference.signedIn = true
                    backupPreference.notifyChanged()
                    // The upload runs only with an attached host, a signed-in user and the
                    // enable_sync remote flag. If any of these fails, the local summary and avatar
                    // are still updated.
                    listener?.let {
                        val activity = it as YogaActivity
                        val currentUser = FirebaseAuth.getInstance().currentUser
                        if (currentUser != null) {
                            // Kiểm tra xem tính năng có được bật trên server không
                            if (FirebaseRemoteConfig.getInstance().getBoolean("enable_sync")) {
                                val uid = currentUser.uid
                                val db = FirebaseDatabase.getInstance()

                                // Kiểm tra cờ đã migrate chưa
                                if (!activity.getMyPreference().prefs.getBoolean("IS_MIGRATE", false)) {

                                    // Set cờ ngay lập tức
                                    val migrateEditor = activity.getMyPreference().editor
                                    // The IS_MIGRATE flag is written before the history read
                                    // starts, so a repeat tap cannot start a second migration
                                    // while the first is still pending.
                                    migrateEditor.putBoolean("IS_MIGRATE", true)
                                    migrateEditor.apply()

                                    // Thực hiện migrate
                                    val userHistoryRef =
                                        db.reference.child(uid).child("history")
                                    Log.d(
                                        "HistoryMigration",
                                        "B\u1eaft \u0111\u1ea7u ki\u1ec3m tra l\u1ecbch s\u1eed c\u1ee7a User: " + uid
                                    )
                                    // Reads the user's remote history once and hands the snapshot
                                    // to HistoryMigration on success. A failure goes to
                                    // FailureHandler.
                                    userHistoryRef.get()
                                        .addOnSuccessListener(
                                            SuccessListenerAdapter(HistoryMigration(userHistoryRef, 1), 20)
                                        )
                                        .addOnFailureListener(FailureHandler(24))

                                    // The first-time path returns here. Programs, diet and history
                                    // below are not uploaded on this tap; backupStarted is cleared
                                    // so the next tap uploads them.
                                    backupStarted = false
                                    return false
                                }

                                // Nếu đã migrate rồi, chỉ lấy Reference để dùng bên dưới
                                val userProgramsRef =
                                    db.reference.child(uid).child("programs")
                                val userDietRef = db.reference.child(uid).child("diet")


                                // Walks every entry in the default shared preferences and uploads
                                // only keys with the two prefixes below. Other keys are ignored.
                                val allPrefs = PreferenceManager.getDefaultSharedPreferences(activity).all
                                for (entry in allPrefs.entries) {
                                    val key = entry.key
                                    val value = entry.value
                                    if (key.startsWith("PLAN_PROGRESS_")) {
                                        // Assumes the text after the prefix is an integer and the
                                        // stored value is an Int; otherwise toInt or the cast
                                        // throws. For example, PLAN_PROGRESS_880 gives plan 880.
                                        val planId =
                                            key.replace("PLAN_PROGRESS_", "").toInt()
                                        val progress = value as Int
                                        // Only plans 1, 1178 and 879 through 882 are uploaded.
                                        // Plan 880 is written to programs/880 with its progress,
                                        // while plan 5 is skipped.
                                        if (planId == 1 || planId == 1178 || planId in 879..882) {
                                            userProgramsRef.child(planId.toString())
                                                .setValue(progress)
                                                .addOnSuccessListener(SuccessListenerAdapter(ComposeLambda(5), 21))
                                                .addOnFailureListener(FailureHandler(27))
                                        }

                                    }

                                    if (key.startsWith("IS_DONE_DIET")) {
                                        // Uses the same parsing rule for diet keys. For example,
                                        // IS_DONE_DIET12 with true is written to diet/12 as true;
                                        // every diet key is uploaded, with no id filter.
                                        val dietId =
                                            key.replace("IS_DONE_DIET", "").toInt()
                                        val isDone = value as Boolean
                                        userDietRef.child(dietId.toString())
                                            .setValue(isDone)
                                            .addOnSuccessListener(SuccessListenerAdapter(ComposeLambda(6), 22))
                                            .addOnFailureListener(FailureHandler(28))
                                    }
                                }

                                val userHistoryRef =
                                    db.reference.child(uid).child("history")
                                // Observes the history LiveData with the activity as lifecycle
                                // owner. Each emission is pushed through HistoryMigration for as
                                // long as the activity is alive, and the non-null assertion
                                // requires the view model to exist.
                                activity.historyViewModel!!.getHistory()
                                    .observe(activity, ObserverWrapper(HistoryMigration(userHistoryRef, 0), 1))
                                return false
                            }
                        }
                    }
                    return false
                }

                // Reached only when backupStarted is already true.
                Toast.makeText(
                    requireContext(), getString(R.string.data_sync_done), Toast.LENGTH_SHORT
                ).show()
                return false
            }

            "GO_PREMIUM" -> {
                // If DiscountDialog.shouldShow returns true for the activity, the tap ends there
                // and the premium screen is not opened.
                activity?.let {
                    if (DiscountDialog.shouldShow(it)) {
                        return false
                    }
                }
                startActivity(Intent(requireContext(), PremiumActivity::class.java))
                return false
            }

            "RECOMMEND_APP" -> {
                AppOpenManager.getInstance().disableAdResumeByClick = true
                // Tries the store app's developer page first. When no activity handles the market
                // scheme, it falls back to the web page.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse("market://dev?id=Sample+Studio")
                        )
                    )
                } catch (_: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")
                        )
                    )
                }
            }

            "PRIVACY_POLICY" -> {
                AppOpenManager.getInstance().disableAdResumeByClick = true
                startActivity(Intent(requireActivity(), PolicyActivity::class.java))
                return false
            }
        }

        return false
    }

    /**
     * The non-null assertions below require every listed key to exist in settings_preference, or
     * the screen crashes on creation.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, s: String?) {
        setPreferencesFromResource(R.xml.settings_preference, s)

        settingsStore = PreferenceStore(requireContext())

        findPreference<Preference>("GO_PREMIUM")!!.onPreferenceClickListener = this
        findPreference<Preference>("ACHIEVEMENTS")!!.onPreferenceClickListener = this
        findPreference<Preference>("ST_RATE")!!.onPreferenceClickListener = this
        findPreference<Preference>("ST_FEEDBACK")!!.onPreferenceClickListener = this
        findPreference<Preference>("ST_SHARE")!!.onPreferenceClickListener = this
        findPreference<Preference>("TTS_ENGINE")!!.onPreferenceClickListener = this
        findPreference<Preference>("PRIVACY_POLICY")!!.onPreferenceClickListener = this
        findPreference<Preference>("TTS_INSTALL_VOICE")!!.onPreferenceClickListener = this
        findPreference<Preference>("SYNC_FIT")!!.onPreferenceClickListener = this
        findPreference<Preference>("ST_REMINDER")!!.onPreferenceClickListener = this
        findPreference<Preference>("BACK_UP")!!.onPreferenceClickListener = this
        // The music row's summary is the stored BACK_GROUND_MUSIC value, or "Default" when nothing
        // is stored.
        findPreference<Preference>("BACK_GROUND_MUSIC")!!.apply {
            summary = PreferenceStore.newInstance(requireContext()).prefs.getString(
                "BACK_GROUND_MUSIC", "Default"
            )
        }.onPreferenceClickListener = this
        findPreference<Preference>("DISLIKED_EXERCISES")!!.onPreferenceClickListener =
            this
        findPreference<Preference>("RECOMMEND_APP")!!.onPreferenceClickListener =
            this

        findPreference<Preference>("COACH")!!.onPreferenceClickListener = this
        findPreference<Preference>("COACH")!!.apply {
            summary = settingsStore.getCoachName(settingsStore.getCoach())
        }

        // The cast requires the BACK_UP row to be a CustomPreference. Its avatar, signedIn and
        // accountListener fields drive the account display.
        backupPreference = (findPreference<Preference>("BACK_UP") as CustomPreference)
        findPreference<Preference>("ST_REMINDER")!!.apply {
            summary = FitnessApplication.instance.reminderHelper.getReminderText()
        }

        findPreference<Preference>("VERSION_APP")!!.apply {
            val stLanguage = findPreference<Preference>("ST_LANGUAGE") as ListPreference

            val s = "en@ar@de@es@fa@fr@in_ID@it@ja@ko@nl@pl@pt@ru@tr@vi@zh_CN@zh_TW@th@uk@da@no@lv@fi@hr@ca@cs"
            // Splits the locale list on "@" into codes that become the language list's stored
            // values.
            val language1 = s.split("@").toTypedArray()
            val language2 = arrayOfNulls<String>(language1.size)
            for (i in language1.indices) {
                val s1 = language1[i]
                // Splits each code on "_" or "-". For example, "zh_CN" becomes Locale("zh", "CN"),
                // while "fr" becomes Locale("fr").
                val langs = s1.split("[_-]".toRegex()).toTypedArray()
                val locale = if (langs.size > 1) Locale(langs[0], langs[1]) else Locale(
                    langs[0]
                )
                // Names each language in its own locale, so the list shows native names rather
                // than names in the current UI language.
                language2[i] = locale.getDisplayLanguage(locale)
            }
            // entryValues and entries come from arrays built in the same order, so index i pairs a
            // code with its native name.
            stLanguage.entryValues = language1
            stLanguage.entries = language2
            title =
                "Version" + ": " + "1.1.35"
        }


        // The backup row is shown only when Play Services reports success (0) and the enable_sync
        // remote flag is on. Otherwise it is hidden.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                requireContext(),
                GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
            ) == 0 && FirebaseRemoteConfig.getInstance().getBoolean("enable_sync")
        ) {
            if (!backupPreference.isVisible) {
                backupPreference.isVisible = true
            }

            FirebaseAuth.getInstance().currentUser?.let { user ->
                backupPreference.title = user.displayName
                backupPreference.avatar = user.photoUrl
                backupPreference.signedIn = true
                backupPreference.notifyChanged()

                // BACKUP_TIME defaults to 0, which means no backup has been recorded, and then the
                // XML summary is kept.
                if (settingsStore.prefs.getLong("BACKUP_TIME", 0) > 0) {
                    backupPreference.summary = String.format(
                        getString(R.string.last_sync),
                        dateFormat.format(settingsStore.prefs.getLong("BACKUP_TIME", 0))
                    )
                }
            }

            // Binds the account listener with the user who is current at creation time (possibly
            // null) and mode 0. Later account updates rebind it with mode 1.
            backupPreference.accountListener =
                SettingFragmentTarget(this, FirebaseAuth.getInstance().currentUser, 0)
        } else {
            if (backupPreference.isVisible) {
                backupPreference.isVisible = false
            }
        }
    }

    /**
     * Shows the logout dialog once, reusing the stored instance. If nobody is signed in, it resets
     * the row through updateAccount(null); otherwise it rebinds the listener for the current user.
     */
    fun showLogoutDialog() {
        if (logoutDialog == null) logoutDialog = LogoutDialogFragment()
        if (logoutDialog?.isAdded == false) logoutDialog?.show(
            parentFragmentManager, "logout"
        )
        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser == null) updateAccount(null)
        else backupPreference.accountListener = SettingFragmentTarget(this, currentUser, 1)
    }

    /**
     * Refreshes the backup row for a signed-in or signed-out state. A non-null user also stamps a
     * new BACKUP_TIME, so the summary shows the time of this update.
     */
    fun updateAccount(user: FirebaseUser?) {
        if (user != null) {

            backupPreference.title = user.displayName
            backupPreference.avatar = user.photoUrl

            val editor = settingsStore.editor
            editor.putLong("BACKUP_TIME", Calendar.getInstance().timeInMillis)
            editor.apply()
            backupPreference.summary = String.format(
                getString(R.string.last_sync),
                dateFormat.format(settingsStore.prefs.getLong("BACKUP_TIME", 0))
            )
            backupPreference.signedIn = true
            backupPreference.notifyChanged()
        } else {
            // Signed out: the row goes back to the sign-in prompt and the avatar is cleared.
            backupPreference.title = getString(R.string.set_backup)
            backupPreference.summary = getString(R.string.sign_in_tips)
            backupPreference.avatar = null
            backupPreference.signedIn = false
            backupPreference.notifyChanged()
        }

        // Always rebinds the row's account listener for the given user, including null, with mode
        // 1.
        backupPreference.accountListener = SettingFragmentTarget(this, user, 1)
    }

    /**
     * Called only for keys that change while the fragment is resumed, because of the registration
     * in onResume.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, s: String?) {
        when (s) {
            "THEME" -> {
                // The value is read from the ListPreference itself; any value other than "dark" or
                // "light", including null, follows the system.
                val value = (findPreference<Preference>("THEME") as ListPreference).value
                when (value) {
                    "dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    "light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }

            "SYNC_GOOGLE_FIT" -> {
                listener?.run {
                    val activity = this as YogaActivity
                    try {
                        // getSdkStatus reports whether Health Connect can be used. Status 1 shows
                        // a failure toast, status 2 shows an update toast and opens the store, and
                        // any other status does nothing.
                        val healthConnectAvailable =
                            HealthConnectClient.getSdkStatus(activity, "com.google.android.apps.healthdata")
                        when (healthConnectAvailable) {
                            1 -> {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.oops_sync_failed),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            // Opens the Health Connect store listing with an onboarding URL and
                            // overlay extras. Any exception here is only printed.
                            2 -> {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.update_health_connect_gpt),
                                    Toast.LENGTH_SHORT
                                ).show()
                                val getSdkIntent = Intent(Intent.ACTION_VIEW).apply {
                                    setPackage("com.android.vending")
                                    data = Uri.parse(
                                        "market://details?id=com.google.android.apps.healthdata" +
                                                "&url=healthconnect%3A%2F%2Fonboarding"
                                    )
                                    putExtra("overlay", true)
                                    putExtra("callerId", activity.packageName)
                                }
                                activity.startActivity(getSdkIntent)
                            }

                            else -> {
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }

            "ST_LANGUAGE" -> {
                // Drops both the action cache and the program list so they are reloaded in the new
                // language. Each is cleared under its own lock, one after the other, never nested.
                val repository = WorkoutRepository.getInstance(requireContext())
                // Drop the cached data so it is reloaded in the new language
                synchronized(repository) {
                    (repository.actionCache as MutableMap<*, *>).clear()
                }
                synchronized(repository.lock) {
                    repository.programs = null
                    repository.programsLanguage = null
                }
                listener?.let {
                    val context = it as YogaActivity
                    val intent = Intent(context, SplashActivity::class.java)
                    // Restarts from the splash screen with CLEAR_TASK and NEW_TASK, which removes
                    // the existing task so every screen is rebuilt in the new language.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        }
    }
}
