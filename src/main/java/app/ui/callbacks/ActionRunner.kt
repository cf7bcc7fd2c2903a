/*
 * Packs up to four untyped captured values and an index into one zero-argument callback, and
 * invoke() casts the slots to whatever the chosen branch needs. The creator must put the right
 * types in the right slots, or a ClassCastException results. Branch 0 sets up a WebView that hosts
 * a bundled YouTube player page. Branch 1 moves a work item into a foreground service and sends it
 * a notification. The remaining branches record an onboarding answer and then run a follow-up
 * callback.
 */
package app.ui.callbacks

import B3.M_2
import Ia.f_2
import Ia.h_2
import Ia.m_2
import K3.n_2
import android.content.Context
import android.content.Intent
import androidx.work.impl.foreground.SystemForegroundService
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.UUID
import mint.woman.female.workout.R
import app.onboarding.ObSliderStop
import onboarding.OnboardStep
import app.onboarding.OnboardViewModel
import app.onboarding.OnboardingComposables
import org.json.JSONObject

class ActionRunner(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val playerView = first as f_2
                // When invoked with a player, this adapter (LambdaAdapter branch 0) adds the
                // listener from fourth to that player's listener set while holding the player's
                // lock.
                val initListener = LambdaAdapter(fourth as m_2, 0)
                val webView = playerView.a
                webView.d = initListener
                val playerOptions = second as Q9.c_2
                val settings = webView.settings
                // JavaScript must be on for the page script and the two bridges added below;
                // dropping the gesture requirement lets media start without a tap.
                settings.javaScriptEnabled = true
                settings.mediaPlaybackRequiresUserGesture = false
                settings.cacheMode = -1
                // Page scripts reach webView.f and webView.b under these two global names.
                webView.addJavascriptInterface(webView.f, "YouTubePlayerBridge")
                webView.addJavascriptInterface(webView.b, "YouTubePlayerCallbacks")
                // Loads the bundled player page and fills in the video id and player vars
                val stream = webView.resources.openRawResource(R.raw.ayp_youtube_player)
                // use closes the raw resource stream whether reading succeeds or fails, and any
                // read error surfaces as a RuntimeException.
                val page = stream.use {
                    try {
                        BufferedReader(InputStreamReader(it, "utf-8")).readLines().joinToString("\n")
                    } catch (e: Exception) {
                        throw RuntimeException("Can't parse HTML file.")
                    }
                }
                // A null video id is injected as the JavaScript literal undefined, and any other
                // id is quoted, e.g. abc123 becomes 'abc123'.
                val videoId = third as String?
                val html = page
                    .replace("<<injectedVideoId>>", if (videoId != null) "'$videoId'" else "undefined")
                    .replace("<<injectedPlayerVars>>", playerOptions.toString())
                // The base URL comes from the origin key in the options JSON; getString throws
                // JSONException when that key is missing, before anything is loaded.
                val origin = (playerOptions.b as JSONObject).getString("origin")
                webView.loadDataWithBaseURL(origin, html, "text/html", "utf-8", null)
                webView.webChromeClient = h_2(webView)
                Unit
            }

            1 -> {
                val updater = first as n_2
                val id = second as UUID
                val foregroundInfo = third as A3.l
                val context = fourth as Context
                val workSpecId = id.toString()
                val workSpec = updater.c.j(workSpecId)
                // A missing spec, or one for which A.x_2.a returns true on its b field, ends the
                // call with IllegalStateException before any service is touched.
                if (workSpec == null || A.x_2.a(workSpec.b)) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                val processor = updater.b
                // Under the processor's lock k, the wrapper is taken out of map g. If it is found,
                // one wake lock is created and acquired only while field a is still null, so
                // repeated moves reuse it. The wrapper is then stored in map f, and the foreground
                // service is started with an intent built from its id and the foreground info.
                synchronized(processor.k) {
                    A3.x_2.d().e(B3.f_2.l, "Moving WorkSpec (" + workSpecId + ") to the foreground")
                    val workerWrapper = processor.g.remove(workSpecId) as M_2?
                    if (workerWrapper != null) {
                        if (processor.a == null) {
                            val wakeLock = K3.j_2.a(processor.b, "ProcessorForegroundLck")
                            processor.a = wakeLock
                            wakeLock.acquire()
                        }
                        processor.f.put(workSpecId, workerWrapper)
                        val startIntent = I3.a_2.b(processor.b, a.a_2.h(workerWrapper.a), foregroundInfo)
                        v1.a_2.startForegroundService(processor.b, startIntent)
                    }
                }
                // This step runs whether or not a wrapper was moved. An ACTION_NOTIFY intent
                // carries the notification id, service type, notification, spec id and generation
                // to SystemForegroundService.
                val generationalId = a.a_2.h(workSpec)
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.action = "ACTION_NOTIFY"
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
                intent.putExtra("KEY_GENERATION", generationalId.b)
                context.startService(intent)
                null
            }

            2 -> {
                OnboardingComposables.handleStepAnswer(
                    first as OnboardStep,
                    second as (Any?) -> Any?,
                    third as OnboardViewModel,
                    fourth as () -> Any?
                )
                Unit
            }

            // The chosen slider stop's value is stored under the step's key, and only after that
            // does the follow-up callback run.
            3 -> {
                (first as OnboardViewModel).answers.put((second as OnboardStep).key, (third as ObSliderStop).value)
                (fourth as () -> Any?).invoke()
                Unit
            }

            else -> {
                (first as OnboardViewModel).answers.put((second as OnboardStep).key, third as String)
                (fourth as () -> Any?).invoke()
                Unit
            }
        }
    }
}
