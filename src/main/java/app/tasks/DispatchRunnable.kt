/*
 * Bundles unrelated deferred actions into one Runnable whose run method branches on an integer
 * kind fixed at construction. Text-to-speech setup, voice queueing, app-open ads, badge sharing,
 * reminder alarms, JavaScript calls and workout insets are among them. Every instance carries
 * three untyped slots, target, value and extra, and each branch casts them to the types it
 * expects, so the kind and the slot contents must match or run throws ClassCastException. The two
 * specialised constructors fill the slots for future completion and for the alarm case. The
 * general constructor leaves that pairing to the caller.
 */
package app.tasks

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.PowerManager
import android.os.RemoteException
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.core.graphics.Insets
import com.google.android.gms.ads.appopen.AppOpenAd
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import androidx.work.impl.WorkDatabase
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.settings.CoachOptionActivity
import mint.woman.female.workout.activity.ui.workout.DoWorkoutActivity
import mint.woman.female.workout.receiver.AlarmReceiver
import mint.woman.female.workout.service.ReminderWorker
import app.ads.AppOpenManager
import app.audio.VoiceManager
import app.audio.VoidAction
import app.voice.TtsInitCallback
import app.signin.WorkoutUtils
import app.notification.NotificationContent
import app.reminder.NotificationHelper

/**
 * Runnable that performs one of several deferred actions, selected by [kind].
 */
class DispatchRunnable : Runnable {

    /**
     * Selects the branch in run; a kind with no matching branch makes run return without doing
     * anything.
     */
    val kind: Int
    /**
     * target, value and extra mean different things per kind; the casts in each branch of run
     * define what each slot must hold.
     */
    val target: Any?
    val value: Any?
    val extra: Any?

    constructor(target: Any?, value: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.value = value
        this.extra = extra
    }

    /**
     * Builds kind 1, which runs block unless cancelled is already set and completes completer with
     * the result or the thrown error.
     */
    constructor(cancelled: AtomicBoolean, completer: CallbackToFutureAdapter.Completer<Any?>, block: () -> Any?) {
        kind = 1
        target = cancelled
        value = completer
        extra = block
    }

    /**
     * Builds kind 22 from an alarm broadcast, storing the context, the intent extras and the async
     * PendingResult that run must finish.
     */
    constructor(receiver: AlarmReceiver, context: Context, extras: Bundle?, pendingResult: BroadcastReceiver.PendingResult) {
        kind = alarmReceiver
        target = context
        value = extras
        extra = pendingResult
    }

