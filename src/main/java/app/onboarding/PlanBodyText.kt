/*
 * Draws the reusable pieces of an onboarding flow in Jetpack Compose: a horizontal number ruler, a
 * tap-and-drag step slider, image and emoji option cards, a segmented progress top bar, and
 * several animated charts drawn on Canvas. The charts share one mapping scheme. chartX/chartY (or
 * weightToY) turn a day and a weight into pixels, curvePath joins two points with a smooth curve,
 * and drawValuePoint/drawHighlightedPoint mark the ends. Each chart reveals its line by animating
 * a clip rectangle from left to right. Text overlays such as ValueBubble and DayLabel are placed
 * at pixel offsets taken from the same mapping. Sizes measured through onSizeChanged are kept in
 * MutableState so the Canvas drawing and the composed labels read the same width and height.
 */
package app.onboarding

import android.graphics.BitmapFactory
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import mint.woman.female.workout.R
import app.onboarding.ObOption as OnboardOption
import app.onboarding.OnboardingComposables.formatOneDecimal as formatDecimal

/**
 * Shared width of every day label and value bubble. WeightGoalChart also uses it as the minimum
 * horizontal gap that lets the milestone label show beside the goal label.
 */
val ChartLabelWidth: Dp = 96.dp

/**
 * Maps a day linearly onto the horizontal span left after removing startPx and endPx margins.
 * Example: width 400, margins 14 and 14, maxDay 33.6, day 30 gives 30/33.6*372+14 ≈ 346.1. Callers
 * keep maxDay at 1.12 or more, so the division never hits zero.
 */
fun chartX(startPx: Float, endPx: Float, maxDay: Float, size: MutableState<IntSize>, day: Float): Float {
    return day / maxDay * (size.value.width - startPx - endPx) + startPx
}

/**
 * Maps a value to a y coordinate with larger values higher up. topPx and bottomPx are margins, not
 * coordinates, and the ratio is clamped so out-of-range values stick to an edge. Example: height
 * 300, margins 52 and 12, range 57.5..71.5, value 70 gives (1.5/14)*236+52 ≈ 77.3.
 */
fun chartY(maxValue: Float, minValue: Float, topPx: Float, bottomPx: Float, size: MutableState<IntSize>, value: Float): Float {
    return (size.value.height - topPx - bottomPx) * ((maxValue - value) / (maxValue - minValue)).coerceIn(0f, 1f) + topPx
}

