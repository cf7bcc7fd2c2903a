/*
 * Shows a full-screen lucky-wheel dialog whose spin always lands on one preset segment and, on a
 * win, reports it and rains confetti. luckyWheelDialog owns the state: a rotation Animatable,
 * flags for spinning, lost and won, and a spun flag that starts the entrance animation once the
 * dialog is composed. Tapping GO launches a coroutine that turns the rim to an angle computed from
 * the segment's enum index, then sets showWon and calls onWon, or sets showLost so the skip text
 * appears. The private composables draw the layered wheel, title and hand, each with its own
 * infinite transition, and take colors from the shared LottoStaticMethods value.
 */
package app.premium

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import mint.woman.female.workout.R
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * Enum order defines segment indices; each index step maps to 90 degrees of wheel rotation in the
 * spin below.
 */
private val segments = BmiCallbackAdapter.entries
/**
 * Sets the outcome of every spin: both the target angle and the won or lost branch come from this
 * value, not from randomness.
 */
private val defaultSegment = BmiCallbackAdapter.JACKPOT

/**
 * Draws 70 tilted rectangles that fall from just above the top edge and fade out over a single 2.4
 * second pass; nothing is drawn once the pass ends, because every particle then sits at local
 * progress 1 and is skipped.
 */
@Composable
private fun confetti(modifier: Modifier) {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f, animationSpec = tween(2400, easing = FastOutSlowInEasing))
    }

    // Per-particle constants given as fractions of the canvas size, except spin, which is in
    // degrees: phase delays the start, and yTravel and xDrift set the total vertical and sideways
    // movement.
    data class Particle(val x0: Float, val phase: Float, val yTravel: Float, val xDrift: Float, val spin: Float, val color: Color)

    // Remembered so the random particle set is created once and stays the same across redraws.
    val particles = remember {
        List(70) {
            Particle(
                x0 = Random.nextFloat(),
                phase = Random.nextFloat() * 0.35f,
                yTravel = Random.nextFloat() * 0.6f + 0.7f,
                xDrift = (Random.nextFloat() - 0.5f) * 0.25f,
                spin = Random.nextFloat() * 720f,
                color = listOf(
                    Color(0xFFFFC94D), Color(0xFFFF7A2F), Color(0xFF6C8CFF),
                    Color(0xFF22A06B), Color(0xFFFF5C8A), Color.White
                ).random(),
            )
        }
    }

    Canvas(modifier) {
        val t = progress.value
        val w = size.width
        val h = size.height
        particles.forEach { c ->
            val birth = c.phase * 0.7f
            // Rescales the time left after birth to 0..1; for example, phase 0.2 gives birth 0.14,
            // so at t = 0.57 local is 0.43 / 0.86 = 0.5.
            val local = ((t - birth) / (1f - birth)).coerceIn(0f, 1f)
            // Skips particles not yet born and those already finished, so none sit frozen at their
            // start or end position.
            if (local <= 0f || local >= 1f) return@forEach
            // Sideways sway of up to 4% of the width, completing two full cycles over a particle's
            // life and shifted per particle by phase.
            val wobble = sin(local * PI * 4f + c.phase * 20f).toFloat() * 0.04f
            val x = (c.x0 + c.xDrift * local + wobble) * w
            // Starts at -5% of the height so pieces enter from above, and heads toward 65% to 125%
            // of the height depending on yTravel.
            val y = (-0.05f + c.yTravel * local) * h
            // Alpha falls linearly from 1 to 0 as the piece travels.
            val a = (1f - local).coerceIn(0f, 1f)
            val angle = c.spin * local
            // Converts degrees to radians for cos and sin below.
            val rad = angle * (PI.toFloat() / 180f)
            val cosA = cos(rad)
            val sinA = sin(rad)
            // Half width and half height of an 8 by 14 dp confetti piece.
            val hw = 4.dp.toPx()
            val hh = 7.dp.toPx()
            val cx = x
            val cy = y
            // Rotates a corner offset about the piece centre with the standard 2D rotation matrix,
            // then moves it to (cx, cy).
            fun rot(px: Float, py: Float): Offset = Offset(
                cx + px * cosA - py * sinA,
                cy + px * sinA + py * cosA,
            )
            val p0 = rot(-hw, -hh)
            val p1 = rot(hw, -hh)
            val p2 = rot(hw, hh)
            val p3 = rot(-hw, hh)
            // Joining the four rotated corners and closing the path gives the tilted rectangle
            // that is filled below.
            val path = Path().apply {
                moveTo(p0.x, p0.y)
                lineTo(p1.x, p1.y)
                lineTo(p2.x, p2.y)
                lineTo(p3.x, p3.y)
                close()
            }
            drawPath(path, c.color.copy(alpha = a))
        }
    }
}

/**
 * Draws an 82 dp round button with a shadow, a 5 dp white rim and a gradient core from
 * t.goGradient. The pressed flag both enables clicks and turns on a breathing scale between 1 and
 * 1.08 every 650 ms, so a disabled button stays still at normal size.
 */
