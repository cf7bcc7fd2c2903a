/*
 * Draws an animated bar chart on a 180dp canvas: four grid lines, then one rounded,
 * gradient-filled bar per entry, centred in an equal-width slot. Each bar's height scales with its
 * Int against maxValue and with the current progress value, so moving progress from 0 to 1 grows
 * all bars together. Value labels go through the native Android canvas using a remembered Paint.
 */
package app.report

import android.graphics.Paint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import app.avatar.ThemeColors
import kotlin.math.max
import kotlin.math.min

// ---- BarChart ----
@Composable
internal fun BarChart(values: List<Pair<Any?, Int>>, maxValue: Int, progress: Animatable<Float, AnimationVector1D>) {
    val labelPaint = remember {
        Paint().apply { textAlign = Paint.Align.CENTER; textSize = 28f; isAntiAlias = true; color = android.graphics.Color.DKGRAY }
    }
    Canvas(modifier = Modifier.fillMaxWidth().height(180.dp)) {
        val padTop = 18.dp.toPx(); val chartH = size.height - padTop
        // n is at least 1, so an empty list causes no division by zero; e.g. a width of 300px with
        // 5 values gives slot 60px and barW = min(37.2px, 26dp).
        val n = max(values.size, 1); val slot = size.width / n; val barW = min(slot * 0.62f, 26.dp.toPx())
        // i = 0..3 splits the area below padTop into thirds, so the last line sits on the bottom
        // edge.
        for (i in 0..3) { val y = padTop + chartH * i / 3f
            drawLine(ThemeColors.palette.grid, Offset(0f, y), Offset(size.width, y), strokeWidth = 1.dp.toPx()) }
        values.forEachIndexed { i, entry -> val v = entry.second
            val h = progress.value * (v.toFloat() / maxValue * chartH)
            // Zero or negative values, and a progress of 0, draw neither a bar nor a label.
            if (h <= 0f) return@forEachIndexed
            // Bars rise from the bottom edge of the chart, with their top h above it.
            val x = i * slot + (slot - barW) / 2f; val y = padTop + chartH - h
            drawRoundRect(Brush.verticalGradient(listOf(ThemeColors.palette.top, ThemeColors.palette.line), y, size.height), Offset(x, y), Size(barW, h), CornerRadius(min(barW / 2f, 8.dp.toPx())))
            // Labels appear near the end of the animation; crowded charts only label the maximum bars
            if (progress.value > 0.95f && (values.size <= 10 || v == maxValue)) drawContext.canvas.nativeCanvas.drawText("$v", x + barW / 2f, padTop + chartH - h - 4.dp.toPx(), labelPaint)
        }
    }
}
