/*
 * A process-wide wrapper around SharedPreferences, whose preferences are loaded on a single
 * background thread. getInstance creates the one instance under a class lock. Each put method
 * first tries to start loading through the application context, and writes with apply only once
 * prefs is set.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import appcore.AppHandle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.PerfLogger;

import runnables.IndexedRunnable;

public final class PrefsStore {
	public static final PerfLogger logger = PerfLogger.getInstance();
	public volatile SharedPreferences prefs;
	public final ExecutorService executor;
	public static PrefsStore instance;

	public static PrefsStore getInstance() {
		PrefsStore store;
		synchronized (PrefsStore.class) {
			if (instance == null) {
				instance = new PrefsStore(Executors.newSingleThreadExecutor());
			}
			store = instance;
		}
		return store;
	}

	public PrefsStore(ExecutorService executorService) {
		this.executor = executorService;
	}

	public final synchronized void initPrefs(Context context) {
		// This only queues work on the executor, so each call made while prefs is null queues
		// another runnable.
		if (prefs == null && context != null) {
			this.executor.execute(new IndexedRunnable(11, this, context));
		}
	}

	public static Context getAppContext() {
		try {
			// getInstance throws IllegalStateException before the app handle exists. That case
			// yields a null context, which initPrefs ignores.
			AppHandle.getInstance();
		} catch (IllegalStateException e) {
			return null;
		}
		AppHandle appInstance = AppHandle.getInstance();
		appInstance.ensureNotDeleted();
		return appInstance.applicationContext;
	}

	public final void putLong2(long j, String str) {
		if (this.prefs == null) {
			initPrefs(getAppContext());
			// The recheck sees prefs only if it was set before this point; otherwise the value is
			// not written.
			if (this.prefs == null) {
				return;
			}
		}
		this.prefs.edit().putLong(str, j).apply();
	}

	public final void putDouble(String str, double d) {
		if (this.prefs == null) {
			initPrefs(getAppContext());
			if (this.prefs == null) {
				return;
			}
		}
		// Stored as raw IEEE bits in a long slot, so readers must use Double.longBitsToDouble. For
		// example, 1.0 is kept as 0x3FF0000000000000.
		this.prefs.edit().putLong(str, Double.doubleToRawLongBits(d)).apply();
	}

	public final void putString2(String str, String str2) {
		if (this.prefs == null) {
			initPrefs(getAppContext());
			if (this.prefs == null) {
				return;
			}
		}
		// A null value removes the key instead of storing null.
		if (str2 == null) {
			this.prefs.edit().remove(str).apply();
			return;
		}
		this.prefs.edit().putString(str, str2).apply();
	}

	public final void putBoolean2(String str, boolean z) {
		if (this.prefs == null) {
			initPrefs(getAppContext());
			if (this.prefs == null) {
				return;
			}
		}
		this.prefs.edit().putBoolean(str, z).apply();
	}
}
