/*
 * Builds the Compose UI for a two-step quit flow and a premium paywall sheet, passing every user
 * action out through callbacks. QuitContent keeps a saved step value: at step 0 it shows
 * QuitDialog (a random quote plus optional progress), and the dialog's quit button moves it to
 * step 1, which shows QuitReasons. QuitDialog and QuitReasons emit bare children, so they rely on
 * QuitContent's Column to stack them. PremiumPaywall draws a dim full-screen layer with a bottom
 * sheet built from PremiumCard, three CheckRow bullets, a subscribe pill and an optional ad row.
 */
@file:JvmName("ComposeDialogs")

package dialog

import android.widget.ImageView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ScreenComponents.loadImage as NetworkImage
import app.avatar.ThemeColors
import mint.woman.female.workout.R

/**
 * Draws one bullet line for the paywall: an accent-coloured 22dp circle holding a white check
 * mark, then the text.
 */
@Composable
fun CheckRow(text: String) {
    Row(modifier = Modifier.padding(vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier.size(22.dp).clip(CircleShape).background(ThemeColors.palette.accent),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "✓",
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(Modifier.width(12.dp))
        Text(
            text,
            color = ThemeColors.palette.textPrimary,
            fontSize = 15.sp
        )
    }
}

/**
 * Emits its children with no container of its own, so the caller must place them in a vertical
 * layout; QuitContent wraps them in a centred Column.
 */
@Composable
fun QuitDialog(count: Int, total: Int, onContinue: () -> Unit, onQuit: () -> Unit) {
    val quotes: Array<String> = stringArrayResource(R.array.arr_quit)
    // Keyed on the quote list, so the same quote survives rotation and process recreation, and a
    // new one is picked only when the resource list itself changes, as after a locale switch.
    val quoteIdx = rememberSaveable(quotes.toList()) {
        // The quote array must not be empty: random() on an empty range throws, and the coerceIn
        // below would get an upper bound of -1.
        quotes.indices.random()
    }
    Box(
        modifier = Modifier.size(64.dp).clip(CircleShape).background(ThemeColors.palette.surface),
        contentAlignment = Alignment.Center
    ) {
        Text(
            "💪",
            fontSize = 30.sp
        )
    }
    Spacer(Modifier.height(12.dp))
    Text(
        stringResource(R.string.txt_do_you_quit),
        color = ThemeColors.palette.textPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
    // The guard keeps the progress lambda from dividing by zero; for example, count 3 and total 12
    // give a bar at 0.25, while total 0 hides the label and the bar.
    if (total > 0) {
        Spacer(Modifier.height(14.dp))
        Text(
            stringResource(R.string.quit_progress, count, total),
            color = ThemeColors.palette.textTertiary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(8.dp))
        // A zero gap and an empty stop-indicator drawer give a single plain bar, and the
        // CircleShape clip rounds its ends even though the stroke cap is Butt.
        LinearProgressIndicator(
            progress = { count.toFloat() / total },
            modifier = Modifier.fillMaxWidth().height(8.dp).clip(CircleShape),
            color = ThemeColors.palette.accent,
            trackColor = ThemeColors.palette.border,
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {}
        )
    }
    Spacer(Modifier.height(16.dp))
    Text(
        // The saved index may be out of range if the quote list changed
        "“" + quotes[quoteIdx.coerceIn(0, quotes.lastIndex)] + "”",
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(ThemeColors.palette.surface)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        color = ThemeColors.palette.accent,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(10.dp))
    Text(
        stringResource(R.string.txt_press_tired),
        color = ThemeColors.palette.muted,
        fontSize = 13.sp,
        textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(20.dp))
    // The filled accent button reports onContinue.
    Button(
        onClick = onContinue,
        modifier = Modifier.fillMaxWidth(),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.palette.accent, contentColor = Color.White),
        contentPadding = PaddingValues(vertical = 14.dp)
    ) {
        Text(stringResource(R.string.txt_do_you_quit))
    }
    // In QuitContent this callback advances the flow to the reasons step.
    TextButton(onClick = onQuit, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.txt_press_tired))
    }
}

