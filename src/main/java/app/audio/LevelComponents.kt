/*
 * Builds the level screen for a workout group. LevelList turns an ExerciseCategory into a
 * LazyColumn whose rows come from a remembered LevelListContent. That content calls LevelRow for
 * the image header and LevelPreviewCard for each workout in the group. LevelPreviewCard maps a
 * card's position to a title and icon pair from a fixed three-entry table, then wraps LevelCard in
 * the shared card component. Nothing here holds state beyond that remembered content builder, and
 * the theme colors come from appColors().
 */
package app.audio

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.exercise.ExerciseCategory
import app.exercise.ExerciseItem
import app.avatar.ScreenComponents.backgroundImageUrl as backgroundPlaceholder
import app.avatar.ScreenComponents.card as MinCard
import app.avatar.ScreenComponents.imageUrl as backgroundImage
import app.avatar.ScreenComponents.loadImage as ExerciseImage
import app.avatar.ScreenComponents.thumbnailUrl as figureImage
import app.avatar.ThemeColors.colors as appColors
import mint.woman.female.workout.R

/**
 * The private levels table pairs a title string with an icon drawable in position order: entry 0
 * is beginner, 1 is intermediate, 2 is advanced.
 */
object LevelComponents {

    /* ---------- статический список уровней ---------- */

    private val levels = listOf(
        R.string.beginner to R.drawable.ic_level_up_1,
        R.string.intermediate to R.drawable.ic_level_up_2,
        R.string.advanced to R.drawable.ic_level_up,
    )

    /* ---------- публичный список уровней ---------- */

    @Composable
    fun LevelList(
        group: ExerciseCategory?,
        enabled: Boolean,
        onHeaderClick: () -> Unit,
        onItemClick: (ExerciseItem) -> Unit,
    ) {
        // A null group, or a group with null items, gives an empty list, so only the header, the
        // optional description and the trailing spacer are shown.
        val items = (group?.items ?: emptyList<ExerciseItem>()) as List<ExerciseItem>
        // The group's first workout is the source of the header images and the description under
        // the header. It is null when group or its items are null.
        val level = group?.items?.get(0) as ExerciseItem?
        val content = remember(group, level, onHeaderClick, items, enabled, onItemClick) {
            LevelListContent(
                level = level,
                items = items,
                group = group,
                onHeaderClick = onHeaderClick,
                enabled = enabled,
                onItemClick = onItemClick,
            )
        }
        // The 12 dp spacing goes between every row, including the header and the trailing spacer.
        // The 24 dp bottom padding is added after the last row.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors().background),
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }

    /* ---------- рендер одной клетки ---------- */

    @Composable
    fun LevelPreviewCard(index: Int, workout: ExerciseItem, crowned: Boolean, onClick: () -> Unit) {
        // Positions beyond the table, or negative ones, fall back to the last entry. For example,
        // index 1 gives the intermediate pair, while index 4 gives advanced.
        val (titleRes, iconRes) = levels.getOrElse(index) { levels.last() }   // индекс → нужный слот

        // The whole card forwards its clicks to onClick, which LevelListContent binds to the
        // workout of this card.
        MinCard(Modifier.padding(horizontal = 16.dp), onClick, 14.dp) {
            LevelCard(
                useVector = crowned,
                iconRes = iconRes,
                titleRes = titleRes,
                workout = workout,
            )
        }
    }

    /* ---------- каркас ---------- */

    @Composable
    fun LevelRow(kind: String, workout: ExerciseItem?, onClick: () -> Unit) {
        // The header is 320 dp tall with only its bottom corners rounded. Children of this Box are
        // drawn in order, so each later child covers the earlier ones.
        Box(
            Modifier
                .fillMaxWidth()
                .height(320.dp)
                .clip(RoundedCornerShape(bottomStart = 28.dp, bottomEnd = 28.dp))
                .clipToBounds()
        ) {
            // Without a workout, no images are drawn, and the header shows only the gradient, the
            // back button and the title.
            if (workout != null) {
                ExerciseImage(
                    backgroundImage(workout),
                    Modifier.fillMaxSize(),
                    fallbackUrl = backgroundPlaceholder(workout),
                )
                // The figure image fills 62% of the width at the bottom right, scaled with
                // FIT_END. Its 40 dp top padding keeps it below the back button area.
                ExerciseImage(
                    figureImage(workout),
                    Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(0.62f)
                        .align(Alignment.BottomEnd)
                        .padding(top = 40.dp),
                    ImageView.ScaleType.FIT_END,
                )
            }
            // darkens the top and bottom so the back button and the title stay readable
            Box(
                Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Black.copy(alpha = 0.25f),
                            0.45f to Color.Transparent,
                            1f to Color.Black.copy(alpha = 0.6f),
                        )
                    )
            )
            // The back button comes after the gradient so that it sits on top. The status-bar
            // padding keeps it below the system bar, and its clicks go to onClick.
            Box(
                Modifier
                    .statusBarsPadding()
                    .padding(12.dp)
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.9f))
                    .clickable(onClick = onClick),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "←",
                    color = appColors().textPrimary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // The title is limited to 70% of the width at the bottom left, so it stays clear of
            // most of the figure image. Longer names are cut after two lines with an ellipsis.
            Column(
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(20.dp)
                    .fillMaxWidth(0.7f)
            ) {
                Text(
                    kind,
                    color = Color.White,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 32.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
    }
}
