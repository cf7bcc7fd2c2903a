/*
 * Builds the onboarding flow's Compose UI. StepScreen wraps OnboardingScreen, which crossfades
 * between pages keyed by the view model's page counter and sends system back through goBack. That
 * shared page value holds the navigation state: goBack and goNext read and write it directly, and
 * the screen reads the current step from the view model to report each step as it is shown.
 * RulerPicker is a separate draggable scale that keeps its own animated position and reports
 * rounded values through a callback. The other helpers format values, build a change key for a
 * step, host plain Android views, and provide the flow's scaffold and text style.
 */
package app.onboarding

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource
import mint.woman.female.workout.BuildConfig
import mint.woman.female.workout.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import app.onboarding.OnboardViewModel as OnboardState

object OnboardingComposables {
    /**
     * Maps a position to an opacity between 0.25 and 1, where the distance argument is the centre.
     * Opacity is full at the centre and falls linearly to 0.25 at the edges and beyond. With
     * centre 200 and position 100, closeness is 0.5 and alpha is 0.625.
     */
    fun distanceAlpha(distance: Float, current: Float): Float {
        val closeness = 1f - abs(current - distance) / distance
        return 0.25f + closeness.coerceIn(0f, 1f) * 0.75f
    }

    fun formatOneDecimal(value: Float): String {
        // Locale.US keeps a dot as the decimal separator whatever the device locale, so 1.26f
        // gives "1.3".
        return String.format(Locale.US, "%.1f", value)
    }

    /**
     * Joins design, kind name, section, id and title with '|' into one string, so two steps give
     * equal keys only when all five fields print alike. OnboardingScreen uses this key to rerun
     * its shown-step effect.
     */
    fun describeStep(step: OnboardStep): String {
        var result = step.design
        result += "|"
        result += step.kind.name
        result += "|"
        result += step.section
        result += "|"
        result += step.id
        result += "|"
        result += step.title
        return result
    }

    @Composable
    fun EmbeddedView(modifier: Modifier) {
        // Hosts a bare Android View with no content of its own, sized and placed by the modifier.
        AndroidView(factory = { context -> View(context) }, modifier = modifier)
    }

    @Composable
    fun StageContent(stage: Any, modifier: Modifier) {

        // The stage is stored as the view's tag only when the factory creates the view. There is
        // no update block, so the tag is not refreshed on recomposition.
        AndroidView(factory = { context ->
            View(context).apply { tag = stage }
        }, modifier = modifier)
    }

