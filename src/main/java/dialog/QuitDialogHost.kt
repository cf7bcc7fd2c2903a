package dialog

/** The quit dialog's host: the workout screen that a confirmed quit ends and a dismissal resumes. */
interface QuitDialogHost
