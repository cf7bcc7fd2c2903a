package app.avatar

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The app's colour palette (ScreenComponents.lightColors / darkColors), read through ThemeColors. Its fifteen
 * slots go by several names across the screens; each other name reads one slot.
 */
class ThemePalette(
    val primary: Color,
    val primaryLight: Color,
    val accentContainer: Color,
    val background: Color,
    val surface: Color,
    val text: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val track: Color,
    val secondary: Color,
    val tertiary: Color,
    val success: Color,
    val warning: Color,
    val error: Color,
    val isDark: Boolean
) {
    val accent get() = primaryLight
    val colorSlot1 get() = primary
    val line get() = primary
    val gradientStart get() = primary
    val gradientEnd get() = primaryLight
    val top get() = primaryLight
    val colorSlot3 get() = accentContainer
    val headerBackground get() = accentContainer
    val highlight get() = accentContainer
    val imageBackground get() = accentContainer
    val cardTint get() = accentContainer
    val primarySoft get() = accentContainer
    val screenBackground get() = background
    val card get() = surface
    val cardBackground get() = surface
    val textPrimary get() = text
    val titleText get() = text
    val titleColor get() = text
    val title get() = text
    val textColor get() = text
    val contentColor get() = text
    val onSurface get() = text
    val subtitle get() = textSecondary
    val secondaryText get() = textSecondary
    val subtitleColor get() = textSecondary
    val colorSlot7 get() = textSecondary
    val hint get() = textTertiary
    val muted get() = textTertiary
    val textMuted get() = textTertiary
    val textHint get() = textTertiary
    val hintText get() = textTertiary
    val inactive get() = textTertiary
    val reference get() = textTertiary
    val colorSlot8 get() = textTertiary
    val grid get() = track
    val border get() = track
    val outline get() = track
    val divider get() = track
    val searchBackground get() = track
    val planAccent get() = secondary
    val dot get() = tertiary
    val dark get() = isDark

    /** The accent gradient, from gradientStart to gradientEnd. */
    fun gradientBrush(): Brush = Brush.linearGradient(listOf(gradientStart, gradientEnd))
}
