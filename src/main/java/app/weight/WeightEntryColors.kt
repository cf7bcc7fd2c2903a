package app.weight

import androidx.compose.ui.graphics.Color

/**
 * Eleven colours for the weight-entry screen (the Kotlin form of the decompiled WeightEntryColors.java, which
 * stays left out: its equals, hashCode and toString are the data class's own). Arguments run surface, primary,
 * onPrimary, primaryContainer, title, body, muted, border, good, warning, bad.
 */
data class WeightEntryColors(
    val surface: Color,
    val primary: Color,
    val onPrimary: Color,
    val primaryContainer: Color,
    val title: Color,
    val body: Color,
    val muted: Color,
    val border: Color,
    val good: Color,
    val warning: Color,
    val bad: Color,
)
