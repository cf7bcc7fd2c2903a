/*
 * Renders the workout-finished screen in Jetpack Compose from a FinishedState, reporting every tap
 * through callbacks rather than changing that state itself. content is the root: a weighted
 * scrolling column holds the summary header and a stack of cards, then a fixed share/done bar and
 * a slot for caller-supplied cards sit below it. The cards are the feeling rating, the week
 * progress, the next workout, and the weight and reminder cards. Data flows one way, so a tapped
 * emoji or card only changes what is shown once the caller passes a new FinishedState. The one
 * piece of local state is the started flag in summary, which drives the trophy's scale-in. Colours
 * come from appColors() throughout, with summary picking its gradient from the dark flag.
 */
@file:JvmName("FinishScreen")

package app.challenge.ui

import android.view.View
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.avatar.ScreenComponents.loadImage as AssetImage
import app.avatar.ThemeColors.colors as appColors
import app.avatar.ScreenComponents.imageUrl as coverImage
import app.avatar.ScreenComponents.backgroundImageUrl as coverPlaceholder
import app.avatar.ScreenComponents.thumbnailUrl as figureImage
import mint.woman.female.workout.R
import app.binding.PlanItemBinding

/** 5-emoji rating row + adjust hint. */
val feelEmojis = listOf("😫", "😓", "🙂", "😄", "😎")
/**
 * Parallel to feelEmojis: feelRow reads feelLabels[i] for each emoji index i, so both lists must
 * keep the same length and order, or an extra emoji throws IndexOutOfBoundsException.
 */
val feelLabels = listOf(
    R.string.fin_feel_1, R.string.fin_feel_2, R.string.fin_feel_3,
    R.string.fin_feel_4, R.string.fin_feel_5,
)

/**
 * Stateless rating row: selected is an index into feelEmojis or null, and a tap only calls
 * onSelect(i), so the highlight moves only when the caller recomposes with the new index. Null or
 * an out-of-range value leaves every tile inactive and shows no hint.
 */