@Composable
private fun goButton(t: LottoStaticMethods, pressed: Boolean, onClick: () -> Unit, modifier: Modifier) {
    val infinite = rememberInfiniteTransition(label = "go")
    val scale by infinite.animateFloat(
        1f,
        1.08f,
        infiniteRepeatable(tween(650), RepeatMode.Reverse),
        label = "goScale",
    )
    // Modifier order matters here: the first clip and white background paint the rim, the padding
    // shrinks the area, and the second clip keeps the gradient and the click indication inside the
    // inner circle.
    Box(
        modifier
            .size(82.dp)
            .scale(if (pressed) scale else 1f)
            .shadow(10.dp, CircleShape)
            .clip(CircleShape)
            .background(Color.White)
            .padding(5.dp)
            .clip(CircleShape)
            .background(Brush.verticalGradient(t.goGradient))
            .clickable(enabled = pressed, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // glossy highlight near the top edge
        Box(
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = 6.dp)
                .width(44.dp)
                .height(16.dp)
                .clip(RoundedCornerShape(50))
                .background(Color.White.copy(alpha = 0.35f)),
        )
        // Drawn over the highlight because Box stacks its children in order.
        Text(
            stringResource(R.string.ld_go),
            color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight.Black,
        )
    }
}

/**
 * Hosts the whole dialog. The spinning flag guards spin, so repeated taps during the 4 second
 * animation do nothing; once the wheel stops, the GO button is enabled again unless showLost is
 * set.
 */
