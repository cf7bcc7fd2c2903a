/*
 * Handles checked-state changes for three kinds of toggle, chosen by index: a Chip kept in step
 * with its group, a Health Connect switch on a fragment, and a music switch in a sheet. The Health
 * Connect branch works through the hosting YogaActivity, reached via the fragment's
 * userUpdateCallback. It checks the platform status and then starts coroutines through G_2.x. The
 * music branch persists the choice, updates the view model and redraws the sheet.
 */
package app.ui.listeners

import android.content.SharedPreferences
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.Toast
import androidx.lifecycle.V_2
import com.google.android.material.chip.Chip
import dialog.MusicSheet
import app.yoga.support.ActivityStepCoroutineAlt
import app.yoga.support.FetchStateCoroutine
import app.yoga.support.HealthDataFragment
import app.yoga.support.UpdateFragment
import suspension.G_2
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.main.YogaActivity
import storage.PreferenceStore

class CheckedChangeHandler(
    @JvmField val target: Any?,
    @JvmField val index: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        when (index) {
            0 -> {
                val chip = target as Chip
                val checkedStateListener = chip.F
                if (checkedStateListener != null) {
                    val group = (checkedStateListener as k4.d_2).b as P7.a_2
                    // The group decides first: checking calls a(chip) and unchecking calls e(chip,
                    // b), and only a true result triggers d().
                    val changed: Boolean = if (isChecked) {
                        group.a(chip)
                    } else {
                        group.e(chip, group.b)
                    }

                    if (changed) {
                        group.d()
                    }
                }

                // The chip's own saved listener E still receives the change afterwards with the
                // same arguments.
                val savedOnCheckedChangeListener = chip.E
                savedOnCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
            }

            1 -> {
                val fragment = target as HealthDataFragment
                if (isChecked) {
                    (fragment.getBinding().connectSwitch as Switch).isChecked = false
                    fragment.userUpdateCallback?.let { callback ->
                        val activity = callback as YogaActivity
                        try {
                            // Status 1 shows a sync-failure toast. Status 2 shows an update
                            // prompt, calls m0 on any existing health_connect fragment and opens
                            // the update dialog. Any other status launches
                            // ActivityStepCoroutineAlt with a client.
                            val sdkStatus = m2.a_2.b(
                                activity, "com.google.android.apps.healthdata"
                            )
                            // myPreference is replaced by a fresh store on every toggle, before
                            // the status is acted on.
                            activity.myPreference = PreferenceStore.newInstance(activity)

                            when (sdkStatus) {
                                1 -> {
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.oops_sync_failed),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }

                                2 -> {
                                    Toast.makeText(
                                        activity,
                                        activity.getString(R.string.update_health_connect_gpt),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    val fragmentHealth =
                                        activity.t()
                                            .C("health_connect") as HealthDataFragment?
                                    fragmentHealth?.m0()
                                    UpdateFragment().t0(
                                        activity.t(),
                                        "update_health_dialog"
                                    )
                                }

                                else -> {
                                    val client =
                                        m2.a_2.a(activity)
                                    G_2.x(
                                        V_2.h(
                                            activity
                                        ), null, null,
                                        ActivityStepCoroutineAlt(
                                            activity, client, null
                                        ), 3
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception from the status check, client creation or launch is
                            // printed and not rethrown, and the switch stays off.
                            e.printStackTrace()
                        }
                    }
                } else {
                    // The disabled flag is saved first, so it persists even when there is no
                    // callback or a later step throws.
                    fragment.myPreference.setHealthConnectEnabled(false)
                    fragment.userUpdateCallback?.let { callback ->
                        val activity = callback as YogaActivity
                        try {
                            // The success toast is shown before the status is checked, so it also
                            // appears when status 1 follows with a failure toast.
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.tip_disconnect_hc_success),
                                Toast.LENGTH_SHORT
                            ).show()
                            val sdkStatus = m2.a_2.b(
                                activity, "com.google.android.apps.healthdata"
                            )
                            activity.myPreference = PreferenceStore.newInstance(activity)
                            // On status 1 only the failure toast shows and onHealthDisconnected is
                            // skipped; any other status launches FetchStateCoroutine and then
                            // calls onHealthDisconnected.
                            if (sdkStatus == 1) {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.oops_sync_failed),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                val client =
                                    m2.a_2.a(activity)
                                G_2.x(
                                    V_2.h(
                                        activity
                                    ), null, null,
                                    FetchStateCoroutine(client, null), 3
                                )
                                activity.onHealthDisconnected()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            else -> {
                // Any index other than 0 and 1 saves MUSIC_ON with apply, which writes to disk
                // asynchronously. It then pushes the value into musicOn via k and redraws the
                // sheet.
                val musicSheet = target as MusicSheet
                val editor = musicSheet.prefs.editor as SharedPreferences.Editor
                editor.putBoolean("MUSIC_ON", isChecked)
                editor.apply()
                musicSheet.viewModel.musicOn.k(isChecked)
                musicSheet.updateUi()
            }
        }
    }
}
