/*
 * Builds the premium paywall screen in Jetpack Compose. paywallContent is the entry point: it
 * reads prices from a ContextEffectLambda and link and purchase state from an
 * ActivityMethodReference, puts premiumHeader above a list of plan cards, and pins a purchase bar
 * below the scrolling area. Every plan card reports a tap through onSelect with a fixed index: 0
 * lifetime, 1 yearly or trial, 2 monthly, 3 special offer. The caller owns selectedIndex, so card
 * highlighting, the button label and the footer note all follow whatever index it passes back.
 * specialBand runs its own countdown and calls back when the offer runs out.
 */
@file:JvmName("PaywallKt")

package app.premium

import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ScreenComponents
import coil.compose.AsyncImage
import kotlinx.coroutines.delay
import java.util.Locale
import mint.woman.female.workout.R

/**
 * Palette shared by every card here; primary, secondary and tertiary are read from
 * ScreenComponents.lightColors, and the rest are fixed values.
 */
private val primaryColor = ScreenComponents.lightColors.primary
private val gradientStartColor = primaryColor
private val accentColor = Color(0xFFC2185B)
private val secondaryColor = ScreenComponents.lightColors.secondary
private val tertiaryColor = ScreenComponents.lightColors.tertiary
private val highlightColor = Color(0xFFF8D3E1)
private val selectedColor = Color.White
private val unselectedColor = Color(0xFFC2185B)
/**
 * Secondary-to-primary gradient used both for a selected framing card and for the purchase button
 * fill, so the two match.
 */
private val gradientColors = listOf(secondaryColor, gradientStartColor)

/**
 * Framing card that puts a centred caps-style title strip above arbitrary content; the 5dp side
 * and bottom padding leaves a thin rim of the background gradient visible around that content.
 */
@Composable
fun showPlanCard(title: String, selected: Boolean, onClick: () -> Unit, content: @Composable () -> Unit
) {
    // Selected shows the two-colour gradient; unselected uses a horizontal gradient of one colour,
    // which is simply a flat fill, so the same modifier chain covers both states.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(
                Brush.horizontalGradient(
                    colors = if (selected) gradientColors
                    else listOf(tertiaryColor, tertiaryColor)
                )
            )
            .clickable(onClick = onClick)
            .padding(start = 5.dp, end = 5.dp, bottom = 5.dp),
    ) {
        Text(
            text = title,
            color = if (selected) selectedColor else unselectedColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(vertical = 7.dp)
        )
        // Content is drawn inside the clickable Column, so a tap anywhere in the rim selects
        // through onClick, while a clickable child such as a planCard handles taps on itself.
        content()
    }
}

