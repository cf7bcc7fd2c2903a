package app.onboarding

import androidx.compose.ui.graphics.Color

/** The onboarding screens' colours (the same sixteen values as ColorPalette's slots). */
object OnboardColors {
    val Accent = Color(0xFFE91E63)
    val AccentLight = Color(0xFFFF5C8A)
    val CardBackground = Color(0xFFFDE7EF)
    val Highlight = Color(0xFFE91E63)
    val OptionBackground = Color(0xFFFFF7FA)
    val Primary = Color(0xFFE91E63)
    val TextPrimary = Color(0xFF1F1A1D)
    val TextSecondary = Color(0xFF6B5E66)
    val TextTertiary = Color(0xFFA0939B)
    val Track = Color(0xFFEFE3E8)
    val ButtonEnabled = Color(0xFFE91E63)
    val ButtonDisabled = Color(0xFFF3C1D2)
    val Midpoint = Color(0xFFFF9F43)
    val Goal = Color(0xFF2EAD6B)
    val Secondary = Color(0xFF8E5CF7)
    val Tertiary = Color(0xFFC2459F)
}

val IconPrimary = OnboardColors.Accent
val IconHighlight = OnboardColors.Midpoint
val IconSuccess = OnboardColors.Goal
val IconSecondary = OnboardColors.Secondary
val IconAccent = OnboardColors.Tertiary
val IconMuted = OnboardColors.TextTertiary
