package app.preview.screen

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import mint.woman.female.workout.activity.ui.preview.PreviewActivity

/**
 * Kind 0 follows the content-pack download (WorkInfo): done loads the plan, failed marks FAIL. Kind 1 mirrors the
 * view model's DownloadStatus into the screen state and the Go button.
 */
class PreviewObserver(val activity: PreviewActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val viewModel = activity.viewModel ?: return
        if (kind == 0) {
            val info = value as WorkInfo? ?: return
            when (info.state) {
                WorkInfo.State.SUCCEEDED -> {
                    viewModel.setDownloadStatus(null)
                    activity.loadPlan()
                }
                WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> viewModel.setDownloadStatus(DownloadStatus.FAIL)
                else -> activity.uiState.setDifficulty(info.progress.getInt("PROGRESS", 0) / 100f)
            }
            return
        }
        val status = value as DownloadStatus?
        activity.uiState.downloadStatus.value = status
        activity.uiState.workoutMode.value = when (status) {
            DownloadStatus.NEED_DOWNLOAD -> GoButtonState.DOWNLOAD
            DownloadStatus.DOWNLOADING -> GoButtonState.DOWNLOADING
            DownloadStatus.FAIL -> GoButtonState.RETRY
            null -> activity.uiState.workoutMode.value
        }
    }
}
