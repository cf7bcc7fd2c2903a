package app.workout.plan

/** The body area a program focuses on; it picks the cardio extras added to its days. */
enum class BodyHotspot { BELLY, ARMS, LEGS, BUTT }
