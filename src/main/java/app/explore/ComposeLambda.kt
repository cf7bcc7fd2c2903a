/*
 * Groups many unrelated one-argument callbacks into a single class. The variant chosen at
 * construction picks a branch, and invoke casts its untyped argument to the type that branch
 * expects, so an argument of the wrong type throws a ClassCastException. The branches cover list
 * keys, Int mappers, debug log messages, Android views built from a Context, a slide-and-fade
 * content transition, a lazy list of goal icons, and small icon drawings sized as fractions of the
 * canvas. Calls share no state: each result depends only on variant and argument.
 */
package app.explore

import android.content.Context
import android.util.Log
import android.widget.ImageView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieAnimationView
import lazylist.GoalItemContent
import mint.woman.female.workout.activity.ui.plan.PlanFocus
import mint.woman.female.workout.activity.ui.plan.PlanInjury
import app.exercise.ExerciseItem as Workout
import app.exercise.WorkoutRecord as Entry
import app.plan.PlanAction as PickerValue
import ui.Accent
import ui.GoalCatalog
import ui.SlideOffset
import util.UiUtils

/** A program's list key: its id. */
private fun Workout.key() = id()

/**
 * The variant is fixed at construction. Values 0 to 28 have their own branches, and any other
 * value, negative ones included, falls through to the Float-rounding branch.
 */