@Composable
fun feelRow(selected: Int?, onSelect: (Int) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(appColors().surface)
            .border(1.dp, appColors().divider, RoundedCornerShape(22.dp))
            .padding(16.dp),
    ) {
        Text(
            stringResource(R.string.fin_how), color = appColors().text, fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(12.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Each tile takes weight(1f), so the five tiles split whatever width is left after the
            // four 6dp gaps equally.
            feelEmojis.forEachIndexed { i, e ->
                val active = selected == i
                Column(
                    modifier = Modifier.weight(1f)
                        .clip(RoundedCornerShape(16.dp))
                        .background(if (active) appColors().primarySoft else Color.Transparent)
                        .border(
                            if (active) 2.dp else 0.dp,
                            if (active) appColors().primary else Color.Transparent,
                            RoundedCornerShape(16.dp),
                        )
                        .clickable { onSelect(i) }
                        .padding(vertical = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The active emoji grows from 26sp to 30sp, which makes the selected tile
                    // slightly taller than the others.
                    Text(text = e, fontSize = if (active) 30.sp else 26.sp)
                    Text(
                        text = stringResource(feelLabels[i]),
                        color = if (active) appColors().primary else appColors().textMuted,
                        fontSize = 11.sp,
                        fontWeight = if (active) FontWeight.SemiBold else FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                    )
                }
            }
        }
        // adjust hint: 0-1 easier, 3-4 harder
        when (selected) {
            // The when has no else branch, so index 2 (the middle choice) or null adds no text at
            // all; for example, selected = 1 shows the easier hint and selected = 4 the harder
            // one.
            0, 1 -> Text(
                stringResource(R.string.fin_adjust_easier), modifier = Modifier.padding(top = 10.dp),
                color = appColors().primary, fontSize = 13.sp,
            )
            3, 4 -> Text(
                stringResource(R.string.fin_adjust_harder), modifier = Modifier.padding(top = 10.dp),
                color = appColors().primary, fontSize = 13.sp,
            )
        }
    }
}

/**
 * Root layout; cards is a composable slot rendered last, below the button bar, and its content and
 * height are up to the caller.
 */
@Composable
fun content(state: FinishedState, actions: PlanItemBinding, cards: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().background(appColors().background),
    ) {
        // weight(1f) gives this scrolling column all height the button bar and card slot don't
        // use, so those two stay pinned at the bottom while the header and cards scroll together.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
        ) {
            // The header's ✕ is wired to onClose, separate from the Done button's onDone.
            summary(state, actions.onClose)
            Column(
                modifier = Modifier.padding(horizontal = 16.dp).padding(top = 14.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                feelRow(state.feeling, actions.onFeel)
                // The week card is dropped entirely when there are no days, instead of drawing an
                // empty circle row.
                if (state.weekDays.isNotEmpty()) weekProgress(state)
                // The next-workout card appears only when state.next is non-null.
                state.next?.let { nextWorkoutCard(it, actions.onNext) }
                infoCard(
                    "⚖️", stringResource(R.string.fin_weight), state.weightText, state.weightNote,
                    stringResource(R.string.fin_update), actions.onWeight,
                )
                // The reminder card passes null as extra, so infoCard never draws its third line
                // here.
                infoCard(
                    "⏰", stringResource(R.string.fin_reminder), state.reminderText, null,
                    stringResource(R.string.fin_edit), actions.onReminder,
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth()
                .background(appColors().surface)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            OutlinedButton(
                onClick = actions.onShare,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(50),
                border = BorderStroke(1.5.dp, appColors().primary),
                contentPadding = PaddingValues(vertical = 14.dp),
            ) {
                Text(stringResource(R.string.fin_share), color = appColors().primary)
            }
            // With weights 1 and 1.6, Done gets 1.6/2.6 ≈ 62% of the row width left after the 12dp
            // gap and Share about 38%.
            Button(
                onClick = actions.onDone,
                modifier = Modifier.weight(1.6f),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    containerColor = appColors().primary,
                    contentColor = Color.White,
                ),
                contentPadding = PaddingValues(vertical = 14.dp),
            ) {
                Text(stringResource(R.string.fin_done))
            }
        }
        // navigationBarsPadding is applied only on this last box, so the system navigation-bar
        // inset lands below the caller's cards and not under the button bar.
        Box(
            modifier = Modifier.fillMaxWidth().background(appColors().surface).navigationBarsPadding(),
        ) {
            cards()
        }
    }
}

/** Trophy header + stats row (timer / fire / exercises + streak/record). */
@Composable
fun summary(s: FinishedState, onBack: () -> Unit) {
    // started starts false and is remembered, so the animation target only changes once per entry
    // into composition, not on every recomposition.
    var started by remember { mutableStateOf(false) }
    // Keyed on Unit, this effect runs once after the first composition; flipping started moves the
    // target from 0.3 to 1.0, so the trophy grows over 600ms.
    LaunchedEffect(Unit) { started = true }
    val trophyScale by animateFloatAsState(
        if (started) 1.0f else 0.3f, tween(durationMillis = 600), label = "trophy",
    )
    // Dark theme uses a fixed three-stop gradient; light theme mixes one fixed colour with the
    // theme's primary and secondary colours.
    val gradient = if (appColors().dark) {
        listOf(Color(0xFF6E1238), Color(0xFF9C1C4F), Color(0xFFB8336A))
    } else {
        listOf(Color(0xFFC2185B), appColors().primary, appColors().secondary)
    }
    Box(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(bottomEnd = 32.dp, bottomStart = 32.dp))
            .background(Brush.verticalGradient(gradient)),
    ) {
        // This plain View has no content; its fillMaxWidth and 320dp height give the Box a minimum
        // height of 320dp, and the Column below is drawn over it.
        AndroidView(
            factory = { context -> View(context) },
            modifier = Modifier.fillMaxWidth().height(320.dp),
        )
        Column(
            modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(bottom = 22.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The Row holds only the close button, which therefore sits at the start edge.
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp)) {
                Box(
                    modifier = Modifier.size(44.dp).clip(CircleShape).clickable(onClick = onBack),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = "✕", color = Color.White, fontSize = 20.sp)
                }
            }
            // scale is applied after size, so the 96dp circle keeps its layout space while its
            // drawing grows from 30% to full size.
            Box(
                modifier = Modifier.size(96.dp).scale(trophyScale).clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center,
            ) {
                Text("🏆", fontSize = 52.sp)
            }
            Spacer(Modifier.height(10.dp))
            Text(
                stringResource(R.string.fin_title), color = Color.White, fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                s.programName, modifier = Modifier.padding(horizontal = 24.dp),
                color = Color.White.copy(alpha = 0.9f), fontSize = 15.sp, textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The three stats share the row equally by weight; kcal's caption is a fixed
                // literal, while the other two captions are string resources.
                statItem("⏱", s.durationText, stringResource(R.string.fin_duration), Modifier.weight(1f))
                statItem("🔥", s.kcal, "kcal", Modifier.weight(1f))
                statItem("💪", s.exercises.toString(), stringResource(R.string.fin_exercises), Modifier.weight(1f))
            }
            // The banner is shown only when streakText is non-null; initialOffsetY receives the
            // banner's full height, so a 40px-tall banner slides up from 20px below its place
            // while fading in.
            AnimatedVisibility(
                visible = s.streakText != null,
                enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 }),
            ) {
                // The streak banner (FinishedTextContent's kind 1).
                FinishedTextContent(s, 1).invoke(this, currentComposer, 0)
            }
            AnimatedVisibility(
                visible = s.recordText != null,
                enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 }),
            ) {
                // The record banner (FinishedTextContent's kind 0).
                FinishedTextContent(s, 0).invoke(this, currentComposer, 0)
            }
        }
    }
}

