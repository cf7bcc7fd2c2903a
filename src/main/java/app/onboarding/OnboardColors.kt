package app.onboarding

import androidx.compose.ui.graphics.Color

/** The onboarding screens' colours: ColorPalette's sixteen slots under the names the screens read. */
object OnboardColors {
    val Accent = Color(ColorPalette.colorSlot1.toULong())
    val AccentLight = Color(ColorPalette.colorSlot2.toULong())
    val CardBackground = Color(ColorPalette.colorSlot3.toULong())
    val Highlight = Color(ColorPalette.colorSlot4.toULong())
    val OptionBackground = Color(ColorPalette.colorSlot5.toULong())
    val Primary = Color(ColorPalette.colorSlot6.toULong())
    val TextPrimary = Color(ColorPalette.colorSlot7.toULong())
    val TextSecondary = Color(ColorPalette.colorSlot8.toULong())
    val TextTertiary = Color(ColorPalette.colorSlot9.toULong())
    val Track = Color(ColorPalette.colorSlot10.toULong())
    val ButtonEnabled = Color(ColorPalette.colorSlot11.toULong())
    val ButtonDisabled = Color(ColorPalette.colorSlot12.toULong())
    val Midpoint = Color(ColorPalette.colorSlot13.toULong())
    val Goal = Color(ColorPalette.colorSlot14.toULong())
    val Secondary = Color(ColorPalette.colorSlot15.toULong())
    val Tertiary = Color(ColorPalette.colorSlot16.toULong())
}

val IconPrimary = OnboardColors.Accent
val IconHighlight = OnboardColors.Midpoint
val IconSuccess = OnboardColors.Goal
val IconSecondary = OnboardColors.Secondary
val IconAccent = OnboardColors.Tertiary
val IconMuted = OnboardColors.TextTertiary
