/*
 * Draws a compact stat card: a title line, a large bold one-line subtitle, a secondary-colored
 * value cut to one line, then a TrendIndicator fed the progress value.
 */
package app.report

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ThemeColors

/**
 * All four values are fixed at construction, so a changed stat needs a new instance. Invoke emits
 * into the caller's column in the order written, and the subtitle is set larger and bolder than
 * the title.
 */
class StatCardContent(
    val title: String,
    val subtitle: String,
    val value: String,
    val progress: Float,
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        Text(
            text = title,
            fontSize = 22.sp,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = subtitle,
            fontWeight = FontWeight.Bold,
            fontSize = 26.sp,
            maxLines = 1,
        )
        Text(
            text = value,
            color = ThemeColors.current().textSecondary,
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.height(8.dp))
        TrendIndicator(
            progress = progress,
        )
    }
}
