/*
 * Draws the prize wheel on a draw scope: coloured pie slices, an optional highlight over the
 * winning slice with animated alpha, divider lines, rotated labels and an outer ring. The layers
 * are drawn in that order, so each later one paints over the earlier ones. Angles start at -90
 * degrees, the top of the circle, and advance by one sweep per segment in list order.
 */
package app.premium

import android.graphics.Paint
import android.graphics.Typeface
import animation.AnimatedFloat
import collectionutil.CollectionUtil
import collections.FontProviderHelper
import drawing.DrawScope
import drawing.StrokeStyle
import functions.Callback1
import geometry.PackedSize
import geometry.RegionColor
import graphics.CanvasUtil
import graphics.Color2
import graphics.ColorKt
import app.tasks.ModifierExtKt
import sizes.SizeFactory
import app.text2.StringUtils

class WheelCanvasDrawer(
    val showPointer: Boolean,
    val wheel: ItemOption,
    val pointerAnim: AnimatedFloat,
    val labelFn: Callback1
) : Callback1 {
    override fun invoke(o: Any?): Any {
        val drawScope = o as DrawScope
        // The radius is half the shorter side, so a 300 by 400 area gives 150 and the wheel fits
        // both dimensions.
        val size = PackedSize.minDimension(drawScope.getSize())
        val two = 2f
        val radius = size / two
        val center = drawScope.center()
        val segments = JackpotScreens.segments
        val sweep = 360.0F / segments.count()
        val segmentIterator = segments.iterator()
        var index = 0
        var wheelItem: ItemOption
        while (true) {
            val hasNext = segmentIterator.hasNext()
            // wheelItem is assigned before the exit check, so it is still set after the loop,
            // where the label colours read it.
            wheelItem = this.wheel
            if (!hasNext) {
                break
            }
            val item = segmentIterator.next()
            val next = index + 1
            // JACKPOT takes its own colour wherever it sits, but index still advances, so the
            // alternation follows position. For [A, JACKPOT, B, C], A and B (index 2) get the
            // segment colour and C gets the alternate.
            val color = if (item == BmiCallbackAdapter.JACKPOT) {
                wheelItem.jackpotColor
            } else if (index % 2 == 0) {
                wheelItem.segmentColor
            } else {
                wheelItem.altSegmentColor
            }
            val startAngle = (index * sweep) + -90.0f
            val center2 = ModifierExtKt.offsetOf(
                RegionColor.x(center) - radius,
                RegionColor.y(center) - radius
            )
            val diameterTwo = radius * two
            DrawScope.drawArc(
                drawScope,
                color,
                startAngle,
                sweep,
                true,
                center2,
                SizeFactory.sizeOf(diameterTwo, diameterTwo),
                null,
                960
            )
            index = next
        }
        // The highlight is drawn after all slices, so its alpha blends on top of the winner
        // slice's colour.
        if (this.showPointer) {
            val pointerColor = Color2.withAlpha(Color2.BASE, (this.pointerAnim.state.getValue() as Number).toFloat())
            val startAngle = (JackpotScreens.winner.ordinal * sweep) + -90.0f
            val pointerOffset = ModifierExtKt.offsetOf(
                RegionColor.x(center) - radius,
                RegionColor.y(center) - radius
            )
            val diameterTwo = radius * two
            DrawScope.drawArc(
                drawScope,
                pointerColor,
                startAngle,
                sweep,
                true,
                pointerOffset,
                SizeFactory.sizeOf(diameterTwo, diameterTwo),
                null,
                960
            )
        }
        // A line from the centre to the rim at every segment border
        for (segmentIndex in FontProviderHelper.indices(segments)) {
            val radians = Math.toRadians(((segmentIndex * sweep) + -90.0f).toDouble())
            val dotColor = Color2.withAlpha(Color2.BASE, 0.7f)
            val cx = RegionColor.x(center)
            val px = Math.cos(radians).toFloat() * radius + cx
            val cy = RegionColor.y(center)
            DrawScope.drawLine(
                drawScope,
                dotColor,
                center,
                ModifierExtKt.offsetOf(px, Math.sin(radians).toFloat() * radius + cy),
                drawScope.toPx(two),
                0,
                null,
                496
            )
        }
        val textScope = drawScope.drawContext().canvas()
        // Labels are drawn through the native canvas with an anti-aliased bold paint that centres
        // text on its x position.
        val paint = Paint(1)
        paint.typeface = Typeface.create(Typeface.DEFAULT, 1)
        paint.textAlign = Paint.Align.CENTER
        val labelSegments = segments.iterator()
        var labelIndex = 0
        while (labelSegments.hasNext()) {
            val item = labelSegments.next()
            val nextLabel = labelIndex + 1
            val segment = item as BmiCallbackAdapter
            // labelAngle is the middle of the slice. Rotating by it plus 90 turns the point
            // straight above the centre onto that middle line, so text at 0.68 radius above the
            // centre sits inside its own slice.
            val labelAngle = (sweep / two) + ((labelIndex * sweep) + -90.0f)
            val text = this.labelFn.invoke(segment) as String
            val special = BmiCallbackAdapter.JACKPOT
            val textColor: Long = if (segment == special) {
                wheelItem.jackpotTextColor
            } else {
                wheelItem.textColor
            }
            paint.color = ColorKt.toArgb(textColor)
            // JACKPOT and OFF40 labels are larger: a radius of 150 gives 19.5 px against 16.5 px.
            paint.textSize = (if (segment == special || segment == BmiCallbackAdapter.OFF40) 0.13f else 0.11f) * radius
            // save and restore around each label keep one label's rotation from carrying over into
            // the next.
            CanvasUtil.nativeCanvas(textScope).save()
            CanvasUtil.nativeCanvas(textScope).rotate(labelAngle + 90.0f, RegionColor.x(center), RegionColor.y(center))
            val parts = StringUtils.split(text, arrayOf(" "), 0, 6)
            var lineIndex = 0
            // Long labels with several words are drawn on two lines, the last word on the second one
            val lines: List<String> = if (parts.size > 1 && text.length > 8) {
                FontProviderHelper.listOfAll(
                    arrayOf(
                        CollectionUtil.joinToString(CollectionUtil.allButLast(parts) as Iterable<*>, " ", null, null, null, 62),
                        CollectionUtil.last(parts) as String
                    )
                )
            } else {
                FontProviderHelper.listOfOne(text)
            }
            for (line in lines) {
                val nextLine = lineIndex + 1
                val canvas = CanvasUtil.nativeCanvas(textScope)
                val lx = RegionColor.x(center)
                // Each further line moves down by 1.1 times the text size in the rotated frame, so
                // the second line sits nearer the centre.
                val ly = (RegionColor.y(center) - (0.68f * radius)) + (paint.textSize * lineIndex * 1.1f)
                canvas.drawText(line, lx, ly, paint)
                lineIndex = nextLine
            }
            CanvasUtil.nativeCanvas(textScope).restore()
            labelIndex = nextLabel
        }
        // The ring is stroked at the wheel radius with 3 converted to pixels, so half its width
        // lies outside the slices.
        DrawScope.drawCircle(
            drawScope,
            Color2.withAlpha(Color2.BASE, 0.9f),
            radius,
            center,
            StrokeStyle(drawScope.toPx(3f), 0.0f, 0, 0, null, 30),
            104
        )
        return Unit
    }
}
