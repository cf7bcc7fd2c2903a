package app.premium

/** The lucky wheel's segments, in wheel order, 90 degrees each. */
enum class BmiCallbackAdapter { JACKPOT, NEXT, OFF20, OFF40 }