@Composable
fun premiumHeader() {
    val imageUrl = "file:///android_asset/images/img_premium.webp"
    // Fixed 340dp hero area; the image, the fade overlay and the title column are stacked in this
    // Box in drawing order.
    Box(
        modifier = Modifier.fillMaxWidth().height(340.dp)
    ) {
        // Crop with TopCenter alignment fills the box and trims the bottom or sides, keeping the
        // top of the picture visible on any width.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Crop,
        )
        // Fades the lower part of the image into the screen background
        Box(
            modifier = Modifier.fillMaxSize().background(
                Brush.verticalGradient(
                    0f to Color.Transparent,
                    0.35f to Color.Transparent,
                    0.78f to paywallBackground.copy(alpha = 0.92f),
                    1f to paywallBackground,
                )
            )
        )
        // Drawn last so the title and checklist sit on top of the faded lower part of the image.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.pwb_title),
                color = paywallTextPrimary,
                fontSize = 27.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp,
                modifier = Modifier.padding(horizontal = 24.dp)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Each string id becomes one row with a check mark; adding a bullet means adding an id
            // here.
            val checks = listOf(
                R.string.pwb_check_1,
                R.string.pwb_check_2,
                R.string.pwb_check_3,
            )
            for (id in checks) {
                Row(
                    modifier = Modifier.padding(vertical = 3.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Check mark badge: a 20dp rounded square in the primary colour with a white
                    // tick centred inside.
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(gradientStartColor),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(text = "✓", color = selectedColor, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = stringResource(id),
                        color = paywallTextPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
        }
    }
}

@Composable
fun legalLinks(links: ActivityMethodReference) {
    // Builds (label resource, url) pairs and drops any link whose URL is blank, so a missing terms
    // URL leaves only the privacy link.
    val items = listOfNotNull(
        links.termsUrl.takeIf { it.isNotBlank() }?.let { R.string.pwb_terms_link to it },
        links.privacyUrl.takeIf { it.isNotBlank() }?.let { R.string.pwb_privacy_link to it },
    )
    // With both URLs blank nothing is emitted at all, not even an empty Row.
    if (items.isEmpty()) return
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The separator dot is only drawn before the second and later items, so one link shows no
        // dot.
        items.forEachIndexed { index, (label, url) ->
            if (index > 0) {
                Text(text = "·", color = paywallTextMuted, fontSize = 12.sp)
            }
            Text(
                text = stringResource(label),
                color = paywallTextMuted,
                fontSize = 12.sp,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .clickable { links.onOpenLink(url) }
                    .padding(6.dp),
            )
        }
    }
}

@Composable
fun lifetimePlan(price: String?, badge: String?, selected: Boolean, onSelect: () -> Unit
) {
    // Thin wrapper over planCard; a null price passes null through, which makes planCard show a
    // dash instead of a price.
    planCard(
        title = stringResource(R.string.pwb_lifetime_title),
        price = price?.let { stringResource(R.string.pwb_lifetime_price, it) },
        period = stringResource(R.string.pwb_forever),
        badge = badge,
        selected = selected,
        onSelect = onSelect,
    )
}

/**
 * Selection index contract: 0 lifetime, 1 yearly or trial, 2 monthly, 3 special offer.
 * isTrialVisible decides where the lifetime card goes, and isCompact only controls the close
 * button.
 */
@Composable
fun paywallContent(prices: ContextEffectLambda, selectedIndex: Int,
    isCompact: Boolean, onSelect: (Int) -> Unit,
    onPurchase: () -> Unit, onRestore: () -> Unit,
    onClose: () -> Unit, onRetry: () -> Unit,
    state: ActivityMethodReference, isTrialVisible: Boolean       ) {
    val isTrial = prices.hasTrial
    // The trial wording applies only while the yearly card (index 1) is selected; picking another
    // plan switches the button and the note back to plain subscription text.
    val showTrial = isTrial && selectedIndex == 1
    val specialOffer = prices.specialOffer
    val trialDays = prices.trialDays
    val yearlyPrice = prices.yearlyPrice
    val monthlyPrice = prices.monthlyPrice
    // The outer Box lets the top bar Row, drawn last, float over the scrolling header instead of
    // pushing it down.
    Box(Modifier.fillMaxSize().background(paywallBackground)) {
        Column(Modifier.fillMaxSize()) {
            // weight(1f) gives the scrolling part all height left after the purchase bar, so the
            // bar stays pinned at the bottom however long the list is.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                premiumHeader()
                Column(
                    modifier = Modifier.padding(horizontal = 18.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The special offer band appears only when an offer exists; its expiry calls
                    // onRetry, so the caller can reload prices once the timer ends.
                    if (specialOffer != null) {
                        specialBand(
                            offer = specialOffer,
                            selected = selectedIndex == 3,
                            onExpired = onRetry,
                            onClick = { onSelect(3) },
                        )
                    }
                    // When true, lifetime is shown first, wrapped in a framing card titled with
                    // the best badge text; otherwise it moves to the end of the list as a plain
                    // card carrying that badge.
                    if (isTrialVisible) {
                        showPlanCard(
                            title = stringResource(R.string.pwb_badge_best),
                            selected = selectedIndex == 0,
                            onClick = { onSelect(0) },
                        ) {
                            lifetimePlan(
                                price = prices.lifetimePrice,
                                badge = null,
                                selected = selectedIndex == 0,
                                onSelect = { onSelect(0) },
                            )
                        }
                    }
                    // Trial title is filled with trialDays. The badge falls back to the
                    // original-price label when savePercent is null, so this card always has a
                    // badge; with savePercent 40 the save string gets "40%".
                    planCard(
                        title = if (isTrial) stringResource(R.string.pwb_trial_title, trialDays)
                        else stringResource(R.string.pwb_yearly_title),
                        price = yearlyPrice?.let { stringResource(R.string.pwb_yearly_price, it) },
                        period = prices.yearlyPerWeek?.let { stringResource(R.string.pwb_per_week, it) },
                        badge = prices.savePercent?.let { stringResource(R.string.pwb_save, "$it%") }
                            ?: stringResource(R.string.pwb_badge_original),
                        selected = selectedIndex == 1,
                        onSelect = { onSelect(1) },
                    )
                    // Monthly card never has a badge, so it keeps the smaller 16dp top padding.
                    planCard(
                        title = stringResource(R.string.pwb_monthly_title),
                        price = monthlyPrice?.let { stringResource(R.string.pwb_monthly_price, it) },
                        period = prices.monthlyPerWeek?.let { stringResource(R.string.pwb_per_week, it) },
                        badge = null,
                        selected = selectedIndex == 2,
                        onSelect = { onSelect(2) },
                    )
                    // Same lifetime card as above, placed here only in the non-trial layout and
                    // carrying the badge directly.
                    if (!isTrialVisible) {
                        lifetimePlan(
                            price = prices.lifetimePrice,
                            badge = stringResource(R.string.pwb_badge_best),
                            selected = selectedIndex == 0,
                            onSelect = { onSelect(0) },
                        )
                    }
                }
                Text(
                    text = stringResource(R.string.pwb_terms),
                    color = paywallTextMuted,
                    fontSize = 11.sp,
                    lineHeight = 15.sp,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)
                )
                Box(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Receives the same state object used for purchase enabling and the price
                    // error.
                    legalLinks(state)
                }
            }
            // Purchase bar: the gradient fades from a nearly opaque background into the surface
            // colour, and navigationBarsPadding keeps the button above the system navigation bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(listOf(paywallBackground.copy(alpha = 0.9f), paywallSurface))
                    )
                    .navigationBarsPadding()
                    .padding(top = 10.dp, bottom = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The container is transparent and contentPadding is zero so the inner gradient
                // Box fills the whole button; when disabled, alpha 0.45 dims the whole button.
                Button(
                    onClick = onPurchase,
                    enabled = state.canPurchase,
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = selectedColor,
                        disabledContainerColor = Color.Transparent,
                        disabledContentColor = selectedColor.copy(alpha = 0.8f),
                    ),
                    contentPadding = PaddingValues(0.dp),
                    modifier = Modifier
                        .padding(horizontal = 18.dp)
                        .fillMaxWidth()
                        .height(64.dp)
                        .alpha(if (state.canPurchase) 1f else 0.45f),
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize().background(Brush.horizontalGradient(gradientColors)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // In the trial case orEmpty means a missing yearly price gives an empty
                        // argument instead of the text "null".
                        Text(
                            text = if (showTrial) stringResource(R.string.pwb_note_trial, yearlyPrice.orEmpty())
                            else stringResource(R.string.pwb_note_sub),
                        )
                    }
                }
                // Draws nothing unless state.pricesFailed is set.
                showPriceError(state)
                // Checked top to bottom, first match wins. Example: index 1 with a trial and a
                // yearly price takes the trial terms; index 1 without a trial but with a price
                // takes the yearly terms; index 1 with no yearly price falls to the generic
                // subscription note.
                val note = when {
                    selectedIndex == 0 -> stringResource(R.string.pwb_note_lifetime)
                    showTrial && yearlyPrice != null ->
                        stringResource(R.string.sub_terms_trial, trialDays, yearlyPrice)
                    selectedIndex == 3 && specialOffer != null ->
                        stringResource(R.string.sub_terms_yearly, specialOffer.price)
                    selectedIndex == 2 && monthlyPrice != null ->
                        stringResource(R.string.sub_terms_monthly, monthlyPrice)
                    selectedIndex == 1 && yearlyPrice != null ->
                        stringResource(R.string.sub_terms_yearly, yearlyPrice)
                    else -> stringResource(R.string.pwb_note_sub)
                }
                // The optional-subscription line is always appended on a second line under
                // whichever note was chosen.
                Text(
                    text = note + "\n" + stringResource(R.string.sub_terms_optional),
                    color = paywallTextSecondary,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp,
                    modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp)
                )
            }
        }
        // Top bar overlay; statusBarsPadding keeps the close and restore controls below the status
        // bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 14.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fully qualified to pick the RowScope-independent AnimatedVisibility; the close
            // button fades and scales in when isCompact turns true.
            androidx.compose.animation.AnimatedVisibility(
                visible = isCompact,
                enter = fadeIn() + scaleIn(),
            ) {
                IconButton(onClick = onClose) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = Color.White)
                }
            }
            Spacer(modifier = Modifier.weight(1f))
            // Restore is text on a translucent dark pill, so it stays readable over the header
            // image.
            Text(
                text = stringResource(R.string.pwb_restore),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.35f))
                    .clickable(onClick = onRestore)
                    .padding(horizontal = 14.dp, vertical = 8.dp),
            )
        }
    }
}


