package app.preview.screen

/** Implemented by the preview screen's host activity. */
interface PreviewActions
