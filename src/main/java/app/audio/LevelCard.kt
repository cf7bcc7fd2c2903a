/*
 * Draws one level entry as a row: a tinted rounded tile holding the level icon, the level title
 * with the workout's duration in minutes, an optional crown badge, and a trailing chevron.
 * LevelComponents.LevelPreviewCard chooses the icon and title from its level table and wraps this
 * row in a card. All colors are read from appColors() each time they are used.
 */
package app.audio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.exercise.ExerciseItem
import app.avatar.ThemeColors.colors as appColors
import mint.woman.female.workout.R

@Composable
fun LevelCard(
    useVector: Boolean,
    iconRes: Int,
    titleRes: Int,
    workout: ExerciseItem
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // This is a fixed 56 dp rounded tile. The icon inside is drawn at 34 dp and centered,
        // which leaves an 11 dp tint margin on each side.
        Box(
            Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(appColors().cardTint),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(34.dp),
            )
        }
        Spacer(Modifier.width(14.dp))
        // The weight of 1f makes the title column take all the width left over, so the crown and
        // the chevron always sit at the far end of the row.
        Column(Modifier.weight(1f)) {
            Text(
                text = stringResource(titleRes),
                color = appColors().textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = "⏱ " + stringResource(R.string.x_minutes, workout.duration),
                color = appColors().textSecondary,
                fontSize = 14.sp,
            )
        }
        // The crown badge appears only when useVector is true. LevelListContent passes its enabled
        // flag here, so the badge shows on every card or on none.
        if (useVector) {
            Text(
                text = "👑",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .clip(CircleShape)
                    .background(appColors().cardTint)
                    .padding(horizontal = 6.dp, vertical = 3.dp),
                fontSize = 14.sp,
            )
        }
        Text(
            text = "›",
            color = appColors().accent,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