    /**
     * Draws ticks from min to max and lets the user drag them; the value under the centre is the
     * selected one. The position is a float Animatable in value units, so drags and flings move it
     * smoothly and only its rounded value is reported. A changed value from outside animates the
     * scale, except while dragging or when it only echoes the last reported value.
     */
    @Composable
    fun RulerPicker(
        min: Int,
        max: Int,
        value: Int,
        vertical: Boolean,
        labelEvery: Int,
        label: (Int) -> String,
        modifier: Modifier,
        labelOffset: Int = 0,
        spacing: Dp = if (vertical) 9.dp else 12.dp,
        markedValue: Int? = null,
        onValueChange: (Int) -> Unit
    ) {
        val density = LocalDensity.current
        val stepPx = with(density) { spacing.toPx() }
        // Keyed on min and max, so a new range rebuilds the position from the current value,
        // clamped into range.
        val offset = remember(min, max) { Animatable(value.coerceIn(min, max).toFloat()) }
        val isDragging = remember { mutableStateOf(false) }
        // Holds the last rounded value sent out, so the value effect can skip animating back to a
        // value the picker itself reported.
        val lastReported = remember { mutableStateOf<Int?>(null) }
        val scope = rememberCoroutineScope()
        val haptic = LocalHapticFeedback.current
        // Keeps the latest callback without restarting the collector below when the caller passes
        // a new lambda.
        val currentOnValueChange by rememberUpdatedState(onValueChange)
        val textMeasurer = rememberTextMeasurer()

        LaunchedEffect(value, min, max) {
            // Together these guards stop an outside value from moving the scale mid-drag, or from
            // re-animating toward the number it just emitted.
            if (!isDragging.value && value.coerceIn(min, max) != lastReported.value) {
                offset.animateTo(value.coerceIn(min, max).toFloat())
            }
        }
        LaunchedEffect(offset) {
            // Emits each new whole value as the float position crosses a rounding boundary.
            // snapshotFlow also emits the starting value, so the callback fires once on entry.
            // Each emission buzzes, records the value and reports it.
            snapshotFlow { offset.value.roundToInt() }
                .distinctUntilChanged()
                .collect {
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    lastReported.value = it
                    currentOnValueChange(it)
                }
        }

        // Horizontal drags run against the value, vertical ones with it.
        val direction = if (vertical) 1f else -1f
        val dragState = rememberDraggableState { delta ->
            scope.launch {
                // Dividing by stepPx converts the pixel delta to value units, and the result is
                // clamped to the range. For example, with stepPx 24, a 48 px drag to the right
                // lowers the position by 2.
                offset.snapTo((offset.value + delta * direction / stepPx).coerceIn(min.toFloat(), max.toFloat()))
            }
        }

        // Drag start stops any running animation so the finger takes over. On release, the
        // velocity in px/s is divided by stepPx and added as a fling projection, then rounded and
        // clamped. At stepPx 24 and 240 px/s to the right, position 50.4 targets 40. The
        // accessibility description uses the value parameter, not the live position.
        Canvas(
            modifier = modifier
                .semantics(mergeDescendants = false) { contentDescription = label(value) }
                .draggable(
                    state = dragState,
                    orientation = if (vertical) Orientation.Vertical else Orientation.Horizontal,
                    onDragStarted = {
                        isDragging.value = true
                        offset.stop()
                    },
                    onDragStopped = { velocity ->
                        isDragging.value = false
                        val target = (offset.value + velocity * direction / stepPx).roundToInt().coerceIn(min, max)
                        scope.launch { offset.animateTo(target.toFloat()) }
                    }
                )
        ) {
            // Vertical scales grow upward, so higher ticks get a smaller y.
            val sign = if (vertical) -1f else 1f
            val center = if (vertical) size.height / 2f else size.width / 2f
            val tickLength = with(density) { 16.dp.toPx() }
            for (tick in min..max) {
                // Places the tick away from the centre by its distance from the live position,
                // measured in steps.
                val position = center + (tick - offset.value) * stepPx * sign
                // Only ticks within 0 to twice the centre, the visible span along the axis, are
                // drawn.
                if (position < 0f || position > center * 2f) continue
                val alpha = distanceAlpha(center, position)
                // A labelEvery of 0 or less means no major ticks. labelOffset shifts which ticks
                // count: labelEvery 5 with labelOffset 2 marks 2, 7, 12.
                val major = labelEvery > 0 && (tick - labelOffset) % labelEvery == 0
                val length = if (major) tickLength * 2f else tickLength
                // The markedValue tick takes the ColorPalette.colorSlot1 colour and all others are
                // white, both faded by their distance from the centre.
                val color = (if (tick == markedValue) Color(ColorPalette.colorSlot1.toULong()) else Color.White).copy(alpha = alpha)
                val start = if (vertical) Offset(0f, position) else Offset(position, 0f)
                val end = if (vertical) Offset(length, position) else Offset(position, length)
                drawLine(color = color, start = start, end = end)
                if (major) {
                    val layout = textMeasurer.measure(label(tick))
                    // Labels sit past the tick's end. On vertical scales they go to the right,
                    // centred vertically; on horizontal scales they go below, centred
                    // horizontally.
                    val topLeft = if (vertical) {
                        Offset(length, position - layout.size.height / 2f)
                    } else {
                        Offset(position - layout.size.width / 2f, length)
                    }
                    drawText(layout, color = color, topLeft = topLeft)
                }
            }
        }
    }

