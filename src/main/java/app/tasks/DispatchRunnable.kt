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
import androidx.work.impl.WorkDatabase
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.SessionManager
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import k2.Y_2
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

    val kind: Int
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
     * Builds kind 1, which does the same work as kind 0.
     */
    constructor(cancelled: AtomicBoolean, completer: k1.i_2<Any?>, block: () -> Any?) {
        kind = 1
        target = cancelled
        value = completer
        extra = block
    }

    constructor(receiver: AlarmReceiver, context: Context, extras: Bundle?, pendingResult: BroadcastReceiver.PendingResult) {
        kind = alarmReceiver
        target = context
        value = extras
        extra = pendingResult
    }

    override fun run() {
        when (kind) {
            dispatchLambda -> {
                val listener = value as k1.i_2<Any?>
                val observableSource = extra as () -> Any?
                if (!(target as AtomicBoolean).get()) {
                    try {
                        listener.a(observableSource.invoke())
                    } catch (throwable: Throwable) {
                        listener.b(throwable)
                    }
                }
            }
            1 -> {
                val listener = value as k1.i_2<Any?>
                val observableSource = extra as () -> Any?
                if (!(target as AtomicBoolean).get()) {
                    try {
                        listener.a(observableSource.invoke())
                    } catch (throwable: Throwable) {
                        listener.b(throwable)
                    }
                }
            }
            2 -> {
                val scheduler = target as B3.f_2
                val future = value as k1.l<*>
                val work2 = extra as B3.M_2
                // Rescheduling defaults to true when reading the future is interrupted or fails.
                var allowRescheduling = true
                try {
                    allowRescheduling = future.b.get() as Boolean
                } catch (e: InterruptedException) {}
                catch (e: ExecutionException) {}
                // Removal and listener notification run under scheduler.k, and the entry for id is
                // removed only if it is still this work2, so a newer entry stored under the same
                // id stays.
                synchronized(scheduler.k) {
                    val attemptId = a.a_2.h(work2.a)
                    val id = attemptId.a
                    if (scheduler.c(id) === work2) {
                        scheduler.b(id)
                    }
                    A3.x_2.d().a(
                        B3.f_2.l,
                        "${B3.f_2::class.java.simpleName} $id executed; reschedule = $allowRescheduling"
                    )
                    for (listener2 in scheduler.j) {
                        (listener2 as B3.b_2).d(attemptId, allowRescheduling)
                    }
                }
            }
            3 -> ((target as J3.l).b as B3.f_2).h(value as B3.l, extra as nc.i_2)
            4 -> {
                val requestMap2 = target as B9.g_2
                val listener = value as Intent
                val result = extra as TaskCompletionSource<Any?>
                // The result is set even when b throws, so anything waiting on the task still
                // completes while the exception propagates.
                try {
                    requestMap2.b(listener)
                } finally {
                    result.setResult(null)
                }
            }
            5 -> {
                val result = extra as G2.e_2
                (target as G2.b_2).a.getSharedPreferences(
                    "PermissionTokenManager.healthdata", 0
                ).edit().putString("token", value as String?).commit()
                try {
                    val binder = Parcel.obtain()
                    try {
                        binder.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.ISetPermissionTokenCallback")
                        // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is needed.
                        result.a.transact(1, binder, null, 1)
                    } finally {
                        binder.recycle()
                    }
                } catch (error: RemoteException) {
                    Log.e("b", "HealthDataSdkService#setPermissionToken failed: ${error.message}")
                }
            }
            // Arguments are joined with their toString and are not quoted. For example, value "cb"
            // and extra [1, 2] give "javascript:cb(1,2)".
            6 -> (target as Ia.i_2).loadUrl(
                "javascript:${value as String?}(${(extra as ArrayList<*>).joinToString(",")})"
            )
            7 -> {
                val sessionData = (target as J8.q_2).g
                val value = value as String?
                val key = extra as String?
                try {
                    (sessionData.d.d as Zb.m_2).n(value, key)
                } catch (error: IllegalArgumentException) {
                    val context = sessionData.a
                    // Flag value 2 is ApplicationInfo.FLAG_DEBUGGABLE. Debuggable builds rethrow
                    // the error, other builds log it and go on.
                    if (context != null && context.applicationInfo.flags and 2 != 0) {
                        throw error
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
            }
            8 -> {
                val dao = (target as WorkDatabase).v()
                val key = value as String?
                val roomSQLiteQuery = i3.u_2.d(
                    1,
                    "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
                )
                roomSQLiteQuery.e(1, key)
                val queryDatabase = dao.a
                queryDatabase.b()
                val queryRoomSQLiteQuery = p4.x_2.u(queryDatabase, roomSQLiteQuery, false)
                val list: ArrayList<String>
                try {
                    list = ArrayList<String>(queryRoomSQLiteQuery.count)
                    while (queryRoomSQLiteQuery.moveToNext()) {
                        list.add(queryRoomSQLiteQuery.getString(0))
                    }
                } finally {
                    // Cursor and query are released even if reading fails.
                    queryRoomSQLiteQuery.close()
                    roomSQLiteQuery.l()
                }
                // Ids are collected first, so the cursor is closed before e runs for each one.
                for (id2 in list) {
                    eb.a_2.e(extra as B3.w_2, id2)
                }
            }
            9 -> SessionManager.b(target as SessionManager, value as Context, extra as L9.a_2)
            10 -> {
                val item = target as N9.f_2
                val event = value as P9.o_2
                val eventBuilder = P9.t_2.y()
                eventBuilder.j()
                P9.t_2.t(eventBuilder.b as P9.t_2, event)
                item.d(eventBuilder, extra as P9.i_2)
            }
            11 -> {
                val item = target as N9.f_2
                val event = value as P9.A_2
                val eventBuilder = P9.t_2.y()
                eventBuilder.j()
                P9.t_2.u(eventBuilder.b as P9.t_2, event)
                item.d(eventBuilder, extra as P9.i_2)
            }
            12 -> {
                val item = target as N9.f_2
                val event = value as P9.r_2
                val eventBuilder = P9.t_2.y()
                eventBuilder.j()
                P9.t_2.v(eventBuilder.b as P9.t_2, event)
                item.d(eventBuilder, extra as P9.i_2)
            }
            13 -> {
                val data = target as R9.i_2
                val learnKey = value as String?
                val personalizationConfig = extra as S9.e_2
                val learningStateTracker = data.a
                val analyticsListener = (learningStateTracker.b as t9.b_2<*>).get() as x8.b_2?
                if (analyticsListener != null && personalizationConfig.e.length() >= 1 && personalizationConfig.b.length() >= 1) {
                    val armMetaObject = personalizationConfig.e.optJSONObject(learnKey)
                    if (armMetaObject != null) {
                        val choiceId = armMetaObject.optString("choiceId")
                        if (!choiceId.isEmpty()) {
                            // Events are logged once per choice: if learnKey already maps to this
                            // choiceId, run returns with nothing logged. Otherwise the new choice
                            // is recorded under the lock and logged after it.
                            synchronized(learningStateTracker.c as Map<*, *>) {
                                if (choiceId == (learningStateTracker.c as Map<*, *>)[learnKey]) {
                                    return
                                }
                                (learningStateTracker.c as MutableMap<Any?, Any?>)[learnKey] = choiceId
                            }
                            val eventBundle = Bundle()
                            eventBundle.putString("arm_key", learnKey)
                            eventBundle.putString("arm_value", personalizationConfig.b.optString(learnKey))
                            eventBundle.putString("personalization_id", armMetaObject.optString("personalizationId"))
                            // A missing armIndex is reported as -1.
                            eventBundle.putInt("arm_index", armMetaObject.optInt("armIndex", -1))
                            eventBundle.putString("group", armMetaObject.optString("group"))
                            val connector = analyticsListener as x8.c_2
                            connector.a("fp", "personalization_assignment", eventBundle)
                            val impressionBundle = Bundle()
                            impressionBundle.putString("_fpid", choiceId)
                            connector.a("fp", "_fpc", impressionBundle)
                        }
                    }
                }
            }
            14 -> {
                val fragment = target as CoachOptionActivity
                val context = value as Context
                val voiceId = extra as String
                val defaultMode = CoachOptionActivity.DEFAULT_MODE
                // The engine is kept in an array so the init callback, built in the same
                // expression, can reach it.
                val listener = arrayOfNulls<TextToSpeech>(1)
                listener[0] = TextToSpeech(context, TtsInitCallback(fragment, listener, voiceId))
                // If the activity was destroyed meanwhile, the engine is shut down instead of
                // stored.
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
                    adapter.voiceId = fragment.selectedVoiceId
                    adapter.locale = fragment.locale
                    adapter.refresh()
                }
            }
            16 -> {
                val voiceManager = target as VoiceManager
                val utteranceText = value as String?
                val doneListener2 = extra as VoidAction
                // After release nothing happens, and doneListener is not called.
                if (!voiceManager.released) {
                    // Empty text completes at once without queueing anything.
                    if (utteranceText.isNullOrEmpty()) {
                        doneListener2.execute()
                    } else {
                        voiceManager.queue.add(utteranceText)
                        val listener = voiceManager.finishListener
                        // An existing finish listener is combined with the new one through kind
                        // 20, not replaced.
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
                val ad = extra as p6.b_2
                val appOpenManager = target as AppOpenManager
                appOpenManager.dismissLoadingDialog()
                val activity = value as Activity
                // isShowingAd is reset on every path where the ad is not shown. A failed show also
                // starts a new fetch.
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
                    val uri = value as Uri?
                    if (uri == null) {
                        intent.type = "text/plain"
                    } else {
                        // The grant flag applies to the intent's data and clipData, so the URI is
                        // also set as clipData for the receiving app to read the stream.
                        intent.type = "image/png"
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        intent.clipData = ClipData.newRawUri("", uri)
                        intent.flags = intent.flags or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    // A failure to open the chooser is logged, not thrown.
                    try {
                        context.startActivity(Intent.createChooser(intent, subject))
                    } catch (e: Exception) {
                        Log.w("BadgeShare", "Khong mo duoc bang chon chia se: ${e.message}")
                    }
                }
            }
            19 -> {
                val initializer = target as A4.h_2
                val emojiLoadListener = value as a.a_2
                val executorService = extra as ThreadPoolExecutor
                try {
                    val operation = Z4.l.l(initializer.a)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = operation.b as f2.p_2
                    // The executor is assigned under loader.d.
                    synchronized(loader.d) {
                        loader.f = executorService
                    }
                    (operation.b as f2.g_2).c(f2.j_2(emojiLoadListener, executorService))
                } catch (throwable: Throwable) {
                    emojiLoadListener.t(throwable)
                    executorService.shutdown()
                }
            }
            20 -> {
                val list = target as ArrayList<Y_2>
                val webDialog = value as Y_2
                // The contains check means each entry is handled once, even if this runs twice.
                if (list.contains(webDialog)) {
                    list.remove(webDialog)
                    val dialogFragment = webDialog.c
                    val item = webDialog.a
                    j0.t_2.a(dialogFragment.d0, item)
                }
            }
            21 -> {
                val fragment = target as k2.h_2
                val view = value as View
                val runnable = extra as k2.d_2
                // The view transition is ended before runnable.e runs.
                fragment.a.endViewTransition(view)
                runnable.e()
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
                    val notification_manager =
                        context.getSystemService("notification") as NotificationManager
                    val channel = NotificationChannel(
                        "mint.woman.female.workout.reminder",
                        "Reminder",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    // Creating a channel that already exists is allowed, so this runs on every
                    // alarm.
                    notification_manager.createNotificationChannel(channel)
                    val notificationContent = NotificationContent(
                        1,
                        context.getString(R.string.txt_time_to_workout),
                        context.getString(R.string.noti_reengage_message),
                        "",
                    )
                    NotificationHelper.show(
                        context,
                        notificationContent,
                        "mint.woman.female.workout.reminder",
                        1
                    )
                    // Only one-time alarms enqueue ReminderWorker, carrying ID_ONE_TIME as
                    // REMINDER_ID. Repeating alarms only post the notification.
                    if (intent != null && intent.getBoolean("ONE_TIME")) {
                        Log.d("AlarmReceiver", "onReceive one time notification!!!")
                        val data = A3.h_2(
                            linkedMapOf(
                                "REMINDER_ID" to intent.getInt("ID_ONE_TIME")
                            )
                        )
                        W4.i_2.y(data)
                        val builder: A3.J_2 = A3.z_2(ReminderWorker::class.java, 0)
                        (builder.b as J3.q_2).e = data
                        val request = builder.b() as A3.A_2
                        A3.I_2.s(context)
                            .q(request)
                    } else {
                        Log.d("AlarmReceiver", "onReceive repeat notification!!!")
                    }
                    // Both the success and the failure paths release the wake lock and finish the
                    // pending broadcast. The failure path then rethrows.
                    if (wf != null && wf.isHeld) {
                        wf.release()
                    }
                    pendingResult.finish()
                } catch (throwable: Throwable) {
                    if (wf != null && wf.isHeld) {
                        wf.release()
                    }
                    pendingResult.finish()
                    throw throwable
                }
            }
            23 -> {
                val fragment = (target as DoWorkoutActivity).t()
                    .B(R.id.content_workout)
                fragment
                    ?.d0
                    ?.let {
                        // Only the first insets entry is used, and its second component grows by
                        // the view height. For example, 24 plus a 56 px view gives 80.
                        val insets = (value as Array<y1.b_2>)[0]
                        WorkoutUtils.applyInsets(
                            it,
                            y1.b_2.b(insets.a, (extra as View).height + insets.b, insets.c, insets.d)
                        )
                    }
            }
            24 -> {
                val fragment = target as p5.c_2
                val handle = value as p5.r_2
                val request = extra as Bundle?
                try {
                    // On S4.o_2, q receives the exception with a null request.
                    fragment.i(handle, request)
                    fragment.q(handle, request, null)
                } catch (exception: S4.o_2) {
                    fragment.q(handle, null, exception)
                }
            }
            else -> {
                val fragment = target as app.tasks3.F_2
                val handle = value as p5.r_2
                val request = extra as Bundle?
                try {
                    fragment.i(handle, request)
                    fragment.p(handle, request)
                } catch (exception: S4.x_2) {
                    val error = exception.a
                    fragment.o(handle, error.d, error.a(), error.b.toString())
                } catch (e2: S4.o_2) {
                    fragment.o(handle, null, e2.message, null)
                }
            }
        }
    }

    companion object {
        /**
         * Kind numbers for the constructors that do not take kind directly.
         */
        private const val alarmReceiver = 22
        private const val dispatchLambda = 0
    }
}
