/*
 * Draws one of two pill-shaped banners for the finished-workout screen from a FinishedState, with
 * kind choosing the banner. Each branch reads its background and text colors from ThemeColors'
 * current palette, so the banner follows dark or light mode each time it is composed.
 */
package app.challenge.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ThemeColors
import androidx.compose.foundation.shape.CircleShape

/**
 * Pairs the finished state with kind, which decides the banner when invoke runs.
 */
class FinishedTextContent(
    val state: FinishedState,
    val kind: Int,
) {
    @Composable
    fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // 0 shows the record banner, any other value the streak banner
        when (kind) {
            0 -> {
                // A null recordText renders as empty text rather than hiding the banner. Padding
                // before clip acts as an outer margin and padding after background as inner
                // spacing, while clipping before background rounds the rectangle fill into a pill.
                Text(
                    text = state.recordText ?: "",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .clip(CircleShape)
                        .background(
                            if (ThemeColors.getPalette().isDark) Color(0xFF3A321A) else Color(0xFFFFF4CC),
                            RectangleShape
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = if (ThemeColors.getPalette().isDark) Color(0xFFFFD966) else Color(0xFF8A6D00),
                    textAlign = TextAlign.Center,
                )
            }
            else -> {
                // Same layout as the record banner but with more top spacing and its own color
                // pair, reading streakText with the same empty fallback.
                Text(
                    text = state.streakText ?: "",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 14.dp, end = 16.dp)
                        .clip(CircleShape)
                        .background(
                            if (ThemeColors.getPalette().isDark) Color(0xFF3A2A1E) else Color(0xFFFFEFE5),
                            RectangleShape
                        )
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = if (ThemeColors.getPalette().isDark) Color(0xFFFFB066) else Color(0xFFC2541A),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
