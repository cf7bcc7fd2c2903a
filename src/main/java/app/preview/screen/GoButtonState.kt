package app.preview.screen

/** What the preview's Go button does; PreviewComposables picks its icon by position (2, 3: download, 4: retry). */
enum class GoButtonState { GO, CONTINUE, DOWNLOAD, DOWNLOADING, RETRY }
