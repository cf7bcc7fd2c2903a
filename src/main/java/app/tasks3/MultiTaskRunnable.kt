/*
 * Runs one of three actions chosen by an integer code and casts its two arguments to the types
 * that action needs. Code 0 logs a login heartbeat through a LoginTracker's event logger under
 * CrashShield. Code 1 hands a Typeface to a TypefaceCallback. Any other code starts mobile ads
 * initialization for a SplashActivity, then posts a SplashTask to the activity's handler.
 * Initialization state lives on the shared MobileAdsManager instance and is guarded by its
 * initLock and settingLock.
 */
package app.tasks3

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.RemoteException

import com.google.android.gms.internal.ads.zzbjr
import com.google.android.gms.internal.ads.zzblq
import com.google.android.gms.internal.ads.zzbwc

import mint.woman.female.workout.activity.SplashActivity

import activity.callbacks.InitCompleteListener
import activity.callbacks.SplashTask

import adsclient.AdLoader
import adsclient.InitTask
import adsclient.InitRequestCallback
import adsclient.MobileAdsManager
import adsclient.AdsGlobals

import adtypes.AdFormat

import crashshield.CrashShield

import adsutil.ExecutorHolder
import adsutil.Logger

import typeface.TypefaceCallback

/**
 * The arguments must fit the code, because each branch of run casts them and a mismatch throws
 * ClassCastException.
 */
class MultiTaskRunnable(val cas: Int, val `object`: Any, val obj1: Any?) : Runnable {
    override fun run() {
        when (cas) {
            0 -> {
                val loginTracker = `object` as LoginTracker
                val extras = obj1 as Bundle
                // Logging is skipped while LoginTracker is shielded, and any Throwable from
                // logging goes to CrashShield instead of propagating.
                if (!CrashShield.isShielded(LoginTracker::class.java)) {
                    try {
                        loginTracker.eventLogger.logEvent(
                            extras,
                            "fb_mobile_login_heartbeat",
                        )
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(LoginTracker::class.java, e)
                    }
                }
            }

            1 -> {
                val typeface = obj1 as Typeface
                (`object` as TypefaceCallback).onTypefaceRetrieved(typeface)
            }

            else -> {
                val that = `object` as SplashActivity
                val context = obj1 as Context?
                val listener = InitCompleteListener()
                val manager = MobileAdsManager.getInstance()
                // Returning from this label ends only the initialization block, so the handler
                // post below still runs in both early-return cases.
                run initialize@{
                    synchronized(manager.initLock) {
                        // The flag is set and the listener added under the same lock, so a later
                        // caller sees isInitializing and only queues its listener.
                        if (manager.isInitializing) {
                            manager.initListeners.add(listener)
                            return@initialize
                        }
                        if (manager.isInitialized) {
                            // Already initialized: only the status is queried
                            manager.getInitializationStatus()
                            return@initialize
                        }
                        manager.isInitializing = true
                        manager.initListeners.add(listener)
                    }
                    // A null context throws out of run here, so no setting service work happens
                    // and the splash task is not posted.
                    if (context == null) {
                        throw IllegalArgumentException("Context cannot be null.")
                    }
                    synchronized(manager.settingLock) {
                        try {
                            manager.ensureSettingService(context)
                            val service = manager.settingService
                            if (service != null) {
                                service.zzp(InitRequestCallback(manager))
                                manager.settingService!!.zzo(zzbwc())
                            }
                        } catch (e: RemoteException) {
                            Logger.error("MobileAdsSettingManager initialization failed", e)
                        }
                        zzbjr.zza(context)
                        // Initialization runs on the background executor with InitTask mode 1 if
                        // the first flag pair holds, on the shared executor with mode 0 if the
                        // second holds, and otherwise synchronously on this thread.
                        if (zzblq.zza.zze() as Boolean && AdsGlobals.instance.flags.zzd(zzbjr.zzmX) as Boolean) {
                            Logger.debug("Initializing on bg thread")
                            ExecutorHolder.backgroundExecutor.execute(InitTask(manager, 1))
                        } else if (zzblq.zzb.zze() as Boolean && AdsGlobals.instance.flags.zzd(zzbjr.zzmX) as Boolean) {
                            ExecutorHolder.sharedExecutor.execute(InitTask(manager, 0))
                        } else {
                            Logger.debug("Initializing on calling thread")
                            manager.startInitialization()
                        }
                        // Loaders for the three formats are created on every initializing path,
                        // whichever thread runs initialization, while settingLock is still held.
                        manager.interstitialLoader = AdLoader(context, AdFormat.INTERSTITIAL)
                        manager.rewardedLoader = AdLoader(context, AdFormat.REWARDED)
                        manager.appOpenLoader = AdLoader(context, AdFormat.APP_OPEN_AD)
                    }
                }

                that.handler.post(SplashTask(that, 1))
            }
        }
    }
}
