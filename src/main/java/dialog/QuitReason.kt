package dialog

import mint.woman.female.workout.R

/** Why a workout was quit, as offered by the quit dialog's reasons step; `reason` is what the quit event records. */
enum class QuitReason(val reason: String, val emoji: String, val labelRes: Int) {
    TOO_HARD("too_hard", "\ud83d\ude2b", R.string.quit_reason_too_hard),
    TOO_EASY("too_easy", "\ud83d\ude34", R.string.quit_reason_too_easy),
    NO_TIME("no_time", "\u23f0", R.string.quit_reason_no_time),
    NOT_WELL("not_well", "\ud83e\udd15", R.string.quit_reason_not_well),
    JUST_LOOKING("just_looking", "\ud83d\udc40", R.string.quit_reason_just_looking),
}
