package app.challenge

/**
 * What the challenge screen (ChallengeScreens.progressPanel) can ask of ChallengeActivity: back, open a day by its
 * 0-based index, restart the progress, and choose the start day (the overflow menu).
 */
class ChallengeActions(
    val onBack: () -> Unit,
    val onDayClick: (Int) -> Unit,
    val onRestart: () -> Unit,
    val onChooseStartDay: () -> Unit,
)