class ComposeLambda(@JvmField val variant: Int) : Function1<Any?, Any?> {
    override operator fun invoke(argument: Any?): Any? {
        when (variant) {
            0 -> {
                return (argument as Workout).key()
            }
            1 -> {
                return (argument as Entry).getId()
            }
            2 -> {
                return (argument as Workout).key()
            }
            3 -> {
                // Ignores its argument and returns Unit, so it works as a no-op callback. Variant
                // 28 does the same.
                return Unit
            }
            4 -> {
                return argument
            }
            5 -> {
                // Variants 5, 6 and 7 only write a debug log line and return Unit, ignoring their
                // argument.
                Log.d("HAHA", "write progress success!")
                return Unit
            }
            6 -> {
                Log.d("HAHA", "write diet progress success!")
                return Unit
            }
            7 -> {
                Log.d("HAHA", "write history success!")
                return Unit
            }
            8 -> {
                argument as Context
                return LottieAnimationView(argument).apply {
                    setAnimation("guide_plan_generate.json")
                    // A repeat count of -1 is Lottie's infinite setting, so this animation loops
                    // without end, unlike the success animation of variant 25, which keeps the
                    // default count.
                    repeatCount = -1
                    playAnimation()
                }
            }
            9 -> {
                val scope = argument as AnimatedContentTransitionScope<*>
                val target = (scope.targetState as Number).toInt()
                val initial = (scope.initialState as Number).toInt()
                // Both states must be Numbers. forward is true when the target is equal to or
                // above the initial state: from 1 to 2 gives true and from 2 to 1 gives false. The
                // same flag is passed to SlideOffset for both the enter and exit offsets.
                val forward = target >= initial

                // Horizontal slide combined with a fade; the offset direction follows the state order
                val enter = slideInHorizontally(
                    animationSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
                    initialOffsetX = SlideOffset(forward, 0)
                ) + fadeIn(animationSpec = tween(durationMillis = 220))

                // The exit fades over 180 ms, shorter than the 220 ms entry fade. Both slides use
                // the same spring of stiffness 400, which settles once it is within one pixel.
                val exit = slideOutHorizontally(
                    animationSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
                    targetOffsetX = SlideOffset(forward, 1)
                ) + fadeOut(animationSpec = tween(durationMillis = 180))

                // togetherWith runs the enter and exit at the same time. SizeTransform with clip
                // set to false lets content draw outside the container while its size animates.
                return with(scope) { (enter togetherWith exit) using SizeTransform(clip = false) }
            }

            10 -> {
                argument as Int
                // Variants 10 and 12 turn an Int into its decimal text, so 45 becomes "45".
                return argument.toString()
            }
            11 -> {
                val scope = argument as LazyListScope
                val goalIcons = GoalCatalog.goalIcons
                val size = goalIcons.size
                val contentType = ListIndexLambda(5, goalIcons)
                val itemContent = GoalItemContent(goalIcons, 1)
                // Creates one item per goal icon with no key, so items are identified by position.
                // ListIndexLambda gives the content type: it returns null for every index, so all
                // items share one content type, and an out-of-range index throws. GoalItemContent
                // supplies each item's body.
                scope.items(
                    size,
                    null,
                    contentType,
                    composableLambdaInstance(-632812321, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            12 -> {
                argument as Int
                return argument.toString()
            }
            13 -> {
                with(argument as DrawScope) {
                    val accent = Accent
                    val width = size.width
                    val height = size.height
                    // All sizes scale with the canvas. On a 100 by 100 canvas the stroke is 10 px,
                    // the shadow ground line runs from x 18 to x 82 at y 86, and the head has
                    // radius 11 at (70, 42).
                    val strokeWidth = 0.1f * height
                    val shadow = accent.copy(alpha = 0.45f)

                    // Ground line
                    val groundY = 0.86f * height
                    drawLine(shadow, Offset(width * 0.18f, groundY), Offset(0.82f * width, groundY), height * 0.035f, StrokeCap.Round)

                    val x1 = width * 0.24f
                    val y1 = height * 0.68f
                    val x2 = 0.62f * width
                    val y2 = 0.52f * height
                    // The torso, 1.6 times the stroke width, runs from (x1, y1) to (x2, y2). The
                    // two thinner limbs start at those same points, so the joints meet.
                    drawLine(accent, Offset(x1, y1), Offset(x2, y2), strokeWidth * 1.6f, StrokeCap.Round)
                    drawLine(accent, Offset(x2, y2), Offset(0.66f * width, 0.8f * height), strokeWidth, StrokeCap.Round)
                    drawLine(accent, Offset(x1, y1), Offset(0.3f * width, 0.74f * height), strokeWidth, StrokeCap.Round)

                    // Head
                    drawCircle(accent, height * 0.11f, Offset(width * 0.7f, height * 0.42f))
                }
                return Unit
            }
            14 -> {
                with(argument as DrawScope) {
                    val accent = Accent
                    val width = size.width
                    val height = size.height
                    // Here the stroke is 11 percent of the height and the head radius reuses it,
                    // so a canvas 100 px tall gives 11 px strokes and an 11 px head radius.
                    val strokeWidth = 0.11f * height
                    val shadow = accent.copy(alpha = 0.45f)

                    // Ground line
                    val groundY = 0.88f * height
                    drawLine(shadow, Offset(width * 0.24f, groundY), Offset(width * 0.76f, groundY), height * 0.035f, StrokeCap.Round)

                    val x1 = 0.36f * width
                    val y1 = 0.78f * height
                    drawLine(accent, Offset(x1, y1), Offset(width * 0.68f, y1), strokeWidth, StrokeCap.Round)
                    val y2 = 0.42f * height
                    drawLine(accent, Offset(x1, y1), Offset(x1, y2), strokeWidth, StrokeCap.Round)
                    drawLine(accent, Offset(width * 0.4f, 0.44f * height), Offset(0.6f * width, y2), strokeWidth * 0.8f, StrokeCap.Round)

                    // Head
                    drawCircle(accent, strokeWidth, Offset(width * 0.38f, height * 0.28f))
                }
                return Unit
            }
            15 -> {
                with(argument as DrawScope) {
                    val accent = Accent
                    val width = size.width
                    val height = size.height
                    val strokeWidth = height * 0.1f

                    // Staircase outline
                    val y1 = height * 0.92f
                    val x2 = width * 0.46f
                    val y2 = height * 0.76f
                    val x3 = 0.58f * width
                    val y3 = height * 0.6f
                    val x4 = width * 0.7f
                    // The path climbs risers of 0.16, 0.16 and 0.14 times the height, with treads
                    // from 0.34 to 0.46, 0.46 to 0.58 and 0.58 to 0.7 of the width. It is drawn as
                    // an open stroke.
                    val stairs = Path().apply {
                        moveTo(0.34f * width, y1)
                        lineTo(x2, y1)
                        lineTo(x2, y2)
                        lineTo(x3, y2)
                        lineTo(x3, y3)
                        lineTo(x4, y3)
                        lineTo(x4, 0.46f * height)
                    }
                    drawPath(stairs, accent, style = Stroke(width = height * 0.035f, cap = StrokeCap.Round))

                    val start = Offset(width * 0.38f, 0.84f * height)
                    val x5 = 0.42f * width
                    val y5 = height * 0.56f
                    drawLine(accent, start, Offset(x5, y5), strokeWidth, StrokeCap.Round)
                    val x6 = 0.56f * width
                    drawLine(accent, Offset(x5, y5), Offset(x6, 0.44f * height), strokeWidth * 1.5f, StrokeCap.Round)

                    // Head
                    drawCircle(accent, strokeWidth, Offset(width * 0.6f, 0.38f * height))

                    // Decorative dots
                    drawCircle(accent.copy(alpha = 0.6f), height * 0.028f, Offset(width * 0.68f, height * 0.24f))
                    drawCircle(accent.copy(alpha = 0.6f), height * 0.022f, Offset(width * 0.52f, 0.26f * height))
                    drawCircle(accent.copy(alpha = 0.6f), height * 0.02f, Offset(x6, height * 0.3f))
                }
                return Unit
            }
            16 -> {
                with(argument as DrawScope) {
                    // Check mark
                    val path = Path().apply {
                        moveTo(size.width * 0.1f, size.height * 0.55f)
                        lineTo(size.width * 0.4f, size.height * 0.85f)
                        lineTo(size.width * 0.92f, size.height * 0.2f)
                    }
                    // The check mark's stroke is 22 percent of the width, so a 50 px wide canvas
                    // gets an 11 px line with rounded ends.
                    drawPath(
                        path,
                        Color.White,
                        style = Stroke(
                            width = size.width * 0.22f,
                            cap = StrokeCap.Round
                        )
                    )
                }
                return Unit
            }
            17 -> {
                argument as PlanFocus
                return argument.name
            }
            18 -> {
                argument as PlanInjury
                return argument.name
            }
            19 -> {
                val value = argument as Int
                // Variants 19 and 20 pass the same extra arguments. Variant 21 differs only in
                // passing 40 instead of 30 as the second argument.
                return PickerValue(value, 30, "s", 5)
            }
            20 -> {
                val value = argument as Int
                return PickerValue(value, 30, "s", 5)
            }
            21 -> {
                val value = argument as Int
                return PickerValue(value, 40, "s", 5)
            }
            22 -> {
                with(argument as DrawScope) {
                    val width = size.width
                    val height = size.height
                    val edgeY = height * 0.18f
                    val half = 2f
                    val midX = width / half
                    val path = Path().apply {
                        moveTo(0f, edgeY)
                        // The control point lies above the canvas, which bows the top edge upward.
                        // The curve peaks at a quarter of each end's y plus half the control's y:
                        // 0.045 + 0.045 - 0.06 gives 0.03 of the height, still inside the canvas.
                        quadraticBezierTo(midX, -height * 0.12f, width, edgeY)
                        // Lines from the top corners run to the bottom center and close joins them
                        // back to the start, so the shape narrows to a point at the bottom.
                        lineTo(midX, height)
                        close()
                    }
                    val gradient = Brush.verticalGradient(
                        listOf(
                            Color(4294963637L),
                            Color(4294953293L),
                            Color(4292909586L)
                        )
                    )
                    drawPath(path, gradient)
                    // The same path is then outlined in white. half serves both as the divisor for
                    // midX and as the 2 dp outline width, which is converted to pixels for the
                    // screen density.
                    drawPath(
                        path,
                        Color.White,
                        style = Stroke(width = half.dp.toPx())
                    )
                }
                return Unit
            }
            23 -> {
                argument as Context
                return ImageView(argument).apply {
                    // FIT_CENTER scales the image to fit inside the view while keeping its aspect
                    // ratio. Variant 24 keeps the default scale type.
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }
            24 -> {
                argument as Context
                return ImageView(argument)
            }
            25 -> {
                argument as Context
                return LottieAnimationView(argument).apply {
                    setAnimation("success.json")
                    playAnimation()
                }
            }
            26 -> {
                argument as Int
                // Variants 26 and 27 halve using integer division, which truncates toward zero: 7
                // gives 3 and -7 gives -3.
                return argument / 2
            }
            27 -> {
                argument as Int
                return argument / 2
            }
            28 -> {
                return Unit
            }
            else -> {
                // Any variant outside 0 to 28 lands here and requires a Float argument. The value
                // rounded by UiUtils.roundValue is returned as text.
                return UiUtils.roundValue(argument as Float).toString()
            }
        }
    }
}