/**
 * Layers its children in a 210dp Box, where later children draw on top of earlier ones: background
 * image, foreground image, darkening gradient, close button, then text.
 */
@Composable
fun PremiumCard(
    title: String,
    backgroundUrl: String,
    backgroundFallbackUrl: String,
    imageUrl: String,
    onClose: () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth().height(210.dp)) {
        // Only the background image gets a fallback URL; the foreground image call passes none.
        NetworkImage(backgroundUrl, Modifier.fillMaxSize(), fallbackUrl = backgroundFallbackUrl)
        // The foreground image covers the right 55% of the width, anchored bottom-end, with 24dp
        // of top padding so it sits below the card's top edge.
        NetworkImage(
            imageUrl,
            Modifier.fillMaxHeight().fillMaxWidth(0.55f).align(Alignment.BottomEnd).padding(top = 24.dp),
            ImageView.ScaleType.FIT_END
        )
        // Runs from transparent at 35% of the height to 65% black at the bottom, so the white text
        // at the bottom-start stays readable over any image.
        Box(
            Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    0.35f to Color.Transparent,
                    1.0f to Color.Black.copy(alpha = 0.65f)
                )
            )
        )
        // Drawn after both images so it stays on top and receives taps; a tap reports onClose,
        // which PremiumPaywall wires to onDismiss.
        Box(
            modifier = Modifier.align(Alignment.TopEnd).padding(12.dp).size(36.dp).clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.35f)).clickable(onClick = onClose),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "✕",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // Limited to 70% of the card width, and the title is cut to two lines with an ellipsis, so
        // long titles cannot push the block past the card's bottom.
        Column(modifier = Modifier.align(Alignment.BottomStart).padding(20.dp).fillMaxWidth(0.7f)) {
            Text(
                "PREMIUM",
                modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(ThemeColors.accentBrush)
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(6.dp))
            Text(
                title,
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 26.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Text(
                stringResource(R.string.txt_unlock_training),
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 13.sp
            )
        }
    }
}

/**
 * Hosts the quit flow in a rounded, scrollable card and switches between the two steps using a
 * saved integer.
 */
@Composable
fun QuitContent(
    count: Int,
    total: Int,
    onQuit: (Int) -> Unit,
    onContinue: () -> Unit,
    onReasonSelected: (QuitReason?) -> Unit
) {
    // Saved so that rotation after choosing to quit keeps showing the reasons and does not return
    // to the first dialog.
    val step = rememberSaveable { mutableIntStateOf(0) }
    // Modifier order matters: the outer 20dp padding is a margin, clip and background form the
    // card, scrolling happens inside the card, and the inner padding scrolls along with the
    // content.
    Column(
        modifier = Modifier.padding(20.dp).clip(RoundedCornerShape(26.dp)).background(ThemeColors.palette.card)
            .verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (step.intValue == 0) {
            // The trailing lambda is QuitDialog's onQuit: it sets step 1 first, then reports
            // onQuit with the constant 1.
            QuitDialog(count, total, onContinue) {
                step.intValue = 1
                onQuit(1)
            }
        } else {
            QuitReasons(onContinue, onReasonSelected)
        }
    }
}

/**
 * Emits bare children like QuitDialog; each tap reports either a chosen reason, a null for no
 * reason, or onContinue.
 */
