/*
 * Builds the Compose UI of a 30-day diet plan from a DayItem's completedDays and progress values,
 * with clicks routed back to a DietFragment. dietScaffold works out the current day and lays out
 * four LazyColumn items in order: header, overview banner, an action card for that day, and a grid
 * of day tiles. The overview shows progress out of 30 with an animated bar and a shopping-list
 * button. Each tile and the action card open the meal detail for their day.
 */
@file:JvmName("DietScreens")

package app.diet

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.diet.DietFragment
import app.avatar.ThemeColors
import app.avatar.ScreenComponents
import app.signin.DayItem

// --- Diet Day section -------------------------------------------------------

@Composable
fun dayItem(
    day: Int,
    done: Boolean,
    current: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Clipping to the rounded shape before adding backgrounds makes each fill follow the corners;
    // aspectRatio 0.9 with the 52.dp width from dayPicker gives a tile about 57.8.dp tall.
    val clipped = modifier
        .aspectRatio(0.9f)
        .clip(RoundedCornerShape(16.dp))
    // Styles are chosen in the order done, then current, then default, so a day that is both
    // completed and current shows the done gradient; only the current style adds a border, drawn
    // with the same 16.dp shape.
    val decorated = if (done) {
        clipped.background(ThemeColors.gradient())
    } else if (current) {
        clipped
            .background(ThemeColors.palette().primaryLight)
            .border(2.dp, ThemeColors.palette().primary, RoundedCornerShape(16.dp))
    } else {
        clipped.background(ThemeColors.palette().surface)
    }
    Column(
        modifier = decorated.clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label colour follows the same done/current/default precedence as the background so
        // it stays readable on each fill.
        Text(
            text = stringResource(R.string.txt_day),
            fontSize = 11.sp,
            color = when {
                done -> Color.White.copy(0.85f)
                current -> ThemeColors.palette().primary
                else -> ThemeColors.palette().hint
            },
            maxLines = 1
        )
        Text(
            text = if (done) "✓" else day.toString(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = when {
                done -> Color.White
                current -> ThemeColors.palette().primary
                else -> ThemeColors.palette().onSurface
            }
        )
    }
}

// --- Diet screen ------------------------------------------------------------

@Composable
fun headerContent() {
    Text(
        text = stringResource(R.string.title_diet),
        modifier = Modifier.padding(top = 16.dp),
        fontSize = 26.sp,
        fontWeight = FontWeight.Bold,
        color = ThemeColors.palette().onSurface
    )
}

@Composable
fun dietScaffold(state: DayItem, fragment: DietFragment) {
    // First day not yet completed; the last day once every day is done
    val currentDay = (1..30).firstOrNull { it !in state.completedDays.value } ?: 30
    // With completedDays {1, 2, 4} the current day is 3; with all thirty done it stays 30, so the
    // action card and the highlighted tile never point past the plan.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.palette().screenBackground),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        // The item order fixes the screen order; DietLambda kind 0 emits the same four items but
        // takes its day from its constructor instead of computing it.
        item { headerContent() }
        item { dietOverview(state, fragment) }
        item { dietActionBar(currentDay, fragment) }
        item { dayPicker(state, currentDay, fragment) }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun dayPicker(state: DayItem, day: Int, fragment: DietFragment) {
    // The card wraps a FlowRow so the thirty fixed-width tiles break onto new rows as the screen
    // width allows, with 8.dp gaps both ways.
    ScreenComponents.card(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = 14.dp
    ) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each loop pass has its own d, so every tile's click opens the meal detail for that
            // tile's day, while only the tile equal to day gets the current style.
            for (d in 1..30) {
                dayItem(
                    day = d,
                    done = d in state.completedDays.value,
                    current = d == day,
                    modifier = Modifier.width(52.dp),
                    onClick = { fragment.openMealDetail(d) }
                )
            }
        }
    }
}

@Composable
fun dietActionBar(day: Int, fragment: DietFragment) {
    // The whole card is the tap target and opens the meal detail for the day passed in, which
    // dietScaffold sets to the current day.
    ScreenComponents.card(
        modifier = Modifier.fillMaxWidth(),
        onClick = { fragment.openMealDetail(day) }
    ) {
        Text("${stringResource(R.string.txt_day)} $day")
    }
}

@Composable
fun dietOverview(state: DayItem, fragment: DietFragment) {
    // progress is read on its own, not counted from completedDays; a value of 12 gives a target of
    // 0.4, and each change animates the bar over 800 ms.
    val progressFraction by animateFloatAsState(
        targetValue = state.progress.intValue / 30f,
        animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
        label = "diet"
    )
    // Meal photo banner with gradient overlay
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(210.dp)
            .clip(RoundedCornerShape(26.dp))
    ) {
        Image(
            painter = painterResource(R.drawable.img_diet_banner),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The overlay fades from a nearly opaque tint at the left edge, through 60% alpha at 0.55
        // of the width, to transparent at the right, so the text column, capped at 66% of the
        // width, sits on the tinted side.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(
                        0f to ThemeColors.palette().primaryLight.copy(alpha = 0.95f),
                        0.55f to ThemeColors.palette().primaryLight.copy(alpha = 0.6f),
                        1f to Color.Transparent
                    )
                )
        )
        Column(modifier = Modifier.fillMaxWidth(0.66f).padding(18.dp)) {
            Text(
                text = stringResource(R.string.txt_meal_plan_30),
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 27.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Text(
                text = stringResource(R.string.txt_meal_plan_info),
                fontSize = 14.sp,
                color = ThemeColors.palette().secondaryText
            )
            Spacer(Modifier.height(14.dp))
            // Progress count and bar
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    "${state.progress.intValue}",
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    color = ThemeColors.palette().primary
                )
                Text(
                    "/30",
                    modifier = Modifier.padding(bottom = 4.dp),
                    fontSize = 16.sp,
                    color = ThemeColors.palette().secondaryText
                )
                Spacer(Modifier.width(8.dp))
                // Days left is 30 minus progress, so a progress of 12 shows 18 days left.
                Text(
                    text = "${30 - state.progress.intValue} ${stringResource(R.string.txt_day_left)}",
                    modifier = Modifier.padding(bottom = 6.dp),
                    fontSize = 13.sp,
                    color = ThemeColors.palette().secondaryText
                )
            }
            Spacer(Modifier.height(6.dp))
            // The progress lambda reads the animated value, so the bar eases toward the new
            // fraction instead of jumping.
            LinearProgressIndicator(
                progress = { progressFraction },
                modifier = Modifier.fillMaxWidth()
            )
        }
        // Modifier order matters here: the first padding is an outer margin from the banner's
        // bottom-left corner, and the padding after clickable sits inside the pill, so taps on
        // that inner padding still count while taps on the margin do not.
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(14.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(ThemeColors.palette().primary)
                .clickable(onClick = fragment::onShoppingList)
                .padding(horizontal = 14.dp, vertical = 9.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The cart icon is tinted white to match the label on the primary-coloured pill.
            Image(
                painter = painterResource(R.drawable.baseline_shopping_cart_24),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
            Spacer(Modifier.width(8.dp))
            Text(
                stringResource(R.string.txt_shopping_list),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
