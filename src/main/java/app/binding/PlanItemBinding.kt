package app.binding

/** The finish screen's callbacks, in the order the screen is given them. */
class PlanItemBinding(
    val onFeel: (Int) -> Unit,
    val onWeight: () -> Unit,
    val onReminder: () -> Unit,
    val onShare: () -> Unit,
    val onClose: () -> Unit,
    val onDone: () -> Unit,
    val onNext: () -> Unit,
)