/**
 * Selectable plan row with an optional corner badge. priceContent overrides price, and
 * tabularBadge turns on tabular figures for the badge.
 */
@Composable
fun planCard(
    title: String,
    price: String?,
    period: String?,
    badge: String?,
    selected: Boolean,
    onSelect: () -> Unit,
    priceContent: (@Composable () -> Unit)? = null,
    tabularBadge: Boolean = false,
) {
    // Box so the badge can be aligned to the top end corner, overlapping the card border.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Top padding grows from 16dp to 22dp when a badge is present, leaving room for the
        // overlapping badge above the title.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(18.dp))
                .background(paywallSurface)
                .border(
                    BorderStroke(if (selected) 2.dp else 1.dp, if (selected) primaryColor else paywallBorder),
                    RoundedCornerShape(18.dp),
                )
                .clickable(onClick = onSelect)
                .padding(start = 18.dp, top = if (badge != null) 22.dp else 16.dp, end = 18.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = paywallTextPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // Priority is priceContent, then price, then a muted dash, so a price that is
                // still null never leaves an empty gap.
                if (priceContent != null) {
                    priceContent()
                } else if (price != null) {
                    Text(text = price, color = paywallTextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                } else {
                    Text(text = "—", color = paywallTextMuted, fontSize = 16.sp)
                }
            }
            // A null period renders as empty text, so the row still has this trailing Text.
            Text(text = period ?: "", color = paywallTextMuted, fontSize = 12.sp)
        }
        // Badge corners mirror the card: the top end matches the card's 18dp radius and the bottom
        // start is rounded so it reads as a tab.
        if (badge != null) {
            Text(
                text = badge,
                color = if (selected) selectedColor else unselectedColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                // Tabular digits keep a ticking countdown badge from shifting
                style = if (tabularBadge) TextStyle(fontFeatureSettings = "tnum") else TextStyle.Default,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clip(RoundedCornerShape(topEnd = 18.dp, bottomStart = 14.dp))
                    .background(
                        if (selected) Brush.horizontalGradient(listOf(gradientStartColor, accentColor))
                        else Brush.horizontalGradient(listOf(highlightColor, highlightColor))
                    )
                    .padding(horizontal = 12.dp, vertical = 5.dp),
            )
        }
    }
}