@Composable
fun QuitReasons(onContinue: () -> Unit, onReasonSelected: (QuitReason?) -> Unit) {
    Text(
        stringResource(R.string.quit_reason_title),
        color = ThemeColors.palette.textPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(6.dp))
    Text(
        stringResource(R.string.quit_reason_sub),
        color = ThemeColors.palette.textTertiary,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(16.dp))
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Rows follow the enum's declaration order, and each whole padded row is the tap target
        // for its reason.
        QuitReason.entries.forEach { reason ->
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ThemeColors.palette.background)
                    .border(1.dp, ThemeColors.palette.border, RoundedCornerShape(14.dp))
                    .clickable { onReasonSelected(reason) }
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(reason.emoji, fontSize = 20.sp)
                Spacer(Modifier.width(12.dp))
                Text(
                    stringResource(reason.labelRes),
                    color = ThemeColors.palette.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
    Spacer(Modifier.height(18.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weights split the space left after the 10dp gap in a 1.4 to 1.0 ratio; for example,
        // 250dp of width leaves 240dp, giving 140dp to this button and 100dp to the text button.
        OutlinedButton(
            onClick = onContinue,
            modifier = Modifier.weight(1.4f),
            shape = CircleShape,
            border = BorderStroke(1.5.dp, ThemeColors.palette.accent),
            contentPadding = PaddingValues(vertical = 12.dp)
        ) {
            Text(stringResource(R.string.txt_do_you_quit))
        }
        // Passing null lets the caller tell a skipped choice apart from any QuitReason value.
        TextButton(onClick = { onReasonSelected(null) }, modifier = Modifier.weight(1.0f)) {
            Text(stringResource(R.string.txt_press_tired))
        }
    }
}

/**
 * Fills the screen with a 55% black layer and pins a bottom sheet to it; dismissal in this code
 * only goes through PremiumCard's close button, which receives onDismiss.
 */
@Composable
fun PremiumPaywall(
    title: String,
    backgroundUrl: String,
    backgroundFallbackUrl: String,
    imageUrl: String,
    showAdOption: Boolean,
    adLoading: Boolean,
    onDismiss: () -> Unit,
    onSubscribe: () -> Unit,
    onWatchAd: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.55f)),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The clip comes before the background so only the top corners are rounded. The navigation
        // bar padding comes after the background, so the sheet colour reaches under the navigation
        // bar while the content stays above it.
        Column(
            modifier = Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
                .background(ThemeColors.palette.background)
                // Consumes taps on the sheet itself
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
                .navigationBarsPadding()
        ) {
            PremiumCard(title, backgroundUrl, backgroundFallbackUrl, imageUrl, onDismiss)
            Column(modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp)) {
                CheckRow(stringResource(R.string.pwb_check_1))
                CheckRow(stringResource(R.string.pwb_check_2))
                CheckRow(stringResource(R.string.pwb_check_3))
                Spacer(Modifier.height(18.dp))
                // The subscribe control is a clickable Box filled with the accent gradient brush;
                // the whole 56dp pill reports onSubscribe.
                Box(
                    modifier = Modifier.fillMaxWidth().height(56.dp).clip(RoundedCornerShape(28.dp))
                        .background(ThemeColors.accentBrush).clickable(onClick = onSubscribe),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "👑  " + stringResource(R.string.txt_go_premium).uppercase(),
                        color = Color.White,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Text(
                    stringResource(R.string.pw_cancel_anytime),
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    color = ThemeColors.palette.muted,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
                // Shown only when the caller allows it; while adLoading is true, the row's click
                // is disabled so onWatchAd cannot fire again, and a spinner replaces the play
                // glyph.
                if (showAdOption) {
                    // The clip comes before clickable so the ripple keeps the rounded shape, and
                    // the vertical padding comes after it so the padded area also takes taps.
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 10.dp).clip(RoundedCornerShape(24.dp))
                            .clickable(enabled = !adLoading, onClick = onWatchAd).padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        if (adLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                color = ThemeColors.palette.textTertiary,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text("▶", color = ThemeColors.palette.textTertiary, fontSize = 13.sp)
                        }
                        Spacer(Modifier.width(8.dp))
                        Text(
                            stringResource(R.string.txt_watch_video),
                            color = ThemeColors.palette.textTertiary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }
}
