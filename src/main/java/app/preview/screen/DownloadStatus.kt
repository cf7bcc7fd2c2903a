package app.preview.screen

/** State of a downloaded program's content pack; null means it is on the device. */
enum class DownloadStatus { NEED_DOWNLOAD, FAIL, DOWNLOADING }
