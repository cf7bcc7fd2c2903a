package app.onboarding

/** What an onboarding step shows and how it is answered. */
enum class StepKind {
    WELCOME, COACH, SECTION, CHOICE, CHOICE_IMAGE, CHOICE_FEEDBACK, MULTI_CHOICE, INFO, INFO_POTENTIAL,
    FOCUS_BODY, DESIRED_BODY, HEIGHT, WEIGHT, TARGET_WEIGHT, AGE, PREDICTION, SLIDER, STATEMENT, TESTIMONIAL,
    FULL_YES_NO, GENERATING, PLAN_RESULT, TRIAL_INTRO
}

/** The picture above a slider step's stops. */
enum class ChartKind { CALENDAR, GAUGE, PLANK, REACH, STAIRS }

/** What FigureScene draws, by ordinal: nothing, three body widths, the flame gauge, the calendar card. */
enum class Figure { NONE, WIDE, MEDIUM, SLIM, GAUGE, CALENDAR }