/** Weight / reminder info card. */
@Composable
fun infoCard(
    icon: String, title: String, value: String, extra: String?,
    action: String, onClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(appColors().surface)
            .border(1.dp, appColors().divider, RoundedCornerShape(22.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(46.dp).clip(RoundedCornerShape(14.dp))
                .background(appColors().primarySoft),
            contentAlignment = Alignment.Center,
        ) {
            Text(icon, fontSize = 22.sp)
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = appColors().textMuted, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            Text(value, color = appColors().text, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            // The extra line is skipped for null, empty or whitespace-only text, so "" and "  "
            // both hide it.
            if (!extra.isNullOrBlank()) Text(extra, color = appColors().textSecondary, fontSize = 12.sp)
        }
        Text(
            action,
            modifier = Modifier.clip(RoundedCornerShape(50)).background(appColors().primarySoft)
                .padding(horizontal = 14.dp, vertical = 7.dp),
            color = appColors().primary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
        )
    }
}

/** "go to your next workout" card. */
@Composable
fun nextWorkoutCard(n: FinishedNext, onOpen: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(appColors().surface)
            .border(1.dp, appColors().divider, RoundedCornerShape(22.dp))
            .clickable(onClick = onOpen)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(72.dp).clip(RoundedCornerShape(16.dp))
                .background(appColors().primarySoft),
        ) {
            // The first image fills the 72dp box using coverImage(n.workout), with
            // coverPlaceholder(n.workout) passed as fallbackUrl.
            AssetImage(
                coverImage(n.workout), Modifier.fillMaxSize(),
                fallbackUrl = coverPlaceholder(n.workout),
            )
            // Drawn after the cover, so it layers on top; FIT_END scales the image to fit inside
            // the box and aligns it to the bottom-end corner.
            AssetImage(
                figureImage(n.workout), Modifier.fillMaxSize(),
                type = ImageView.ScaleType.FIT_END,
            )
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(
                stringResource(R.string.fin_next_title), color = appColors().textMuted, fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
            // The program name may wrap to two lines, but the title is cut to one line so the card
            // height stays bounded.
            Text(
                n.program, color = appColors().text, fontSize = 17.sp, fontWeight = FontWeight.SemiBold,
                maxLines = 2,
            )
            Text(n.title, color = appColors().textSecondary, fontSize = 12.sp, maxLines = 1)
        }
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(R.string.txt_go_to),
            modifier = Modifier.clip(RoundedCornerShape(50)).background(appColors().gradientBrush())
                .padding(horizontal = 14.dp, vertical = 9.dp),
            color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, maxLines = 1,
        )
    }
}

/**
 * The caller's modifier (a weight in summary) is applied before the clip and background, so the
 * sizing comes from the caller and the rounded 95%-opaque surface is drawn over the header
 * gradient.
 */
@Composable
fun statItem(icon: String, value: String, title: String, modifier: Modifier) {
    Column(
        modifier = modifier.clip(RoundedCornerShape(18.dp))
            .background(appColors().surface.copy(alpha = 0.95f))
            .padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(icon, fontSize = 18.sp)
        Text(value, color = appColors().text, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(title, color = appColors().textSecondary, fontSize = 12.sp)
    }
}

/** "this week" day circles with done (✓) and today (outlined) states. */
@Composable
fun weekProgress(s: FinishedState) {
    // done counts flagged days wherever they sit in the list, not only days up to today.
    val done = s.weekDays.count { it.done }
    Column(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(appColors().surface)
            .border(1.dp, appColors().divider, RoundedCornerShape(22.dp))
            .padding(16.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.txt_this_week), modifier = Modifier.weight(1f),
                color = appColors().text, fontSize = 17.sp, fontWeight = FontWeight.SemiBold,
            )
            Text(
                buildString {
                    // The semicolon splits two statements, so only the emoji depends on the goal
                    // and the count is always appended: 3 done with a goal of 3 gives "🎉 3/3", 2
                    // of 3 gives "2/3", and a goal of 0 always shows the emoji.
                    if (done >= s.weeklyGoal) append("🎉 "); append("$done/${s.weeklyGoal}")
                },
                color = appColors().primary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
            )
        }
        Spacer(Modifier.height(12.dp))
        // SpaceEvenly spreads however many days the list holds across the width; the day count is
        // not fixed at seven.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            for (day in s.weekDays) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        day.label, color = if (day.today) appColors().primary else appColors().textMuted,
                        fontSize = 12.sp, fontWeight = FontWeight.Medium,
                    )
                    Spacer(Modifier.height(6.dp))
                    // A day that is not today still gets a zero-width transparent border, so the
                    // circles stay the same 34dp whether ringed or not.
                    Box(
                        modifier = Modifier.size(34.dp).clip(CircleShape)
                            .background(if (day.done) appColors().primary else appColors().divider)
                            .border(
                                if (day.today) 2.dp else 0.dp,
                                if (day.today) appColors().primary else Color.Transparent,
                                CircleShape,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        if (day.done) {
                            Text("✓", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
            }
        }
    }
}
