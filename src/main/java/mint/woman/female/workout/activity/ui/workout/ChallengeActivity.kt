package mint.woman.female.workout.activity.ui.workout

import base.ExerciseReplaceListener

/**
 * The challenge screen of a program (extra PROGRAM_ID), started by Explore, My workouts and badges. Only the
 * class exists so far; its content (ChallengeContent) joins with the challenge screen's own job.
 */
class ChallengeActivity : ExerciseReplaceListener()