@Composable
fun showPriceError(state: ActivityMethodReference) {
    // Stays silent unless prices failed; when it shows, the error sits between the purchase button
    // and the note.
    if (!state.pricesFailed) return
    Row(
        modifier = Modifier.padding(top = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = stringResource(R.string.pwb_prices_error), color = paywallError, fontSize = 13.sp)
        // Two leading spaces separate the retry link from the error text; tapping it calls
        // state.onRetryPrices.
        Text(
            text = "  " + stringResource(R.string.pwb_retry),
            color = paywallAccent,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = state.onRetryPrices)
                .padding(4.dp),
        )
    }
}

/**
 * Special offer card with a live countdown badge; a null endsAt gives no timer, no badge and no
 * expiry callback.
 */
@Composable
fun specialBand(offer: SpecialOffer, selected: Boolean, onExpired: () -> Unit, onClick: () -> Unit) {
    val endsAt = offer.endsAt
    // Keyed on endsAt so a new deadline resets the remaining time; a null deadline starts at 0.
    val remainingMs = remember(endsAt) {
        mutableLongStateOf(if (endsAt != null) endsAt - System.currentTimeMillis() else 0L)
    }
    if (endsAt != null) {
        // Restarts whenever endsAt changes and stops when the band leaves the composition. If the
        // deadline has already passed at first composition, the loop is skipped and onExpired
        // fires at once.
        LaunchedEffect(endsAt) {
            while (remainingMs.longValue > 0L) {
                // Ticks once a second and recomputes from the wall clock instead of subtracting
                // 1000, so delays that run long do not make the timer drift.
                delay(1_000L)
                remainingMs.longValue = endsAt - System.currentTimeMillis()
            }
            // Runs once per endsAt, after the remaining time reaches zero or below.
            onExpired()
        }
    }
    // Wrapped in the framing card so the offer looks like the highlighted lifetime option; the
    // inner planCard and the frame both select index 3 through onClick.
    showPlanCard(
        title = stringResource(R.string.pwb_special_band),
        selected = selected,
        onClick = onClick,
        content = {
            val totalSeconds = (remainingMs.longValue / 1000).coerceAtLeast(0L)
            val countdown = if (endsAt != null) {
                // Example: 3,725,000 ms gives 3725 s, formatted as 01:02:05. Hours do not wrap at
                // 24, so 90,000 s shows 25:00:00; coerceAtLeast keeps a late final tick from
                // showing negative values, and Locale.US keeps ASCII digits.
                String.format(
                    Locale.US,
                    "%02d:%02d:%02d",
                    totalSeconds / 3600,
                    totalSeconds / 60 % 60,
                    totalSeconds % 60,
                )
            } else null
            planCard(
                title = stringResource(R.string.pwb_yearly_title),
                price = stringResource(R.string.pwb_yearly_price, offer.price),
                period = null,
                badge = countdown,
                selected = selected,
                onSelect = onClick,
                tabularBadge = true,
            )
        },
    )
}
