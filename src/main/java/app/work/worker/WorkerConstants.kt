/*
 * Holds one WorkManager log tag built with the library's prefix helper.
 */
package app.work.worker

import androidx.work.Logger

internal object WorkerConstants {
    val TAG = Logger.tagWithPrefix("WorkForegroundRunnable")
}
