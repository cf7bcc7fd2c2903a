/*
 * Handles a click in the logout dialog according to a mode flag. Mode 0 signs the user out of
 * Firebase, passes null to the settings screen's updateAccount and then dismisses. Any other mode
 * only dismisses.
 */
package dialog

import android.content.DialogInterface
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.auth.FirebaseAuth
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.main.YogaActivity
import mint.woman.female.workout.activity.ui.settings.SettingFragment

class SignOutClickListener(val binder: LogoutDialogFragment, private val mustUnlock: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (mustUnlock) {
            0 -> {
                binder.let { dialog ->
                    dialog.callback?.let { callback ->
                        callback as YogaActivity
                        // Sign-out runs before the casts below. If one of them throws, the user
                        // stays signed out and the dialog is not dismissed.
                        FirebaseAuth.getInstance().signOut()
                        // callback must be a YogaActivity whose nav host currently shows
                        // SettingFragment as its primary navigation fragment. If it is not, one of
                        // these casts throws.
                        val fragmentManager = callback.supportFragmentManager

                        val navHostFragment =
                            fragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

                        val settingsFragment =
                            navHostFragment.childFragmentManager.primaryNavigationFragment as SettingFragment

                        settingsFragment.updateAccount(null)
                    }
                }
                // This also runs when callback is null, so the dialog closes without signing
                // anyone out.
                binder.dismiss()
            }
            else -> {
                binder.dismiss()
            }
        }
    }
}
