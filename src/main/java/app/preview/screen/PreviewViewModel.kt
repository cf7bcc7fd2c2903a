package app.preview.screen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the content-pack download status of the previewed program across configuration changes. */
class PreviewViewModel : ViewModel() {
    val status = MutableLiveData<DownloadStatus?>(null)

    fun setDownloadStatus(value: DownloadStatus?) {
        status.value = value
    }
}
