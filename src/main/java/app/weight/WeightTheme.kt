package app.weight

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

/**
 * The weight screens' theme (the @Composable form of the decompiled WeightTheme.java, which stays left out).
 * In the light palette, surface and onPrimary stay unset, while the dark palette sets all eleven colours.
 */
val lightColors = WeightEntryColors(Color.Unspecified, Color(4293467747L), Color.Unspecified, Color(4294961392L), Color(4280555805L), Color(4283515978L), Color(4286936187L), Color(4293974241L), Color(4280387162L), Color(4290935312L), Color(4290787627L))
val darkColors = WeightEntryColors(Color(4280556319L), Color(4294938036L), Color(4283304484L), Color(4282590769L), Color(4294963701L), Color(4293381590L), Color(4290354856L), Color(4283710277L), Color(4286568363L), Color(4294032484L), Color(4294941585L))

/** The palette the theme provides; outside the theme, the light one. */
val shapes = staticCompositionLocalOf { lightColors }

/**
 * Dark mode follows [dark] only when the caller gives it; otherwise it follows the system night mode.
 */
@Composable
fun WeightTheme(dark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val z2 = dark
    val weightEntryColors = if (z2) darkColors else lightColors
    // The base Material scheme fills every slot the custom palette does not replace.
    val base = if (z2) darkColorScheme() else lightColorScheme()
    // Only primary, onPrimary, primaryContainer, surface, title, muted, bad and border
    // replace base slots. body, good and warning reach content only through the shapes
    // local.
    val colorScheme = base.copy(primary = weightEntryColors.primary, onPrimary = weightEntryColors.onPrimary.takeOrElse { base.onPrimary },
        primaryContainer = weightEntryColors.primaryContainer, surface = weightEntryColors.surface.takeOrElse { base.surface },
        onSurface = weightEntryColors.title, onSurfaceVariant = weightEntryColors.muted, error = weightEntryColors.bad,
        outline = weightEntryColors.border)
    // Provides the same WeightEntryColors the scheme was built from, so descendants
    // reading shapes see a matching palette.
    CompositionLocalProvider(shapes provides weightEntryColors) {
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}