@Composable
fun luckyWheelDialog(colors: LottoStaticMethods, onWon: () -> Unit, onSkip: () -> Unit) {
    val rotation = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // spinning disables the GO button and blocks re-entry, while showLost and showWon pick which
    // result UI is shown.
    var spinning by remember { mutableStateOf(false) }
    var showLost by remember { mutableStateOf(false) }
    var showWon by remember { mutableStateOf(false) }
    var spun by remember { mutableStateOf(false) }

    // Starts false and is set right after the first composition, so AnimatedVisibility plays its
    // enter transition instead of appearing already visible.
    LaunchedEffect(Unit) { spun = true }

    // Localized segment labels; only the NEXT label is read, as the text shown after a losing
    // spin.
    val seg = mapOf(
        BmiCallbackAdapter.JACKPOT to stringResource(R.string.ld_seg_jackpot),
        BmiCallbackAdapter.NEXT to stringResource(R.string.ld_seg_next_time),
        BmiCallbackAdapter.OFF20 to stringResource(R.string.ld_seg_off, "20%"),
        BmiCallbackAdapter.OFF40 to stringResource(R.string.ld_seg_off, "40%"),
    )

    // Remembered with its captured keys so the button receives a stable lambda; it reads the
    // spinning state at call time, so the guard always sees the current value.
    val spin: () -> Unit = remember(scope, rotation, onWon) {
        {
            if (!spinning) {
                spinning = true
                scope.launch {
                    // Index of the target segment in enum order.
                    val s = segments.indexOf(defaultSegment)
                    // Five full turns plus 90 degrees per index, negated so the wheel turns
                    // counter-clockwise; index 0 gives -1800 and index 2 gives -1980.
                    val total = -(360f * 5 + s * 90f)
                    // Suspends until the 4 second ease-out finishes, so the result flags change
                    // only after the wheel stops.
                    rotation.animateTo(total, tween(4000, easing = FastOutSlowInEasing))
                    spinning = false
                    // The win path sets showWon first, which turns on the glow and the confetti,
                    // and then notifies the caller.
                    if (defaultSegment == BmiCallbackAdapter.JACKPOT) {
                        showWon = true
                        onWon()
                    } else {
                        showLost = true
                    }
                }
            }
        }
    }

    // Dimmed scrim over the whole screen; the clickable with no indication and an empty handler
    // absorbs taps so they don't reach the content underneath.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xD9000000))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { },
    ) {
        // Only the panel animates in; the confetti below sits outside this block and covers the
        // scrim.
        AnimatedVisibility(
            spun,
            enter = fadeIn(tween(250)) + scaleIn(tween(350), initialScale = 0.85f),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                luckyTitle(colors)
                Spacer(Modifier.height(16.dp))

                // Wheel stack 300 dp wide, drawn back to front: white disc, blinking ring,
                // rotating frame, win glow, GO button, then the hand in the bottom-right corner.
                Box(Modifier.size(300.dp), contentAlignment = Alignment.Center) {
                    backdrop(colors, Modifier.fillMaxSize())
                    blinkingLights(colors, Modifier.fillMaxSize())
                    // Rotation is applied through graphicsLayer and read inside its block, so each
                    // animation frame updates the layer without recomposing the wheel.
                    frame(
                        colors,
                        Modifier
                            .fillMaxSize()
                            .padding(18.dp)
                            .graphicsLayer { rotationZ = rotation.value },
                    )
                    // The glow pulses only after a win; it is passed an empty extra-drawing
                    // lambda.
                    winGlow(colors, { }, showWon, Modifier.fillMaxSize())
                    // The button is clickable and pulsing only while the wheel is idle and no loss
                    // is showing.
                    goButton(colors, !spinning && !showLost, spin, Modifier)
                    pointingHand(Modifier.align(Alignment.BottomEnd))
                }

                Spacer(Modifier.height(20.dp))
                // After a loss, the label also acts as the button that calls onSkip.
                if (showLost) {
                    Text(
                        seg[BmiCallbackAdapter.NEXT].orEmpty(),
                        Modifier.clickable(onClick = onSkip),
                        color = Color.White,
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        // Drawn last inside the full-screen Box so the particles fall over the whole panel.
        if (showWon) {
            confetti(Modifier.fillMaxSize())
        }
    }
}

/**
 * Plain white disc with a soft circular shadow that forms the wheel's base.
 */
@Composable
private fun backdrop(t: LottoStaticMethods, modifier: Modifier) {
    Canvas(modifier.shadow(6.dp, CircleShape)) {
        drawCircle(Color.White)
    }
}

/**
 * Emoji hand that bobs up and to the left by up to 6 dp every 550 ms, tilted 30 degrees
 * counter-clockwise.
 */
@Composable
private fun pointingHand(modifier: Modifier) {
    val infinite = rememberInfiniteTransition(label = "hand")
    val bob by infinite.animateFloat(
        0f,
        1f,
        infiniteRepeatable(tween(550), RepeatMode.Reverse),
        label = "handBob",
    )
    Text(
        "👆",
        modifier
            .offset((bob * -6).dp, (bob * -6).dp)
            .rotate(-30f),
        fontSize = 46.sp,
    )
}

/**
 * Accent-colored ring 6 dp wide; the caller rotates it through graphicsLayer.
 */
@Composable
private fun frame(t: LottoStaticMethods, modifier: Modifier) {
    Canvas(modifier) {
        drawCircle(t.accent, style = Stroke(6.dp.toPx()))
    }
}

/**
 * Two-line italic heading tilted 4 degrees, with twinkling stars at opposite corners.
 */
@Composable
private fun luckyTitle(t: LottoStaticMethods) {
    val infinite = rememberInfiniteTransition(label = "twinkle")
    val alpha by infinite.animateFloat(
        0.3f,
        1f,
        infiniteRepeatable(tween(700), RepeatMode.Reverse),
        label = "twinkleAlpha",
    )
    Box(contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                stringResource(R.string.ld_lucky_title),
                Modifier.rotate(-4f),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = t.accent,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Italic,
                    shadow = Shadow(
                        color = Color(0x99000000),
                        offset = Offset(0f, 6f),
                        blurRadius = 10f,
                    ),
                ),
            )
            Text(
                stringResource(R.string.ld_title),
                Modifier.rotate(-4f),
                color = Color.White,
                fontSize = 16.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }
        Text(
            "✦",
            Modifier
                .align(Alignment.TopStart)
                .offset((-26).dp, 2.dp),
            color = Color.White.copy(alpha = alpha),
            fontSize = 20.sp,
        )
        // Uses 1.3 minus alpha so the two stars alternate: when the first is at 0.3, this one is
        // at 1.0, and the reverse.
        Text(
            "✦",
            Modifier
                .align(Alignment.BottomEnd)
                .offset(22.dp, (-18).dp),
            color = Color.White.copy(alpha = 1.3f - alpha),
            fontSize = 16.sp,
        )
    }
}

/**
 * Draws a filled accent circle whose alpha pulses between 0.15 and 0.6 every 420 ms while pressed
 * is true; drawHighlight runs after it on every frame, so whatever it draws sits on top.
 */
@Composable
private fun winGlow(t: LottoStaticMethods, drawHighlight: DrawScope.() -> Unit, pressed: Boolean, modifier: Modifier) {
    val infinite = rememberInfiniteTransition(label = "win")
    val alpha by infinite.animateFloat(
        0.15f,
        0.6f,
        infiniteRepeatable(tween(420), RepeatMode.Reverse),
        label = "winGlow",
    )
    Canvas(modifier) {
        if (pressed) {
            drawCircle(t.accent.copy(alpha = alpha))
        }
        drawHighlight()
    }
}

/**
 * Accent ring 4 dp wide whose alpha fades linearly from 0 to 1 and back every 600 ms, over an 18
 * dp circular shadow.
 */
@Composable
private fun blinkingLights(t: LottoStaticMethods, modifier: Modifier) {
    val infinite = rememberInfiniteTransition(label = "lights")
    val blink by infinite.animateFloat(
        0f,
        1f,
        infiniteRepeatable(tween(600, easing = LinearEasing), RepeatMode.Reverse),
        label = "blink",
    )
    Canvas(modifier.shadow(18.dp, CircleShape)) {
        drawCircle(t.accent.copy(alpha = blink), style = Stroke(4.dp.toPx()))
    }
}