    /**
     * Shows the view model's current step and reports it through onStepShown whenever the
     * describeStep key changes. System back is always intercepted and handed to goBack. Pages
     * crossfade, keyed by page number, and each page receives the full set of callbacks.
     */
    @Composable
    fun OnboardingScreen(
        state: OnboardState,
        onStepShown: (OnboardStep) -> Unit,
        onBack: (OnboardStep) -> Unit,
        onSelect: (OnboardStep) -> Unit,
        onExit: () -> Unit,
        onNext: (OnboardStep) -> Unit,
        onFinish: () -> Unit,
        onClose: () -> Unit
    ) {
        val step = state.currentStep
        val stepKey = describeStep(step)
        LaunchedEffect(stepKey) {
            onStepShown(step)
        }
        BackHandler(enabled = true) {
            goBack(step, onBack, state, onExit)
        }
        Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
            AnimatedContent(
                targetState = state.page.intValue,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "onboardStep"
            ) { page ->
                OnboardPage(page, state, step, onNext, onFinish, onBack, onExit, onSelect)
            }
        }
    }

    fun goBack(step: OnboardStep, onBack: (OnboardStep) -> Unit, state: OnboardState, onExit: () -> Unit) {
        val kind = step.kind
        // Generating, plan-result and trial-intro steps ignore back entirely: nothing is reported
        // and the page stays.
        if (kind != StepKind.GENERATING && kind != StepKind.PLAN_RESULT && kind != StepKind.TRIAL_INTRO) {
            // onBack is reported before the page check, so on the first page it fires just before
            // onExit.
            onBack(step)
            val page = state.page
            if (page.intValue <= 0) {
                onExit()
                return
            }
            page.intValue = page.intValue - 1
        }
    }

    // Jumps to the first step of the next section, else to the generating step or the last one.
    fun goNext(onNext: (OnboardStep) -> Unit, step: OnboardStep, state: OnboardState) {
        // onNext is reported first, and the section is then read from state.currentStep.
        onNext(step)
        val section = state.currentStep.section
        // Only sections 1 to 4 search forward. For example, from section 2 with no steps in
        // section 3 and section 4 starting at index 9, the page becomes 9. Any other section goes
        // straight to lastIndex.
        val target = if (section in 1 until 5) {
            var next = section + 1
            var found: Int? = null
            while (next < 5) {
                val index = state.steps.indexOfFirst { it.section == next }
                if (index >= 0) {
                    found = index
                    break
                }
                next++
            }
            found
                ?: state.steps.indexOfFirst { it.kind == StepKind.GENERATING }.takeIf { it >= 0 }
                ?: state.steps.lastIndex
        } else {
            state.steps.lastIndex
        }
        state.page.intValue = target
    }

    /**
     * The onboarding flow: OnboardingScreen over the view model's steps. Next moves one page on and,
     * from the last page, finishes (onFinished(true)). The first page offers sign-in when given, and
     * debug builds the variant switch.
     */
    @JvmStatic
    @Composable
    fun StepScreen(
        viewModel: OnboardState,
        onStepViewed: (OnboardStep) -> Unit,
        onBackClicked: (OnboardStep) -> Unit,
        onSectionSkipped: (OnboardStep) -> Unit,
        onExit: () -> Unit,
        onFinished: (Boolean) -> Unit,
        onSignIn: (() -> Unit)?,
        onSwitchVariant: () -> Unit,
    ) {
        Box(Modifier.fillMaxSize()) {
            // Arguments are positional: onSectionSkipped fills onSelect, the finish callback
            // reports true, and the close callback reports false.
            OnboardingScreen(
                viewModel,
                onStepViewed,
                onBackClicked,
                onSectionSkipped,
                onExit,
                {
                    val page = viewModel.page
                    if (page.intValue < viewModel.steps.lastIndex) page.intValue = page.intValue + 1 else onFinished(true)
                },
                { onFinished(true) },
                { onFinished(false) },
            )
            // Drawn after the screen inside the Box, so these links overlay the first page at its
            // top-right corner, below the status bar.
            if (viewModel.page.intValue == 0) {
                Column(Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(12.dp), horizontalAlignment = Alignment.End) {
                    if (onSignIn != null) {
                        Text(stringResource(R.string.obf_sign_in), Modifier.clickable(onClick = onSignIn).padding(8.dp), color = OnboardColors.Accent, fontSize = 16.sp)
                    }
                    if (BuildConfig.DEBUG) {
                        // Shows the current plan state's key; tapping it calls onSwitchVariant.
                        Text(viewModel.planState.value.key, Modifier.clickable(onClick = onSwitchVariant).padding(8.dp), color = OnboardColors.TextTertiary, fontSize = 14.sp)
                    }
                }
            }
        }
    }

    /** The flow's scaffold, for OnboardContent (Java can't call Scaffold). */
    @JvmStatic
    @Composable
    fun FlowScaffold(content: @Composable () -> Unit) {
        // The Scaffold's inner padding is applied around the content.
        Scaffold { padding -> Box(Modifier.padding(padding)) { content() } }
    }

    /** The flow's text style: the current one in the app's font family, for OnboardContent. */
    @JvmStatic
    @Composable
    fun FlowTextStyle(content: @Composable () -> Unit) {
        // copy changes only the font family and keeps the size, weight and colour of the inherited
        // style.
        ProvideTextStyle(LocalTextStyle.current.copy(fontFamily = fontFamily), content)
    }

    val cachedContent: (@Composable () -> Unit) =     { }
}
