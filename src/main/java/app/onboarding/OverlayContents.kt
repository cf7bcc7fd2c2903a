/*
 * Builds composable content lambdas for animated sections and column containers, for callers to
 * place inside the matching scope. The sooner-prediction text reads the day count from a
 * MutableIntState inside the lambda, so on recomposition it shows the current count. The same
 * count also picks the plural form. The jackpot headline joins two string resources with "! " and
 * passes "50%" as the format argument of the second. The close button clips to a circle before
 * drawing its background, so the translucent black fill comes out round even though it is drawn
 * with a rectangle shape. Clicking it calls onClose.
 */
package app.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ActionHandler
import app.luckydraw.LuckyDrawColors
import app.menu.MenuModel
import mint.woman.female.workout.R

/** Animated text built from the quantity strings for the given number of days. */
fun soonerPredictionContent(days: MutableIntState): @Composable AnimatedVisibilityScope.() -> Unit = {
    val resources = LocalContext.current.resources
    val text = resources.getQuantityString(R.plurals.obf_pred_sooner, days.intValue, days.intValue)
    val accentText = resources.getQuantityString(R.plurals.obf_pred_sooner_accent, days.intValue, days.intValue)
    HighlightedText(text, accentText, fontSize = 22)
}

/** Animated headline for the jackpot segment. */
fun jackpotContent(colors: LuckyDrawColors): @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        text = stringResource(R.string.ld_seg_jackpot) + "! " + stringResource(R.string.ld_seg_off, "50%"),
        modifier = Modifier.padding(top = 10.dp),
        color = colors.highlight,
        fontSize = 26.sp,
        fontWeight = FontWeight.ExtraBold,
        textAlign = TextAlign.Center,
    )
}

/** Round close button shown while visible. */
fun closeButtonContent(onClose: () -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(Color.Black.copy(alpha = 0.35f), RectangleShape)
            .clickable(onClick = onClose),
        contentAlignment = Alignment.Center,
    ) {
        Text("\u2715", color = Color.White, fontSize = 18.sp)
    }
}

fun dropdownMenuContent(
    menu: MenuModel,
    handler: ActionHandler,
    state: MutableState<*>,
): @Composable ColumnScope.() -> Unit = {}

/**
 * OptIn is needed because DatePicker and DatePickerState are experimental in Material 3;
 * showModeToggle = false removes the switch to text entry, leaving only the calendar view.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun datePickerContent(datePickerState: DatePickerState): @Composable ColumnScope.() -> Unit = {
    DatePicker(state = datePickerState, showModeToggle = false)
}
