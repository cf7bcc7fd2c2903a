package app.challenge.ui

import app.exercise.ExerciseItem

class ChallengeState(
    val program: ExerciseItem?,
    val progress: Int,
) {
    /** The finished days, which is also the 0-based index of the next day (ChallengeScreens reads it so). */
    val currentDay: Int get() = progress

    /**
     * Equality compares only program and progress, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChallengeState) return false
        return program == other.program && progress == other.progress
    }

    override fun hashCode(): Int {
        // A null program contributes 0 to the hash.
        var result = program?.hashCode() ?: 0
        result = result * 31 + progress
        // showEdit is always false for this state
        return result * 31 + false.hashCode()
    }

    override fun toString(): String =
        "ChallengeState(program=$program, progress=$progress, showEdit=false)"
}