    override fun run() {
        when (kind) {
            // The AtomicBoolean is read once before invoking, so a cancel set after that check
            // does not stop the block; any throwable from the block goes to setException instead
            // of escaping run.
            dispatchLambda -> {
                val listener = value as CallbackToFutureAdapter.Completer<Any?>
                val observableSource = extra as () -> Any?
                if (!(target as AtomicBoolean).get()) {
                    try {
                        listener.set(observableSource.invoke())
                    } catch (throwable: Throwable) {
                        listener.setException(throwable)
                    }
                }
            }
            1 -> {
                val listener = value as CallbackToFutureAdapter.Completer<Any?>
                val observableSource = extra as () -> Any?
                if (!(target as AtomicBoolean).get()) {
                    try {
                        listener.set(observableSource.invoke())
                    } catch (throwable: Throwable) {
                        listener.setException(throwable)
                    }
                }
            }
            // Calls the JavaScript function named by value with the list elements joined by
            // commas, e.g. value f and list [1, 2] load javascript:f(1,2); elements are inserted
            // by toString as they are.
            6 -> (target as WebView).loadUrl(
                "javascript:${value as String?}(${(extra as ArrayList<*>).joinToString(",")})"
            )
            14 -> {
                val fragment = target as CoachOptionActivity
                val context = value as Context
                val voiceId = extra as String
                val defaultMode = CoachOptionActivity.DEFAULT_MODE
                // A one-element array lets TtsInitCallback reach the engine created on the next
                // line, since the TextToSpeech object does not exist until its constructor
                // returns.
                val listener = arrayOfNulls<TextToSpeech>(1)
                listener[0] = TextToSpeech(context, TtsInitCallback(fragment, listener, voiceId))
                // If the activity was destroyed before this ran, the new engine is shut down
                // rather than stored on it.
                if (fragment.isDestroyed) {
                    listener[0]!!.shutdown()
                } else {
                    fragment.textToSpeech = listener[0]
                }
            }
            15 -> {
                val fragment = target as CoachOptionActivity
                fragment.selectedVoiceId = value as String?
                fragment.locale = extra as Locale?
                if (fragment.adapter != null && !fragment.isDestroyed) {
                    val adapter = fragment.adapter!!
                    adapter.engineName = fragment.selectedVoiceId
                    adapter.locale = fragment.locale
                    adapter.notifyDataSetChanged()
                }
            }
            16 -> {
                val voiceManager = target as VoiceManager
                val utteranceText = value as String?
                val doneListener2 = extra as VoidAction
                // A released manager ignores the request entirely, so the done action is never
                // called.
                if (!voiceManager.released) {
                    // Null or empty text skips playback and fires the done action at once.
                    if (utteranceText.isNullOrEmpty()) {
                        doneListener2.execute()
                    } else {
                        voiceManager.queue.add(utteranceText)
                        val listener = voiceManager.finishListener
                        // An already pending finish listener is combined with the new one in a
                        // kind-20 DispatchAction, so the earlier caller's listener is kept rather
                        // than overwritten.
                        if (listener == null) {
                            voiceManager.finishListener = doneListener2
                        } else {
                            voiceManager.finishListener = DispatchAction(20, listener, doneListener2)
                        }
                        voiceManager.playNext()
                    }
                }
            }
            17 -> {
                val ad = extra as AppOpenAd
                val appOpenManager = target as AppOpenManager
                // The loading dialog is dismissed before any check, so it closes whether or not
                // the ad is shown.
                appOpenManager.dismissLoadingDialog()
                val activity = value as Activity
                // A finishing or destroyed activity cannot host the ad, so the shared showing flag
                // is reset instead.
                if (activity.isFinishing || activity.isDestroyed) {
                    AppOpenManager.isShowingAd = false
                } else {
                    try {
                        ad.show(activity)
                    } catch (error: RuntimeException) {
                        AppOpenManager.isShowingAd = false
                        Log.w("AppOpenManager", "Unable to show app-open ad", error)
                        appOpenManager.fetchAd()
                    }
                }
            }
            18 -> {
                val context = target as Activity
                if (!context.isFinishing && !context.isDestroyed) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_TEXT, extra as String?)
                    val subject = context.getString(R.string.badge_share_chooser)
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    // With no uri the share is plain text; with one, the PNG goes in as stream and
                    // clip data, and the read-permission flag lets the chosen app open it.
                    val uri = value as Uri?
                    if (uri == null) {
                        intent.type = "text/plain"
                    } else {
                        intent.type = "image/png"
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        intent.clipData = ClipData.newRawUri("", uri)
                        intent.flags = intent.flags or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    // Failures to launch the chooser are logged and swallowed.
                    try {
                        context.startActivity(Intent.createChooser(intent, subject))
                    } catch (e: Exception) {
                        Log.w("BadgeShare", "Khong mo duoc bang chon chia se: ${e.message}")
                    }
                }
            }
            22 -> {
                val pendingResult = extra as BroadcastReceiver.PendingResult
                val intent = value as Bundle?
                val context = target as Context
                val pm = context.getSystemService("power") as PowerManager?
                // Keep the CPU awake for up to ten seconds while the reminder is posted.
                val wf = pm?.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "muay_thai_workout"
                )?.apply { acquire(10000L) }
                try {
                    // The channel is created on every alarm; creating a channel whose id already
                    // exists does not add a second one.
                    val notification_manager =
                        context.getSystemService("notification") as NotificationManager
                    val channel = NotificationChannel(
                        "mint.woman.female.workout.reminder",
                        "Reminder",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    notification_manager.createNotificationChannel(channel)
                    val notificationContent = NotificationContent(
                        1,
                        context.getString(R.string.txt_time_to_workout),
                        context.getString(R.string.noti_reengage_message),
                        "",
                    )
                    NotificationHelper.showReminder(
                        context,
                        notificationContent,
                        "mint.woman.female.workout.reminder",
                        1
                    )
                    // Only one-time alarms enqueue a ReminderWorker, passing ID_ONE_TIME as
                    // REMINDER_ID; repeating alarms just post the notification.
                    if (intent != null && intent.getBoolean("ONE_TIME")) {
                        Log.d("AlarmReceiver", "onReceive one time notification!!!")
                        val data = workDataOf(
                                "REMINDER_ID" to intent.getInt("ID_ONE_TIME")
                        )
                        val builder = OneTimeWorkRequest.Builder(ReminderWorker::class.java)
                        builder.setInputData(data)
                        val request = builder.build()
                        WorkManager.getInstance(context)
                            .enqueue(request)
                    } else {
                        Log.d("AlarmReceiver", "onReceive repeat notification!!!")
                    }
                    // The wake lock is released and the broadcast finished on both the success and
                    // failure paths; without finish the async broadcast stays open until the
                    // system times it out.
                    if (wf != null && wf.isHeld) {
                        wf.release()
                    }
                    pendingResult.finish()
                } catch (throwable: Throwable) {
                    if (wf != null && wf.isHeld) {
                        wf.release()
                    }
                    pendingResult.finish()
                    // The error is rethrown after cleanup, so it still reaches the thread running
                    // this Runnable.
                    throw throwable
                }
            }
            23 -> {
                // Adds the height of the view in extra to the top inset, e.g. a 56-pixel bar over
                // a 24-pixel top inset gives a top of 80, and applies the result to the workout
                // fragment's view if it exists.
                val fragment = (target as DoWorkoutActivity).supportFragmentManager
                    .findFragmentById(R.id.content_workout)
                fragment
                    ?.view
                    ?.let {
                        // Only the first Insets in the array is read.
                        val insets = (value as Array<Insets>)[0]
                        WorkoutUtils.applyInsets(
                            it,
                            Insets.of(insets.left, (extra as View).height + insets.top, insets.right, insets.bottom)
                        )
                    }
            }
        }
    }

    companion object {
        /**
         * Named codes for the alarm and first completion kinds; every other kind is written as a
         * literal in run.
         */
        private const val alarmReceiver = 22
        private const val dispatchLambda = 0
    }
}
