/*
 * Draws a rounded card that invites the user to start a first workout plan. The top is a 190dp
 * header that stacks a full-size image, a thumbnail pinned to the right edge and a round close
 * button. The bottom holds a title, a subtitle built from the plan's name and total, and a
 * full-width start button. The close and start callbacks go straight into `clickable` modifiers,
 * so each tap calls them directly. `mode` only picks between drawing the layout inline and going
 * through `HomeFirstCard`, which builds a mode-0 instance, so the layout has one definition.
 */
package app.home.ui

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ScreenComponents
import app.avatar.ThemeColors
import app.exercise.ExerciseItem
import mint.woman.female.workout.R
import kotlin.jvm.functions.Function2

/**
 * The primary constructor is private, so `mode` can only be set through the secondary
 * constructors, which set it to 0 or 1.
 */
class HomeFirstComposable private constructor(
    val mode: Int,
    val plan: ExerciseItem,
    val onClose: () -> Unit,
    val onStart: () -> Unit,
) {

    /**
     * Sets mode 0, which draws the card directly in `Content`.
     */
    constructor(plan: ExerciseItem, onClose: () -> Unit, onStart: () -> Unit) : this(0, plan, onClose, onStart)

    // Variant that re-runs the whole card; the extra argument only selects it.
    constructor(plan: ExerciseItem, onClose: () -> Unit, onStart: () -> Unit, flag: Int) : this(1, plan, onClose, onStart)

    @Composable
    fun Content() {
        // Any non-zero mode calls `HomeFirstCard`, which builds a new instance with the
        // three-argument constructor. That instance has mode 0, so the delegation stops after one
        // step.
        when (mode) {
            0 -> {
                val plan = plan
                val onClose = onClose
                val onStart = onStart

                // The corners are a fixed 28dp, whatever the card's size. Clipping before background
                // keeps the fill inside the rounded outline.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(28.dp))
                        .background(ThemeColors.getPalette().cardBackground),
                ) {
                    // ── 顶部：插画 + 关闭 ──
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(190.dp)
                            .clipToBounds()
                            .background(ThemeColors.getPalette().headerBackground),
                    ) {
                        // `Box` paints its children in order, so this full-size image goes
                        // underneath. The thumbnail and the close button then draw over it. The
                        // plan's background image URL is passed as the fallback.
                        ScreenComponents.loadImage(
                            url = ScreenComponents.imageUrl(plan),
                            modifier = Modifier.fillMaxSize(),
                            fallbackUrl = ScreenComponents.backgroundImageUrl(plan),
                        )

                        // The header is 190dp high, so this image gets a 190dp square at the right
                        // edge. `FIT_END` scales the picture to fit and aligns it to the end of
                        // that square.
                        ScreenComponents.loadImage(
                            url = ScreenComponents.thumbnailUrl(plan),
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(190.dp)
                                .align(Alignment.CenterEnd),
                            type = ImageView.ScaleType.FIT_END,
                        )

                        // Modifier order shapes this button. The first 12dp padding sets it in
                        // from the corner, and `size` makes a 34dp box. The clip comes before the
                        // background, so the dark fill is round. Putting `clickable` after the
                        // clip limits the touch area to that box. The last 6dp top padding pushes
                        // the glyph down, because `TextAlign.Center` only centres it horizontally.
                        Text(
                            text = "✕",
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(12.dp)
                                .size(34.dp)
                                .clip(CircleShape)
                                .background(Color.Black.copy(alpha = 0.25f))
                                .clickable(onClick = onClose)
                                .padding(top = 6.dp),
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    }

                    // ── 底部：标题 + 子标题 + CTA ──
                    Column(
                        modifier = Modifier.padding(start = 22.dp, top = 20.dp, end = 22.dp, bottom = 22.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.home_first_title),
                            color = ThemeColors.getPalette().titleColor,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 28.sp,
                        )

                        Spacer(modifier = Modifier.height(6.dp))

                        // For exercise type 1 the subline is built by hand as name, " · ", the day
                        // string, then " 1/" and the total. With a name "Core" and a total of 30,
                        // it reads "Core · <day text> 1/30". Other types pass the name and total
                        // as format arguments to `home_first_sub`.
                        val subline = if (plan.getExerciseType() == 1) {
                            plan.getName() + " · " + stringResource(R.string.txt_day) + " 1/" +
                                    plan.getTotal()
                        } else {
                            stringResource(
                                R.string.home_first_sub,
                                plan.getName(),
                                plan.getTotal(),
                            )
                        }

                        Text(
                            text = subline,
                            color = ThemeColors.getPalette().subtitleColor,
                            fontSize = 15.sp,
                        )

                        Spacer(modifier = Modifier.height(20.dp))

                        // `CircleShape` gives the 54dp-high button fully rounded ends, which makes
                        // a pill. The clip comes before the gradient brush and the click handling,
                        // so both stay inside that outline.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(54.dp)
                                .clip(CircleShape)
                                .background(ThemeColors.buttonBrush())
                                .clickable(onClick = onStart),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = stringResource(R.string.home_first_cta),
                                color = Color.White,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                }
            }
            else -> HomeFirstCard(plan, onClose, onStart)
        }
    }
}

/** The first-workout card: the plan's picture, its first day or length, a close button and the start button. */
@Composable
fun HomeFirstCard(plan: ExerciseItem, onClose: () -> Unit, onStart: () -> Unit) {
    // Always uses the three-argument constructor, so this instance draws the layout itself. Mode-1
    // instances call back into this function.
    HomeFirstComposable(plan, onClose, onStart).Content()
}
