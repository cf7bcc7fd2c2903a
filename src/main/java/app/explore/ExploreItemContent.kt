/*
 * Renders one course row for the explore list: a 76dp rounded image box, a text column that takes
 * the leftover width, a premium crown and a trailing chevron. The class implements Function3 so
 * that an instance can be passed where a card expects content taking a column scope, a composer
 * and change flags. invoke forwards to the stored Content lambda. Only kind 0 has a branch, so any
 * other kind composes nothing.
 */
package app.explore

import android.widget.ImageView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ScreenComponents
import app.avatar.ThemeColors
import app.exercise.ExerciseItem
import mint.woman.female.workout.R

/** Composable content of an explore course card (kind 0). */
class ExploreItemContent private constructor(
    private val kind: Int,
    private val item: Any?,
    private val trial: Boolean,
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * Fixes kind 0, so the course becomes item; it must be non-null by composition time, because
     * the cast in Content throws on null.
     */
    constructor(course: ExerciseItem?, trial: Boolean) : this(0, course, trial)

    private val content: @Composable () -> Unit = { Content() }

    /** As the content of a card: the card's column scope and composer. */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Calls the composable lambda directly with the composer, passing only the lowest bit of
        // changed; the column scope is ignored.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>)(composer, changed and 1)
    }

    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                val modifier = Modifier
                val course = item as ExerciseItem
                // Outer row
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Rounded image box
                    Box(modifier.size(76.dp).clip(RoundedCornerShape(16.dp)).clipToBounds()) {
                        // Both images fill the clipped box, and the second is drawn over the
                        // first. The thumbnail, scaled FIT_CENTER, therefore sits on top of the
                        // main image or its background fallback.
                        val m = Modifier.fillMaxSize()
                        ScreenComponents.loadImage(
                            ScreenComponents.imageUrl(course), m, fallbackUrl = ScreenComponents.backgroundImageUrl(course)
                        )
                        ScreenComponents.loadImage(ScreenComponents.thumbnailUrl(course), m, ImageView.ScaleType.FIT_CENTER)
                    }
                    Spacer(modifier.width(14.dp))
                    // Text column
                    Column(Modifier.weight(1.0f)) {
                        val title = course.getExerciseName()
                        val subtitle = course.getSubtitle()
                        // A null title or a null or blank subtitle is dropped before joining with
                        // a space, so "Core" with subtitle " " shows just "Core". The result is
                        // limited to two lines, ending in an ellipsis.
                        Text(
                            listOfNotNull(title, if (subtitle == null || subtitle.isBlank()) null else subtitle).joinToString(" "),
                            fontSize = 16.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 2
                        )
                        Spacer(modifier.height(4.dp))
                        // For a duration of 15, this builds the timer sign, the x_minutes text
                        // formatted with 15, a bullet separator and the level label. It is shown
                        // on a single line.
                        val meta = "⏱ " + stringResource(R.string.x_minutes, course.getDuration()) + "  •  " +
                            stringResource(com.bumptech.glide.levelStringRes(course.getLevel()))
                        Text(meta, color = ThemeColors.colors().textSecondary, fontSize = 13.sp, maxLines = 1)
                    }
                    // Receives the course and the trial flag, so the crown can depend on both.
                    com.bumptech.glide.premiumCrown(course, trial, modifier)
                    Text("›", modifier.padding(horizontal = 6.dp), color = ThemeColors.colors().textHint, fontSize = 26.sp)
                }
            }
        }
    }
}
