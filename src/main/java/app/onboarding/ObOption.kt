/*
 * Data-class option with a key and label; every other text field defaults to empty.
 */
package app.onboarding

data class ObOption(val key: String, val label: String, val emoji: String = "", val imageKey: String = "", val fbTitle: String = "", val fbBody: String = "")
