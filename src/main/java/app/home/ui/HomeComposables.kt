/*
 * Builds the home screen in Jetpack Compose from the values held in a HomeState and sends every
 * tap to a method on the HomeFragment. HomeContent is the entry point. It stacks, in one
 * vertically scrolling column, a header with the suggestion card, an optional flash sale banner,
 * the personal plan card, the history and stats cards, a my-workouts card and one SectionItem per
 * category, and it can open a first-workout dialog over all of this. Each composable reads state
 * through `.value` while composing. WorkoutCard and PersonalPlanCard both look up day progress in
 * the same `state.progress` map, keyed by exerciseId and counting 0 when the key is absent.
 */
package app.home.ui

import android.widget.ImageView
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.home.HomeFragment
import app.avatar.ScreenComponents
import app.avatar.ThemeColors
import app.exercise.ExerciseItem
import app.home.ui.HomeState
import app.home.ui.WeekDay
import app.promo.FlashSaleBanner

object HomeComposables {

    /**
     * Draws the suggested workout as a 210dp rounded card. The whole card and its inner start pill
     * both call onStartSuggestion. When the suggestion is null, no images are drawn and the title
     * shows "…", so the card keeps its size while the data is missing.
     */
    @Composable
    fun SuggestionCard(state: HomeState, fragment: HomeFragment) {
        // Reading the value once gives the image layers and the title text the same suggestion
        // during this composition.
        val suggestion = state.suggestion.value
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(210.dp)
                .clip(RoundedCornerShape(24.dp))
                .clipToBounds()
                .background(ThemeColors.colors().cardBackground)
                .clickable { fragment.onStartSuggestion() }
        ) {
            // Children of a Box are drawn in order, later ones on top. The layers are the
            // full-bleed image (with a fallback URL), then the 190dp thumbnail held to the
            // bottom-end by FIT_END, then the gradient, then the texts.
            suggestion?.let { workout ->
                ScreenComponents.loadImage(
                    url = ScreenComponents.imageUrl(workout),
                    modifier = Modifier.fillMaxSize(),
                    fallbackUrl = ScreenComponents.backgroundImageUrl(workout)
                )
                ScreenComponents.loadImage(
                    url = ScreenComponents.thumbnailUrl(workout),
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(190.dp)
                        .align(Alignment.BottomEnd),
                    type = ImageView.ScaleType.FIT_END,
                )
            }
            // Darkens the lower part so the white text stays readable over the image
            Box(
                Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Black.copy(alpha = 0.1f),
                            0.45f to Color.Black.copy(alpha = 0.18f),
                            1f to Color.Black.copy(alpha = 0.68f)
                        )
                    )
            )
            // Modifier order makes this pill. The first padding is a 14dp margin from the corner,
            // clip and background then shape the pill, and the second padding is the space inside
            // it.
            Text(
                stringResource(R.string.suggestion_today),
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(14.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.28f))
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The text column takes only 66% of the width, so the right side stays free for the
            // 190dp thumbnail.
            Column(
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(16.dp)
                    .fillMaxWidth(0.66f)
            ) {
                Text(
                    suggestion?.name ?: "…",
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 26.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // The subtitle and its 2dp spacer are left out together, so an empty subtitle
                // leaves no gap above the pill.
                if (state.subtitle.value.isNotEmpty()) {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        state.subtitle.value,
                        color = Color.White.copy(alpha = 0.88f),
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Spacer(Modifier.height(12.dp))
                // This pill has its own clickable. A tap here is taken by the pill and not also by
                // the card's clickable, and both call the same onStartSuggestion.
                Row(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Color.White)
                        .clickable { fragment.onStartSuggestion() }
                        .padding(start = 14.dp, top = 9.dp, end = 18.dp, bottom = 9.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("▶", color = ThemeColors.colors().accent, fontSize = 13.sp)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        stringResource(R.string.start_now),
                        color = ThemeColors.colors().accent,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1
                    )
                }
            }
        }
    }

    // ── Day item ──
    @Composable
    fun DayItem(item: WeekDay) {
        // The circle has three styles, chosen in priority order: done first, then today, then the
        // plain track. A day that is both today and done therefore shows the gradient and a check,
        // not the accent ring.
        val done = item.done

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                item.label,
                color = if (item.isToday) ThemeColors.colors().accent else ThemeColors.colors().textMuted,
                fontSize = 13.sp,
                fontWeight = if (item.isToday) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1
            )
            Spacer(Modifier.height(6.dp))
            // The 38dp circular base is built once, and each branch below adds only its own
            // background or border to it.
            val circle = Modifier
                .size(38.dp)
                .clip(CircleShape)
            val circleModifier = if (done) {
                circle.background(ThemeColors.accentBrush())
            } else if (item.isToday) {
                circle
                    .background(ThemeColors.colors().surface)
                    .border(2.dp, ThemeColors.colors().accent, CircleShape)
            } else {
                circle.background(ThemeColors.colors().track)
            }
            Box(circleModifier, contentAlignment = Alignment.Center) {
                // The text follows the same priority as the circle: a white 17sp check when done,
                // otherwise the day number, in accent color for today and in the secondary color
                // for other days.
                Text(
                    if (done) "✓" else item.dayOfMonth,
                    color = if (done) Color.White else if (item.isToday) ThemeColors.colors().accent else ThemeColors.colors().textSecondary,
                    fontSize = if (done) 17.sp else 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

    }

    // ── First workout banner ──
    @Composable
    fun FirstWorkoutBanner(
        exercise: ExerciseItem,
        onStart: () -> Unit,
        onClose: () -> Unit
    ) {
        // Dismissing the dialog, by tapping outside it or pressing back, calls onClose. The dialog
        // has no close control of its own, so dismissal is the only path to onClose, and the start
        // pill is the only path to onStart.
        Dialog(onDismissRequest = onClose) {
            Column(
                Modifier
                    .clip(RoundedCornerShape(24.dp))
                    .background(ThemeColors.colors().surface)
                    .padding(16.dp)
            ) {
                Text(
                    exercise.name,
                    color = ThemeColors.colors().titleText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    stringResource(R.string.start_now),
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(ThemeColors.colors().accent)
                        .clickable(onClick = onStart)
                        .padding(horizontal = 18.dp, vertical = 9.dp),
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    // ── 1.5 HomeHeader ───────────────────────────────────────────────────────
    @Composable
    fun HomeHeader(
        state: HomeState,
        fragment: HomeFragment
    ) {
        // The app name is the section title, and a PremiumBannerContent is rendered in the title's
        // trailing content slot.
        Column {
            ScreenComponents.sectionTitle(stringResource(R.string.app_name)) {
                PremiumBannerContent(state, fragment).Content()
            }
            // The texts and the suggestion card share this 16dp horizontal inset. subtitle2 is cut
            // to two lines with an ellipsis.
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                Text(state.title.value, color = ThemeColors.colors().textMuted, fontSize = 14.sp)
                Text(
                    state.subtitle2.value,
                    color = ThemeColors.colors().textSecondary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(Modifier.height(14.dp))
                SuggestionCard(state, fragment)
            }
        }

    }


    /**
     * Entry composable for the home screen. The scrolling column and the optional dialog are
     * siblings, because Dialog opens its own window and does not take part in the column's layout.
     */
    @Composable
    fun HomeContent(state: HomeState, fragment: HomeFragment) {

        // Background comes before verticalScroll, so the color fills the whole viewport. The
        // bottom padding comes after it, so the 28dp is space inside the scrolled content at the
        // very end of the list.
        Column(
            Modifier
                .fillMaxSize()
                .background(ThemeColors.colors().background)
                .verticalScroll(rememberScrollState())
                .padding(bottom = 28.dp)
        ) {
            HomeHeader(state, fragment)

            // The banner is composed only while promoEndTime is non-null. Its arguments are passed
            // by position: the end time, the expiry callback, the tap callback, then the modifier.
            state.promoEndTime.value?.let { endTime ->
                FlashSaleBanner(
                    endTime,
                    { fragment.onPromoExpired() },
                    { fragment.onFlashSale() },
                    Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp)
                )
            }
            PersonalPlanCard(state, fragment, Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 4.dp))
            HistorySection(state, fragment, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            // The stats card is skipped when there are no week days, but the history card above it
            // is always shown.
            if (state.weekDays.value.isNotEmpty()) {
                StatsSection(state, fragment, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            }
            MyWorkoutsButton(fragment, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))

            // key(section.label) ties each SectionItem's composition to its label. Its remembered
            // expanded state then stays with that section when the list order changes.
            state.sections.value.forEach { section ->
                key(section.label) {
                    SectionItem(section, state, fragment)
                }
            }
        }

        // The plan is preferred over the suggestion. For example, with no plan and a suggestion X,
        // the dialog shows X. If both are null, nothing is shown, even when showFirstWorkout is
        // true.
        val firstWorkout = state.plan.value ?: state.suggestion.value
        if (state.showFirstWorkout.value && firstWorkout != null) {
            // HomeActionHandler(fragment, firstWorkout, 0) is passed where a () -> Unit is
            // expected, so tapping start invokes that object.
            FirstWorkoutBanner(
                firstWorkout,
                onStart = HomeActionHandler(fragment, firstWorkout, 0),
                onClose = { fragment.onFirstWorkoutDismissed() }
            )
        }

    }


    @Composable
    fun SectionItem(
        section: CategoryItem,
        state: HomeState,
        fragment: HomeFragment
    ) {
        // rememberSaveable keyed on the label keeps the expanded flag across configuration
        // changes, and resets it to false when the section's label changes.
        var expanded by rememberSaveable(section.label) { mutableStateOf(false) }
        val workouts = section.items
        // isChallenge sets the collapse threshold and which card type is drawn. For example, a
        // challenge section with 2 items can expand, while a regular section with 2 items cannot.
        val isChallenge = section.isChallenge
        // The toggle only appears when the section holds more cards than the collapsed view
        val canExpand = workouts.size > (if (isChallenge) 1 else 2)

        Column(modifier = Modifier
            .padding(top = 18.dp)
            .animateContentSize()) {
            // When the section cannot expand, both the action text and the toggle are null, so
            // labeledRow gets no action to show. The arrow suffix still follows the expanded flag.
            val actionText = if (canExpand) {
                stringResource(if (expanded) R.string.home_show_less else R.string.explore_more)
            } else {
                null
            }
            val onToggle: (() -> Unit)? = if (canExpand) {
                { expanded = !expanded }
            } else {
                null
            }
            ScreenComponents.labeledRow(
                section.label,
                Modifier.padding(horizontal = 16.dp),
                actionText,
                onToggle,
                if (expanded) " ˄" else " ›"
            )
            Spacer(Modifier.height(10.dp))
            // There are three layouts. An expanded challenge section is a full-width column of
            // 180dp WorkoutCards. An expanded regular section is a two-column grid of
            // ChallengeCards. A collapsed section of either kind is a horizontal LazyRow.
            if (expanded && isChallenge) {
                Column(
                    Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    workouts.forEach { workout ->
                        WorkoutCard(
                            workout,
                            state,
                            Modifier
                                .fillMaxWidth()
                                .height(180.dp),
                            onClick = { fragment.onWorkoutClick(workout) }
                        )
                    }
                }
            } else if (expanded) {
                Column(
                    Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Two cards per row; a lone last card keeps half the width
                    workouts.chunked(2).forEach { pair ->
                        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                            // Modifier.weight(1f) splits the row width equally between the cards
                            // of a pair, with the 12dp gap between them.
                            pair.forEach { workout ->
                                ChallengeCard(
                                    workout,
                                    state,
                                    Modifier.weight(1f),
                                    onClick = { fragment.onWorkoutClick(workout) }
                                )
                            }
                            // Example: 5 workouts chunk into [2, 2, 1]. The last row gets a Spacer
                            // with the same weight, so its single card keeps half the width and
                            // does not stretch across the row.
                            if (pair.size == 1) {
                                Spacer(Modifier.weight(1f))
                            }
                        }
                    }
                }
            } else {
                // contentPadding insets the first and last cards by 16dp, while the cards can
                // still scroll all the way to the screen edges.
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    items(workouts) { workout ->
                        if (isChallenge) {
                            // No modifier is passed, so the cards in this row use their default
                            // sizes: 290x180dp for WorkoutCard and 200dp wide for ChallengeCard.
                            WorkoutCard(workout, state, onClick = { fragment.onWorkoutClick(workout) })
                        } else {
                            ChallengeCard(workout, state, onClick = { fragment.onWorkoutClick(workout) })
                        }
                    }
                }
            }
        }

    }

    @Composable
    fun MyWorkoutsButton(fragment: HomeFragment, modifier: Modifier) {
        // A tap forwards to onMyWorkouts, and 14.dp is handed to ScreenComponents.card as its
        // third argument.
        ScreenComponents.card(
            modifier.fillMaxWidth(),
            { fragment.onMyWorkouts() },
            14.dp
        ) {
        }
    }



    @Composable
    fun PersonalPlanCard(state: HomeState, fragment: HomeFragment, modifier: Modifier) {
        // A null plan switches the card to its create state: a description and a "create" label. A
        // non-null plan shows a day counter, a progress bar, an edit link and a "continue" label.
        val plan = state.plan.value
        // The end color of the gradient is planAccent at 14% alpha composited over the surface
        // color. This blends the two into one color, so the tint does not depend on what lies
        // behind the card.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(22.dp))
                .background(
                    Brush.linearGradient(
                        listOf(
                            ThemeColors.colors().cardBackground,
                            ThemeColors.colors().planAccent.copy(alpha = 0.14f)
                                .compositeOver(ThemeColors.colors().surface)
                        )
                    )
                )
                .border(1.dp, ThemeColors.colors().planAccent.copy(alpha = 0.12f), RoundedCornerShape(22.dp))
                .clickable { fragment.onOpenPersonalPlan() }
                .padding(18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Text(
                    "✦ ${stringResource(R.string.pp_home_title)}",
                    color = ThemeColors.colors().titleText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(Modifier.height(4.dp))
                if (plan == null) {
                    Text(
                        stringResource(R.string.pp_home_desc),
                        color = ThemeColors.colors().textSecondary,
                        fontSize = 14.sp,
                        lineHeight = 19.sp
                    )
                } else {
                    // When the plan has no entry in the progress map, it counts as 0 completed
                    // days.
                    val doneDays = state.progress.value[plan.exerciseId] ?: 0
                    // Shows the next day, capped at the total. Example: 3 days done of 28 gives
                    // "Day 4/28", and 28 days done gives 29, capped to 28/28.
                    Text(
                        "${stringResource(R.string.txt_day)} ${(doneDays + 1).coerceAtMost(plan.total)}/${plan.total}",
                        color = ThemeColors.colors().textSecondary,
                        fontSize = 14.sp
                    )
                    Spacer(Modifier.height(8.dp))
                    // The ratio is doneDays over total, with the total raised to at least 1 so the
                    // division never uses 0. Example: 7 of 28 gives 0.25.
                    ScreenComponents.highlightBox(
                        doneDays.toFloat() / plan.total.coerceAtLeast(1),
                        Modifier.fillMaxWidth(0.9f),
                        progressHeightDp = 6.dp,
                        trackColor = ThemeColors.colors().track,
                        brush = Brush.horizontalGradient(
                            listOf(ThemeColors.colors().planAccent, ThemeColors.colors().accent)
                        )
                    )
                    Spacer(Modifier.height(8.dp))
                    // The edit link has its own clickable and calls onAdjustPersonalPlan. A tap on
                    // it is taken by the link, not by the card's onOpenPersonalPlan.
                    Text(
                        "⚙ ${stringResource(R.string.pp_edit)}",
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .clickable { fragment.onAdjustPersonalPlan() }
                            .padding(vertical = 4.dp),
                        color = ThemeColors.colors().planAccent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )

                }
            }
            Spacer(Modifier.width(12.dp))
            // This label has no clickable of its own, so tapping it reaches the row's clickable
            // and opens the personal plan.
            Text(
                if (plan == null) stringResource(R.string.pp_home_create) else stringResource(R.string.continue_text),
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(ThemeColors.colors().planAccent)
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }
    }


    // ── Challenge card ──
    @Composable
    fun ChallengeCard(
        exercise: ExerciseItem,
        state: HomeState,
        modifier: Modifier = Modifier.width(200.dp),
        onClick: () -> Unit
    ) {

        // The default 200dp width applies in the collapsed LazyRow. The grid passes a weight
        // modifier in its place.
        Column(
            modifier = modifier
                .clip(RoundedCornerShape(20.dp))
                .background(ThemeColors.colors().surface)
                .clickable(onClick = onClick)
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .clipToBounds()
            ) {
                // Same layering as the larger cards: the background image with a fallback, then
                // the thumbnail at FIT_END over it. Here both fill the 120dp header.
                ScreenComponents.loadImage(
                    url = ScreenComponents.imageUrl(exercise),
                    modifier = Modifier.fillMaxSize(),
                    fallbackUrl = ScreenComponents.backgroundImageUrl(exercise)
                )
                ScreenComponents.loadImage(
                    url = ScreenComponents.thumbnailUrl(exercise),
                    modifier = Modifier.fillMaxSize(),
                    type = ImageView.ScaleType.FIT_END
                )
                // The premium tag of a premium program
                if (exercise.premium == 1 && !state.isPremium.value) {
                    // The crown is drawn at the top-end only when the program is premium and
                    // state.isPremium is false.
                    Text(
                        "👑",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.9f))
                            .padding(horizontal = 6.dp, vertical = 3.dp),
                        fontSize = 14.sp
                    )
                }
            }
            Column(Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
                // The name and subtitle are joined with a space, and a null or blank subtitle is
                // dropped. For example, "Core" with "Burn" gives "Core Burn", and "Core" with " "
                // gives just "Core".
                Text(
                    listOfNotNull(
                        exercise.name,
                        exercise.subtitle?.takeIf { it.isBlank().not() }
                    ).joinToString(" "),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.height(2.dp))
                // exerciseType 1 gets the challenge label. Every other type passes exercise.total
                // as the format argument of the x_minutes string.
                val label = if (exercise.exerciseType == 1)
                    "🏆 ${stringResource(R.string.txt_challenge_7x4)}"
                else
                    "⏱ ${stringResource(R.string.x_minutes, exercise.total)}"
                Text(
                    label,
                    color = ThemeColors.colors().textSecondary,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start
                )
            }

        }

    }

    @Composable
    fun StatsSection(state: HomeState, fragment: HomeFragment, modifier: Modifier) {
        // This card has no click handler, unlike the history card, and hosts WeekSectionContent
        // with 1 as its third argument.
        ScreenComponents.card(modifier.fillMaxWidth()) {
            WeekSectionContent(state, fragment, 1).Content()
        }

    }


    // ── Streak card ──
    @Composable
    fun StreakBadge(days: Int) {
        // A fixed 44dp pill that shows the given day count next to a flame. The count is printed
        // as it is, with no formatting or bounds.
        Row(
            Modifier
                .height(44.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(ThemeColors.colors().track)
                .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "🔥", fontSize = 20.sp)
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = "$days",
                color = ThemeColors.colors().titleText,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    // ── History section ──
    @Composable
    fun HistorySection(
        state: HomeState,
        fragment: HomeFragment,
        modifier: Modifier
    ) {
        // The whole card calls onOpenHistory when tapped, and hosts WeekSectionContent with 0 as
        // its third argument.
        ScreenComponents.card(modifier.fillMaxWidth(), { fragment.onOpenHistory() }) {
            WeekSectionContent(state, fragment, 0).Content()
        }
    }



    @Composable
    fun WorkoutCard(
        exercise: ExerciseItem,
        state: HomeState,
        modifier: Modifier = Modifier
            .width(290.dp)
            .height(180.dp),
        onClick: () -> Unit,
    ) {

        // Progress for an exercise missing from the map counts as 0. The total is raised to at
        // least 1, so the ratio and the days left below never divide by zero.
        val progress = state.progress.value[exercise.exerciseId] ?: 0
        val total = exercise.total.coerceAtLeast(1)


        Box(modifier
            .clip(RoundedCornerShape(24.dp))
            .clipToBounds()
            .clickable(onClick = onClick)) {

            ScreenComponents.loadImage(
                url = ScreenComponents.imageUrl(exercise),
                modifier = Modifier.fillMaxSize(),
                fallbackUrl = ScreenComponents.backgroundImageUrl(exercise)
            )

            // The thumbnail is 160dp wide and held to the bottom-end, so it sits on the side that
            // the left-to-right gradient leaves lightest.
            ScreenComponents.loadImage(
                url = ScreenComponents.thumbnailUrl(exercise),
                modifier = Modifier
                    .fillMaxHeight()
                    .width(160.dp)
                    .align(Alignment.BottomEnd),
                type = ImageView.ScaleType.FIT_END
            )
            // Darkens the left side so the white text stays readable over the image
            Box(
                Modifier
                    .fillMaxSize()
                    .background(
                        Brush.horizontalGradient(
                            0f to Color.Black.copy(alpha = 0.55f),
                            0.6f to Color.Black.copy(alpha = 0.15f),
                            1f to Color.Transparent
                        )
                    )
            )
            // The text column is limited to 62% of the card width, which keeps the name and the
            // progress bar off the thumbnail.
            Column(
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(16.dp)
                    .fillMaxWidth(0.62f)
            ) {
                Text(
                    exercise.name,
                    color = Color.White,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Text(
                    stringResource(R.string.txt_challenge_7x4),
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 13.sp
                )
                Spacer(Modifier.height(10.dp))
                // Example: progress 7 with a total of 28 gives 0.25. An exercise with a total of 0
                // is measured against 1.
                val progressRatio = progress.toFloat() / total
                ScreenComponents.highlightBox(
                    progressRatio, Modifier.fillMaxWidth(),
                    progressHeightDp = 6.dp,
                    trackColor = Color.White.copy(alpha = 0.35f)
                )

                Spacer(Modifier.height(6.dp))
                // Example: 28 - 7 gives 21 days left. Progress past the total shows 0, not a
                // negative number.
                val daysLeft = (total - progress).coerceAtLeast(0)
                Text(
                    "$daysLeft ${stringResource(R.string.txt_day_left)}",
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

}
