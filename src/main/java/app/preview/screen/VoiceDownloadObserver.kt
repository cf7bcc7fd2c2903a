package app.preview.screen

import android.util.Log
import androidx.lifecycle.Observer
import androidx.work.WorkInfo

/** Logs the progress of the coach-voice file download. */
class VoiceDownloadObserver : Observer<WorkInfo?> {
    override fun onChanged(value: WorkInfo?) {
        if (value != null) Log.d("DownloadVoiceWorker", "state: " + value.state)
    }
}