@Composable
fun RulerPicker(value: Int, modifier: Modifier, onValueChange: (Int) -> Unit) {
    // Picks an integer from 14 to 90 by scrolling a row of 88 dp cells. The selected cell is the
    // one closest to the viewport centre. Leading and trailing spacers make the first and last
    // value reachable at the centre.
    val density = LocalDensity.current
    val itemWidth = 88.dp
    val itemWidthPx = with(density) { itemWidth.toPx() }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val viewportWidth = remember { mutableStateOf(0) }
    val initialized = remember { mutableStateOf(false) }
    // The collectors below outlive recompositions, so they compare against the latest value
    // through this holder, not the value captured at launch.
    val currentValue = rememberUpdatedState(value)
    val values = remember { (14..90).toList() }
    LaunchedEffect(viewportWidth.value) {
        // Scroll once so that the current value starts in the centre
        if (viewportWidth.value > 0 && !initialized.value) {
            // Scrolling the leading spacer by index cell widths puts that cell's centre at the
            // viewport centre, because the spacer is (viewport − cell)/2 wide. An unknown value
            // falls back to index 0, which is 14.
            val index = values.indexOf(value).coerceAtLeast(0)
            listState.scrollToItem(0, (index * itemWidthPx).roundToInt())
            initialized.value = true
        }
    }
    // Restarts once the width is known and the initial scroll has finished. Before that, the
    // centred cell would be the spacer or a cell that is not the start value.
    LaunchedEffect(listState, viewportWidth.value, initialized.value) {
        if (viewportWidth.value == 0 || !initialized.value) return@LaunchedEffect
        // Report the value whose item is closest to the centre
        snapshotFlow {
            val center = viewportWidth.value / 2
            listState.layoutInfo.visibleItemsInfo
                .minByOrNull { abs(it.offset + it.size / 2 - center) }
                ?.let { values.getOrNull(it.index - 1) }
        }.collect { centered ->
            if (centered != null && centered != currentValue.value) onValueChange(centered)
        }
    }
    LaunchedEffect(listState, viewportWidth.value, initialized.value) {
        if (viewportWidth.value == 0 || !initialized.value) return@LaunchedEffect
        // Snap to the nearest item once scrolling stops
        snapshotFlow { listState.isScrollInProgress }.collect { scrolling ->
            if (!scrolling) {
                val center = viewportWidth.value / 2f
                val closest = listState.layoutInfo.visibleItemsInfo
                    .filter { it.index > 0 && it.index <= values.size }
                    .minByOrNull { abs(it.offset + itemWidthPx / 2f - center) }
                if (closest != null) {
                    // A positive delta means the cell sits right of centre. Scrolling forward by
                    // delta moves its centre onto the centre. Offsets under half a pixel are left
                    // alone so the snap does not loop on rounding.
                    val delta = closest.offset + itemWidthPx / 2f - center
                    if (abs(delta) > 0.5f) listState.animateScrollBy(delta)
                }
            }
        }
    }
    Box(modifier.onSizeChanged { viewportWidth.value = it.width }) {
        Box(
            Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .height(itemWidth - 12.dp)
                .padding(horizontal = 24.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(OnboardColors.CardBackground)
                .border(2.dp, OnboardColors.Accent, RoundedCornerShape(20.dp))
        )
        LazyRow(Modifier.fillMaxSize(), state = listState) {
            item {
                // Half the viewport minus half a cell, clamped at zero while the width is still 0
                // before the first measure.
                val sidePadding = with(LocalDensity.current) { ((viewportWidth.value - itemWidthPx) / 2f).coerceAtLeast(0f).toDp() }
                Spacer(Modifier.width(sidePadding))
            }
            items(values) { item ->
                Box(
                    Modifier
                        .width(itemWidth)
                        .fillMaxHeight()
                        .clickable {
                            // Scrolls to the same position the initial scroll uses and reports the
                            // value at once, without waiting for the centre collector.
                            scope.launch { listState.animateScrollToItem(0, (values.indexOf(item) * itemWidthPx).roundToInt()) }
                            onValueChange(item)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = item.toString(),
                        color = if (item == value) OnboardColors.Highlight else OnboardColors.TextSecondary,
                        fontSize = if (item == value) 34.sp else 24.sp,
                        fontWeight = if (item == value) FontWeight.Bold else FontWeight.Medium,
                    )
                }
            }
            item {
                // Mirrors the leading spacer so the last value can also scroll to the centre.
                val sidePadding = with(LocalDensity.current) { ((viewportWidth.value - itemWidthPx) / 2f).coerceAtLeast(0f).toDp() }
                Spacer(Modifier.width(sidePadding))
            }
        }
    }
}

/**
 * Maps an x coordinate to a step index, with the usable track inset by edgePx on both sides.
 * Example: count 5, width 300, edge 40, x 170 gives 130/220 ≈ 0.59, then ×4 = 2.36, rounded to 2.
 * Returns 0 while the width is unmeasured or there are fewer than two steps.
 */
fun positionToIndex(count: Int, edgePx: Float, width: MutableState<Float>, x: Float): Int {
    if (!(width.value <= 0f) && count > 1) {
        return (((x - edgePx) / (width.value - 2 * edgePx)).coerceIn(0f, 1f) * (count - 1)).roundToInt()
    }
    return 0
}

@Composable
fun loadOnboardImage(name: String): ImageBitmap? {
    // An empty name returns before LocalContext is read, so no asset lookup is attempted.
    if (name.isEmpty()) return null
    val context = LocalContext.current
    return remember(name) {
        var image: ImageBitmap? = null
        for (extension in listOf("webp", "png", "jpg")) {
            val candidate = runCatching {
                context.assets.open("onboards/v2/$name.$extension").use { stream ->
                    BitmapFactory.decodeStream(stream)?.asImageBitmap()
                }
            }.getOrNull()
            if (candidate != null) {
                image = candidate
                break
            }
        }
        image
    }
}

@Composable
fun DayLabel(text: String, centerX: Float, width: Int, color: Color, fontWeight: FontWeight) {
    val density = LocalDensity.current
    val labelWidthPx = with(density) { ChartLabelWidth.toPx() }
    // When the chart is narrower than the label, maxX is negative and the label is pinned at x 0
    // instead of getting an invalid clamp range.
    val maxX = width - labelWidthPx
    // Centres the label on centerX but keeps it inside the chart. Example: width 400 px, label 192
    // px, centerX 380 gives 284, clamped to 208.
    val x = (centerX - labelWidthPx / 2f).coerceIn(0f, if (maxX < 0f) 0f else maxX)
    Text(
        text = text,
        modifier = Modifier.offset { IntOffset(x.roundToInt(), 0) }.width(ChartLabelWidth).padding(top = 6.dp),
        color = color,
        fontSize = 15.sp,
        fontWeight = fontWeight,
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}

@Composable
fun ValueBubble(text: String, centerX: Float, bottomY: Float, width: Int, highlighted: Boolean) {
    val density = LocalDensity.current
    val labelWidthPx = with(density) { ChartLabelWidth.toPx() }
    val bubbleHeight = 34.dp
    val bubbleHeightPx = with(density) { bubbleHeight.toPx() }
    val maxX = width - labelWidthPx
    val x = (centerX - labelWidthPx / 2f).coerceIn(0f, if (maxX < 0f) 0f else maxX)
    var y = 0f
    val top = bottomY - bubbleHeightPx
    // The bubble is placed above the point, but a top edge above the chart is moved down to y 0 so
    // it is not clipped.
    if (!(top < 0f)) {
        y = top
    }
    Box(
        Modifier.offset { IntOffset(x.roundToInt(), y.roundToInt()) }.width(ChartLabelWidth).height(bubbleHeight),
        contentAlignment = Alignment.Center,
    ) {
        val shape = RoundedCornerShape(17.dp)
        Box(
            Modifier
                .clip(shape)
                .background(if (highlighted) OnboardColors.Accent else OnboardColors.OptionBackground)
                .border(1.dp, if (highlighted) OnboardColors.Accent else OnboardColors.Track, shape)
                .padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            Text(
                text = text,
                color = if (highlighted) Color.White else OnboardColors.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }
    }
}

@Composable
fun OnboardImage(
    name: String,
    modifier: Modifier,
    placeholder: String = "",
    contentScale: ContentScale = ContentScale.Crop,
) {
    val image = loadOnboardImage(name)
    if (image != null) {
        Image(bitmap = image, contentDescription = null, modifier = modifier, contentScale = contentScale)
    } else {
        Box(
            modifier.background(Brush.linearGradient(listOf(Color(0xFFFDE7EF), Color(0xFFEDE7F6)))),
            contentAlignment = Alignment.Center,
        ) {
            if (placeholder.isNotEmpty()) {
                Text(text = placeholder, fontSize = 44.sp)
            }
        }
    }
}

@Composable
fun CoachMessage(title: String, message: String, modifier: Modifier = Modifier) {
    Column(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(OnboardColors.CardBackground.copy(alpha = 0.7f))
            .padding(horizontal = 18.dp, vertical = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            CoachAvatar()
            Spacer(Modifier.width(10.dp))
            Text(text = title, color = OnboardColors.TextPrimary, fontSize = 19.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(8.dp))
        Text(text = message, color = OnboardColors.TextSecondary, fontSize = 16.sp, lineHeight = 22.sp)
    }
}

@Composable
fun BackArrowIcon(color: Color) {
    Canvas(Modifier.size(22.dp)) {
        val path = Path().apply {
            moveTo(size.width * 0.62f, size.height * 0.2f)
            lineTo(size.width * 0.32f, size.height * 0.5f)
            lineTo(size.width * 0.62f, size.height * 0.8f)
        }
        drawPath(path, color, style = Stroke(2.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round))
    }
}

@Composable
fun CalendarCard(label: String, modifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Column(
            Modifier.width(132.dp).clip(RoundedCornerShape(20.dp)).background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(Modifier.fillMaxWidth().height(28.dp).background(OnboardColors.Accent))
            Box(Modifier.fillMaxWidth().height(96.dp), contentAlignment = Alignment.Center) {
                Text(text = label, color = OnboardColors.TextPrimary, fontSize = 48.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

@Composable
fun CoachAvatar(size: Dp = 30.dp) {
    val image = loadOnboardImage("coach_mia")
    if (image != null) {
        Image(
            bitmap = image,
            contentDescription = null,
            modifier = Modifier.size(size).clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
    } else {
        Box(
            Modifier
                .size(size)
                .clip(CircleShape)
                .background(Brush.linearGradient(listOf(OnboardColors.AccentLight, OnboardColors.Accent))),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = "M", color = Color.White, fontSize = (0.5f * size.value).sp, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun StepSlider(
    steps: Int,
    selected: Int,
    leftLabel: String,
    rightLabel: String,
    modifier: Modifier = Modifier,
    onValueChange: (Int) -> Unit,
) {
    // Drives the step index from taps and horizontal drags on a track drawn in Canvas. Both
    // gestures use positionToIndex with the thumb radius as the edge inset, so the end steps line
    // up with the thumb centre at either end of the track.
    val density = LocalDensity.current
    val trackWidth = remember { mutableStateOf(0f) }
    val thumbPx = with(density) { 17.dp.toPx() }
    Column(modifier) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(40.dp)
                .pointerInput(steps, trackWidth.value) {
                    detectTapGestures { offset ->
                        onValueChange(positionToIndex(steps, thumbPx, trackWidth, offset.x))
                    }
                }
                .pointerInput(steps, trackWidth.value) {
                    detectHorizontalDragGestures { change, _ ->
                        onValueChange(positionToIndex(steps, thumbPx, trackWidth, change.position.x))
                    }
                }
        ) {
            Canvas(Modifier.fillMaxSize()) {
                // The measured width is what taps and drags are mapped against
                trackWidth.value = size.width
                val centerY = size.height / 2f
                val trackStroke = with(density) { 6.dp.toPx() }
                drawLine(OnboardColors.Track, Offset(thumbPx, centerY), Offset(size.width - thumbPx, centerY), strokeWidth = trackStroke, cap = StrokeCap.Round)
                // Fraction of the track covered by the selected step, clamped into range. Example:
                // 5 steps, selected 2 gives 0.5, so the thumb sits mid-track.
                val fraction = if (steps > 1) selected.coerceIn(0, steps - 1) / (steps - 1).toFloat() else 0f
                val thumbX = thumbPx + (size.width - 2 * thumbPx) * fraction
                drawLine(OnboardColors.Accent, Offset(thumbPx, centerY), Offset(thumbX, centerY), strokeWidth = trackStroke, cap = StrokeCap.Round)
                // White fill first, then an accent ring of the same radius on top, so the thumb
                // hides the track beneath it.
                drawCircle(Color.White, thumbPx, Offset(thumbX, centerY))
                drawCircle(OnboardColors.Accent, thumbPx, Offset(thumbX, centerY), style = Stroke(with(density) { 3.dp.toPx() }))
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = leftLabel, color = OnboardColors.TextSecondary, fontSize = 17.sp)
            Text(text = rightLabel, color = OnboardColors.TextSecondary, fontSize = 17.sp)
        }
    }
}

@Composable
fun FigureScene(figure: Figure, modifier: Modifier, label: String, progress: Float) {
    Box(modifier, contentAlignment = Alignment.Center) {
        when (figure.ordinal) {
            0 -> {}
            // Positions 1 to 3 draw the same figure with the body widened by 1.5, kept at 1, or
            // narrowed by 0.6.
            1 -> Canvas(Modifier.fillMaxSize()) { drawFigure(1.5f) }
            2 -> Canvas(Modifier.fillMaxSize()) { drawFigure(1f) }
            3 -> Canvas(Modifier.fillMaxSize()) { drawFigure(0.6f) }
            4 -> FlameGauge(label, Modifier.fillMaxSize(), progress)
            5 -> CalendarCard(label, Modifier.fillMaxSize())
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/**
 * Draws a stick figure scaled to the smaller side of the canvas. It starts 0.4 of that size above
 * the centre: a head of radius 0.08, a rounded body 0.36 tall and 0.2×waist wide, then two legs
 * spreading outward from the hip.
 */
private fun DrawScope.drawFigure(waist: Float) {
    val s = size.minDimension
    val cx = size.width / 2f
    val top = size.height / 2f - s * 0.4f
    val headRadius = s * 0.08f
    drawCircle(OnboardColors.Accent, headRadius, Offset(cx, top + headRadius))
    // 2.4 head radii below the top leaves a gap of 0.4 radius between the head and the body.
    val bodyTop = top + headRadius * 2.4f
    val bodyHeight = s * 0.36f
    val bodyWidth = s * 0.2f * waist
    drawRoundRect(OnboardColors.Accent, Offset(cx - bodyWidth / 2f, bodyTop), Size(bodyWidth, bodyHeight), CornerRadius(s * 0.08f))
    val hipY = bodyTop + bodyHeight
    listOf(-1f, 1f).forEach { side ->
        drawLine(
            OnboardColors.Accent,
            Offset(cx + side * s * 0.04f, hipY),
            Offset(cx + side * s * 0.08f, hipY + s * 0.3f),
            strokeWidth = s * 0.06f,
            cap = StrokeCap.Round,
        )
    }
}

@Composable
fun FlameGauge(label: String, modifier: Modifier, progress: Float) {
    // Eases toward the new progress over 320 ms. Values outside 0..1 are clamped so the arc never
    // overfills.
    val animated = animateFloatAsState(progress.coerceIn(0f, 1f), tween(320), label = "gauge")
    Box(modifier, contentAlignment = Alignment.Center) {
        Canvas(Modifier.fillMaxSize()) {
            val strokeWidth = size.minDimension * 0.08f
            val diameter = size.minDimension * 0.72f
            val topLeft = Offset((size.width - diameter) / 2f, (size.height - diameter) / 2f)
            val arcSize = Size(diameter, diameter)
            // Starting at 135° and sweeping 270° clockwise leaves a 90° gap centred at the bottom.
            // The accent arc reuses the same start and scales the sweep by progress.
            drawArc(OnboardColors.Track, 135f, 270f, false, topLeft, arcSize, style = Stroke(strokeWidth, cap = StrokeCap.Round))
            drawArc(OnboardColors.Accent, 135f, 270f * animated.value, false, topLeft, arcSize, style = Stroke(strokeWidth, cap = StrokeCap.Round))
        }
        AnimatedEmoji("\ud83d\udd25", Modifier, 52.dp, true)
    }
}

@Composable
fun InfoCard(emoji: String, text: String, modifier: Modifier = Modifier) {
    Row(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(OnboardColors.CardBackground)
            .padding(horizontal = 18.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (emoji.isNotEmpty()) {
            AnimatedEmoji(emoji, Modifier, 44.dp)
            Spacer(Modifier.width(14.dp))
        }
        Text(text = text, color = OnboardColors.TextPrimary, fontSize = 17.sp, lineHeight = 23.sp)
    }
}

@Composable
fun ImageOptionCard(option: OnboardOption, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Cross-fades the background over 180 ms when selection changes. The border is added only
    // while selected, through then.
    val background by animateColorAsState(
        if (selected) OnboardColors.CardBackground else OnboardColors.OptionBackground,
        tween(180),
        label = "imgOptionBg",
    )
    val shape = RoundedCornerShape(22.dp)
    Row(
        modifier
            .fillMaxWidth()
            .height(120.dp)
            .clip(shape)
            .background(background)
            .then(if (selected) Modifier.border(2.dp, OnboardColors.Accent, shape) else Modifier)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = option.label,
            modifier = Modifier.weight(1f).padding(start = 22.dp, end = 8.dp),
            color = if (selected) OnboardColors.Highlight else OnboardColors.TextPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        // The image fills a fixed 140 dp column on the right, with only its right corners rounded
        // so it matches the card's shape.
        OnboardImage(
            option.imageKey,
            Modifier.width(140.dp).fillMaxHeight().clip(RoundedCornerShape(topEnd = 22.dp, bottomEnd = 22.dp)),
            "\ud83e\uddcd\u200d\u2640\ufe0f",
        )
    }
}

@Composable
fun OptionCard(option: OnboardOption, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Same selection styling as ImageOptionCard, but the height follows the content and the label
    // also turns bold when selected.
    val background by animateColorAsState(
        if (selected) OnboardColors.CardBackground else OnboardColors.OptionBackground,
        tween(180),
        label = "optionBg",
    )
    val shape = RoundedCornerShape(22.dp)
    Row(
        modifier
            .fillMaxWidth()
            .clip(shape)
            .background(background)
            .then(if (selected) Modifier.border(2.dp, OnboardColors.Accent, shape) else Modifier)
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 22.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val emoji = option.emoji
        if (emoji.isNotEmpty()) {
            AnimatedEmoji(emoji)
            Spacer(Modifier.width(14.dp))
        }
        Text(
            text = option.label,
            color = if (selected) OnboardColors.Highlight else OnboardColors.TextPrimary,
            fontSize = 20.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
        )
    }
}

@Composable
fun PlanWeightChart(start: Float, middle: Float, target: Float, unit: String, endLabel: String, modifier: Modifier) {
    // Keyed on the three values so a new set of weights starts from false again. The effect then
    // flips it, and the progress animation runs toward 1.
    val started = remember(start, middle, target) { mutableStateOf(false) }
    LaunchedEffect(start, middle, target) {
        started.value = true
    }
    val progress = animateFloatAsState(
        if (started.value) 1f else 0f,
        tween(1800, easing = FastOutSlowInEasing),
        label = "planWeightChart",
    )
    Column(modifier) {
        Box(Modifier.fillMaxWidth().weight(1f)) {
            Canvas(Modifier.fillMaxSize()) {
                // Pads the data range by 0.5 on each side. This keeps a point off the edges and
                // keeps the denominator at 1 or more even when all three values are equal.
                val maxValue = max(max(start, middle), target) + 0.5f
                val minValue = min(min(start, middle), target) - 0.5f
                val topPx = 36.dp.toPx()
                // Unlike chartY, weightToY takes absolute top and bottom coordinates, so this is a
                // y position, not a margin.
                val bottomPx = size.height - 12.dp.toPx()
                val edgePx = 12.dp.toPx()
                val startPoint = Offset(edgePx, weightToY(maxValue, minValue, topPx, bottomPx, start))
                // The middle point is fixed at half the width, so the clip reaches it at progress
                // 0.5. Its marker and label appear at 0.48, slightly before the line arrives.
                val middlePoint = Offset(size.width / 2f, weightToY(maxValue, minValue, topPx, bottomPx, middle))
                val endPoint = Offset(size.width - edgePx, weightToY(maxValue, minValue, topPx, bottomPx, target))
                // The curve is revealed from left to right as the animation runs
                clipRect(right = size.width * progress.value) {
                    // Passing each segment's own end x adds no extra horizontal run. The two
                    // segments are drawn in different colours.
                    drawPath(curvePath(startPoint, middlePoint, middlePoint.x), OnboardColors.Accent, style = Stroke(4.dp.toPx(), cap = StrokeCap.Round))
                    drawPath(curvePath(middlePoint, endPoint, endPoint.x), OnboardColors.Goal, style = Stroke(4.dp.toPx(), cap = StrokeCap.Round))
                }
                drawValuePoint(size.height, startPoint, OnboardColors.Accent)
                // drawHighlightedPoint adds 12 dp to its base, so passing height − 12 dp makes the
                // dashed drop line end at the canvas bottom, like drawValuePoint's.
                drawHighlightedPoint(size.height - 12.dp.toPx(), middlePoint, OnboardColors.Midpoint, progress.value >= 0.48f)
                drawHighlightedPoint(size.height - 12.dp.toPx(), endPoint, OnboardColors.Goal, progress.value >= 0.98f)
            }
            Text(
                text = formatWithUnit(unit, start),
                modifier = Modifier.align(Alignment.TopStart).padding(start = 2.dp),
                color = OnboardColors.Accent,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            if (progress.value >= 0.48f) {
                Text(
                    text = formatWithUnit(unit, middle),
                    modifier = Modifier.align(Alignment.TopCenter),
                    color = OnboardColors.Midpoint,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            if (progress.value >= 0.98f) {
                Text(
                    text = formatWithUnit(unit, target),
                    modifier = Modifier.align(Alignment.TopEnd).padding(end = 2.dp),
                    color = OnboardColors.Goal,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = stringResource(R.string.obf_today), color = OnboardColors.TextTertiary, fontSize = 15.sp)
            Text(text = stringResource(R.string.obf_one_week), color = OnboardColors.TextSecondary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text(text = endLabel, color = OnboardColors.TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Draws nothing until visible. Otherwise it draws a dashed drop line from the point to 12 dp below
 * baseY, then the same white-filled ring as drawValuePoint, with longer dashes.
 */
fun DrawScope.drawHighlightedPoint(baseY: Float, center: Offset, color: Color, visible: Boolean) {
    if (!visible) {
        return
    }
    drawLine(
        color.copy(alpha = 0.45f),
        center,
        Offset(center.x, 12.dp.toPx() + baseY),
        strokeWidth = 1.dp.toPx(),
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(8.dp.toPx(), 7.dp.toPx())),
    )
    drawCircle(Color.White, 8.dp.toPx(), center)
    drawCircle(color, 8.dp.toPx(), center, style = Stroke(3.dp.toPx()))
}

/**
 * Same linear, clamped mapping as chartY, but with absolute top and bottom y coordinates instead
 * of margins from the measured size.
 */
fun weightToY(maxValue: Float, minValue: Float, topY: Float, bottomY: Float, value: Float): Float {
    return (bottomY - topY) * ((maxValue - value) / (maxValue - minValue)).coerceIn(0f, 1f) + topY
}

/**
 * Values within 0.05 of a whole number print as that integer, and all others go through the
 * decimal formatter. Example: 70.02 gives "70 kg", while 70.4 is passed to formatDecimal.
 */
fun formatWithUnit(unit: String, value: Float): String {
    val rounded = value.roundToInt()
    return (if (abs(value - rounded) < 0.05f) rounded.toString() else formatDecimal(value)) + " " + unit
}

@Composable
fun ProgressJourney(modifier: Modifier) {
    // Runs once from 0 to 1 over 1600 ms when first composed. The line, emojis and all milestone
    // checks read this one value.
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f, tween(1600, easing = FastOutSlowInEasing))
    }
    val density = LocalDensity.current
    val boxSize = remember { mutableStateOf(IntSize.Zero) }
    // All positions below are fractions of the measured box, so they are zero until onSizeChanged
    // has run. Nothing is drawn before then.
    val width = boxSize.value.width.toFloat()
    val height = boxSize.value.height.toFloat()
    val startX = 0.1f * width
    val endX = 0.92f * width
    val startY = 0.8f * height
    val endY = height * 0.14f
    // Each milestone is a position along the curve (0..1), a day label and an emoji. The last one
    // sits at the end of the line and is drawn larger.
    val milestones = listOf(
        Triple(0.04f, stringResource(R.string.obf_day_n, 1), "\ud83d\ude15"),
        Triple(0.3f, stringResource(R.string.obf_day_n, 7), "\ud83d\ude42"),
        Triple(1.0f, stringResource(R.string.obf_day_n, 30), "\ud83d\ude0e"),
    )
    Box(modifier.onSizeChanged { boxSize.value = it }) {
        if (boxSize.value.width > 0) {
            Canvas(Modifier.fillMaxSize()) {
                val path = Path()
                val segments = 48
                // Samples 49 points over the part of the curve revealed so far. Each t is scaled
                // by progress, so the line grows instead of being clipped.
                for (step in 0..segments) {
                    val t = step / segments.toFloat() * progress.value
                    val x = startX + (endX - startX) * t
                    val y = growthCurveY(startY, endY, t)
                    if (step == 0) path.moveTo(x, y) else path.lineTo(x, y)
                }
                drawPath(path, OnboardColors.Accent, style = Stroke(4.dp.toPx(), cap = StrokeCap.Round))
            }
            milestones.forEachIndexed { index, (fraction, label, emoji) ->
                // Each emoji pops in once the progress line reaches it
                val shown = animateFloatAsState(
                    if (progress.value >= fraction - 0.001f) 1f else 0f,
                    spring(dampingRatio = 0.45f, stiffness = 300f),
                    label = "potentialEmoji$index",
                )
                val emojiSize = if (index == 2) 46.dp else 34.dp
                val emojiSizePx = with(density) { emojiSize.toPx() }
                Box(
                    Modifier
                        .offset {
                            val x = startX + (endX - startX) * fraction
                            val y = growthCurveY(startY, endY, fraction)
                            IntOffset((x - emojiSizePx / 2f).roundToInt(), (y - emojiSizePx / 2f).roundToInt())
                        }
                        .size(emojiSize)
                        .graphicsLayer {
                            scaleX = shown.value
                            scaleY = shown.value
                            alpha = shown.value
                        }
                        .clip(CircleShape)
                        .background(Color.White),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = emoji, fontSize = if (index == 2) 28.sp else 20.sp)
                }
                Text(
                    text = label,
                    modifier = Modifier
                        .offset {
                            val x = startX + (endX - startX) * fraction
                            // Centres the 56 dp label under its milestone and keeps it within the
                            // box. All labels share one row 24 dp below the curve's start height.
                            val labelX = (x - 28.dp.toPx()).coerceAtMost(width - 56.dp.toPx()).coerceAtLeast(0f)
                            IntOffset(labelX.roundToInt(), (startY + 24.dp.toPx()).roundToInt())
                        }
                        .width(56.dp),
                    color = OnboardColors.TextPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
            Text(
                text = stringResource(R.string.obf_your_progress),
                modifier = Modifier.offset { IntOffset(startX.roundToInt(), 0) },
                color = OnboardColors.TextTertiary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 16.sp,
            )
        }
    }
}

/**
 * An exponential ease: (8^t − 1)/7 runs from 0 at t = 0 to 1 at t = 1, so the curve stays flat
 * early and climbs steeply at the end. The line starts 6% of the rise above startY and ends
 * exactly at endY. Example: startY 240, endY 42, t 0.5 gives eased ≈ 0.261 and y ≈ 240 − 11.9 −
 * 48.6 ≈ 179.5.
 */
fun growthCurveY(startY: Float, endY: Float, t: Float): Float {
    val eased = ((8.0.pow(t.toDouble()) - 1) / 7.0).toFloat()
    val distance = startY - endY
    return startY - 0.06f * distance - eased * 0.94f * distance
}

@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    // A gradient of two equal colours yields a solid disabled fill while keeping one
    // background(brush) call.
    val color = if (enabled) OnboardColors.ButtonEnabled else OnboardColors.ButtonDisabled
    val brush = if (enabled) {
        Brush.horizontalGradient(listOf(OnboardColors.AccentLight, OnboardColors.Accent))
    } else {
        Brush.horizontalGradient(listOf(color, color))
    }
    Box(
        modifier
            .fillMaxWidth()
            .height(62.dp)
            .clip(RoundedCornerShape(31.dp))
            .background(brush)
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun StepDot(done: Boolean, light: Boolean) {
    Box(
        Modifier
            .padding(horizontal = 3.dp)
            .size(14.dp)
            .clip(CircleShape)
            .background(
                if (done) OnboardColors.Accent
                else if (light) Color.White.copy(alpha = 0.55f)
                else Color(0xFFCFCFCF)
            ),
        contentAlignment = Alignment.Center,
    ) {
        if (done) {
            Canvas(Modifier.size(8.dp)) {
                val path = Path().apply {
                    moveTo(size.width * 0.1f, size.height * 0.55f)
                    lineTo(size.width * 0.4f, size.height * 0.85f)
                    lineTo(size.width * 0.9f, size.height * 0.2f)
                }
                drawPath(path, Color.White, style = Stroke(1.5.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round))
            }
        }
    }
}

@Composable
fun HighlightText(
    text: String,
    highlight: String = "",
    modifier: Modifier = Modifier,
    fontSize: Int = 30,
    color: Color = OnboardColors.TextPrimary,
    textAlign: TextAlign = TextAlign.Center,
) {
    val annotated = buildAnnotatedString {
        // Only the first occurrence is styled. An empty or absent highlight falls back to plain
        // text. Example: "Lose 5 kg fast" with "5 kg" finds index 5, giving "Lose ", then styled
        // "5 kg", then " fast".
        val index = if (highlight.isEmpty()) -1 else text.indexOf(highlight)
        if (index < 0) {
            append(text)
        } else {
            append(text.substring(0, index))
            withStyle(SpanStyle(color = OnboardColors.Highlight)) {
                append(highlight)
            }
            append(text.substring(highlight.length + index))
        }
    }
    Text(
        text = annotated,
        modifier = modifier.fillMaxWidth(),
        color = color,
        fontSize = fontSize.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = textAlign,
        lineHeight = (fontSize * 1.25f).sp,
    )
}

@Composable
fun OnboardTopBar(step: Int, stepProgress: Float, onBack: () -> Unit, onSkip: () -> Unit, light: Boolean) {
    val contentColor = if (light) Color.White else Color(0xFF8A8A8A)
    val trackColor = if (light) Color.White.copy(alpha = 0.35f) else OnboardColors.Track
    Row(
        Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier.size(40.dp).clip(CircleShape).clickable(onClick = onBack),
            contentAlignment = Alignment.Center,
        ) {
            BackArrowIcon(if (light) Color.White else Color(0xFF8A8A8A))
        }
        Row(
            Modifier.weight(1f).padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Example: step 3 with progress 0.4 fills segments 1 and 2, fills segment 3 to 40%,
            // and leaves 4 empty. The dots after segments 1 and 2 show as done.
            for (segment in 1 until 5) {
                val fill = animateFloatAsState(
                    if (segment < step) 1f else if (segment > step) 0f else stepProgress.coerceIn(0f, 1f),
                    tween(260),
                    label = "seg$segment",
                )
                Box(
                    Modifier.weight(1f).height(5.dp).clip(CircleShape).background(trackColor)
                ) {
                    Box(
                        Modifier
                            .fillMaxWidth(fill.value)
                            .fillMaxHeight()
                            .clip(CircleShape)
                            .background(OnboardColors.Accent)
                    )
                }
                // Three dots sit between the four segments. None follows the last one.
                if (segment < 4) {
                    StepDot(segment < step, light)
                }
            }
        }
        Text(
            text = stringResource(R.string.obf_skip),
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onSkip)
                .padding(horizontal = 8.dp, vertical = 6.dp),
            color = contentColor,
            fontSize = 17.sp,
        )
    }
}

@Composable
fun WeightGoalChart(
    current: Float,
    target: Float,
    unit: String,
    days: Int,
    targetLabel: String,
    modifier: Modifier,
    milestoneDay: Int,
    milestoneLabel: String,
    previousDays: Int,
) {
    // Both animations restart from a new Animatable when the weights or the day count change.
    val lineProgress = remember(current, target, days) { Animatable(0f) }
    val daysProgress = remember(current, target, days) { Animatable(0f) }
    // The line draws over 1200 ms first. Then, if the estimate shrank, the day count animates down
    // over 900 ms. Otherwise it jumps straight to done, which is also when the target label may
    // appear.
    LaunchedEffect(current, target, days, previousDays) {
        lineProgress.snapTo(0f)
        daysProgress.snapTo(0f)
        lineProgress.animateTo(1f, tween(1200, easing = FastOutSlowInEasing))
        if (previousDays > days) {
            daysProgress.animateTo(1f, tween(900))
        } else {
            daysProgress.snapTo(1f)
        }
    }
    val lineValue = lineProgress.value
    // Counts down from the previous estimate to the new one, kept within the chart's day range
    val shownDays = min(
        if (previousDays > days) daysProgress.value * (days - previousDays) + previousDays else days.toFloat(),
        max(max(days, milestoneDay), 1) * 1.12f,
    )
    val density = LocalDensity.current
    val chartSize = remember { mutableStateOf(IntSize.Zero) }
    val startPx = with(density) { 14.dp.toPx() }
    val endPx = with(density) { 14.dp.toPx() }
    val topPx = with(density) { 52.dp.toPx() }
    val bottomPx = with(density) { 12.dp.toPx() }
    // 12% headroom past the furthest day of interest. Flooring at 1 keeps chartX from dividing by
    // zero when days and milestoneDay are both 0.
    val maxDay = max(max(days, milestoneDay), 1) * 1.12f
    val lowest = min(current, target)
    val highest = max(current, target)
    var range = highest - lowest
    // A minimum span of 1 keeps flat or tiny changes from stretching across the whole height and
    // keeps chartY's denominator non-zero.
    if (range < 1f) {
        range = 1f
    }
    // 25% padding below and 15% above. Example: current 70, target 60 gives the range 57.5..71.5.
    val minValue = lowest - 0.25f * range
    val maxValue = range * 0.15f + highest
    Column(modifier) {
        Box(Modifier.fillMaxWidth().weight(1f).onSizeChanged { chartSize.value = it }) {
            if (chartSize.value.width > 0) {
                Canvas(Modifier.fillMaxSize()) {
                    val startPoint = Offset(
                        chartX(startPx, endPx, maxDay, chartSize, 0f),
                        chartY(maxValue, minValue, topPx, bottomPx, chartSize, current),
                    )
                    val endPoint = Offset(
                        chartX(startPx, endPx, maxDay, chartSize, shownDays),
                        chartY(maxValue, minValue, topPx, bottomPx, chartSize, target),
                    )
                    val lineRight = size.width - endPx
                    // Reveals the curve from the start point toward the right margin as lineValue
                    // grows. curvePath adds a flat run from the goal point to that margin.
                    clipRect(right = startPoint.x + (lineRight - startPoint.x) * lineValue) {
                        drawPath(curvePath(startPoint, endPoint, lineRight), OnboardColors.Accent, style = Stroke(3.dp.toPx(), cap = StrokeCap.Round))
                    }
                    drawValuePoint(size.height, startPoint, OnboardColors.TextTertiary)
                    // The goal marker appears only when the line animation has fully finished.
                    drawHighlightedPoint(size.height - 12.dp.toPx(), endPoint, OnboardColors.Accent, lineValue >= 1f)
                }
                // The current weight bubble sits 12 dp above its point. Its x and y come from the
                // same mapping used for the canvas drawing.
                ValueBubble(
                    formatDecimal(current) + " " + unit,
                    chartX(startPx, endPx, maxDay, chartSize, 0f),
                    chartY(maxValue, minValue, topPx, bottomPx, chartSize, current) - with(density) { 12.dp.toPx() },
                    chartSize.value.width,
                    false,
                )
                val lineStartX = chartX(startPx, endPx, maxDay, chartSize, 0f)
                // Repeats the clip edge from the canvas so the target bubble appears just as the
                // revealed line passes the goal point.
                if ((chartSize.value.width - endPx - chartX(startPx, endPx, maxDay, chartSize, 0f)) * lineValue + lineStartX
                    >= chartX(startPx, endPx, maxDay, chartSize, shownDays)
                ) {
                    ValueBubble(
                        formatDecimal(target) + " " + unit,
                        chartX(startPx, endPx, maxDay, chartSize, shownDays),
                        chartY(maxValue, minValue, topPx, bottomPx, chartSize, target) - with(density) { 14.dp.toPx() },
                        chartSize.value.width,
                        true,
                    )
                }
            }
        }
        Box(Modifier.fillMaxWidth().height(28.dp)) {
            if (chartSize.value.width > 0) {
                DayLabel(
                    stringResource(R.string.obf_today),
                    chartX(startPx, endPx, maxDay, chartSize, 0f),
                    chartSize.value.width,
                    OnboardColors.TextTertiary,
                    FontWeight.Medium,
                )
                val milestoneX = chartX(startPx, endPx, maxDay, chartSize, milestoneDay.toFloat())
                // The milestone label shows only when it sits at least one label width from the
                // goal day, so the two labels cannot overlap.
                val farFromGoal = abs(milestoneX - chartX(startPx, endPx, maxDay, chartSize, days.toFloat())) >= with(density) { ChartLabelWidth.toPx() }
                if (milestoneDay > 0 && milestoneLabel.isNotEmpty() && farFromGoal) {
                    DayLabel(
                        milestoneLabel,
                        chartX(startPx, endPx, maxDay, chartSize, milestoneDay.toFloat()),
                        chartSize.value.width,
                        OnboardColors.TextTertiary,
                        FontWeight.Medium,
                    )
                }
                // The target label is placed at the final day, not the animated one, so it waits
                // until the count-down has ended.
                if (lineValue > 0.6f && daysProgress.value >= 1f) {
                    DayLabel(
                        targetLabel,
                        chartX(startPx, endPx, maxDay, chartSize, days.toFloat()),
                        chartSize.value.width,
                        OnboardColors.Accent,
                        FontWeight.Bold,
                    )
                }
            }
        }
    }
}

/**
 * Builds a cubic curve whose control handles run horizontally for 45% of the x distance, so it
 * leaves start and arrives at end level. It then extends flat to endX. Example: start (14,77) and
 * end (346,246) give controls (163.4,77) and (196.6,246). When endX equals end.x the final segment
 * has zero length.
 */
fun curvePath(start: Offset, end: Offset, endX: Float): Path {
    val path = Path()
    path.moveTo(start.x, start.y)
    val handle = (end.x - start.x) * 0.45f
    path.cubicTo(start.x + handle, start.y, end.x - handle, end.y, end.x, end.y)
    path.lineTo(endX, end.y)
    return path
}

/**
 * Draws a dashed drop line from the point down to baseY, then a white disc with a 3 dp coloured
 * ring on top.
 */
fun DrawScope.drawValuePoint(baseY: Float, center: Offset, color: Color) {
    drawLine(
        color.copy(alpha = 0.45f),
        center,
        Offset(center.x, baseY),
        strokeWidth = 1.dp.toPx(),
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(5.dp.toPx(), 5.dp.toPx())),
    )
    drawCircle(Color.White, 8.dp.toPx(), center)
    drawCircle(color, 8.dp.toPx(), center, style = Stroke(3.dp.toPx()))
}
