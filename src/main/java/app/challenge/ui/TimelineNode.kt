package app.challenge.ui

/** One cell of a week's path in ChallengeScreens.timeline: a day (0-based index) or the week's trophy. */
sealed class TimelineNode

class TimelineDay(val day: Int) : TimelineNode()

class TimelineTrophy(val reached: Boolean) : TimelineNode()
