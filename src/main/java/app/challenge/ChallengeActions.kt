package app.challenge

/**
 * What the challenge screen (ChallengeScreens.progressPanel) can ask of ChallengeActivity: back, open a day by its
 * 0-based index, restart the progress, and (from the overflow menu) choose the start day or edit the days.
 */
class ChallengeActions(
    val onBack: () -> Unit,
    val onDayClick: (Int) -> Unit,
    val onRestart: () -> Unit,
    val onChooseStartDay: () -> Unit,
    val onEdit: () -> Unit,
)
