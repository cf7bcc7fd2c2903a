/*
 * Draws a workout-day preview screen in Jetpack Compose: a header with images, stats, an optional
 * coach-voice row and the description, then a list of action rows, then a bottom bar with the Go
 * button. PreviewScreen reads PreviewState and passes its values down to the smaller composables.
 * Each tap, long-press drag or menu choice is passed to a PreviewActivity method, so the shown
 * code holds little UI state of its own: the dropdown's open flag and the drag state inside
 * LazyListHolder. Two flags steer editing: state.ready.value controls the edit top bar, the
 * replace buttons, the overflow menu and whether Go accepts taps, while state.isReady turns on
 * long-press dragging and the drag handles and hides the warm-up and difficulty rows.
 */
package app.preview.screen

import android.widget.ImageView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.preview.PreviewActivity
import app.avatar.ThemeColors
import app.avatar.ScreenComponents
import app.exercise.ExerciseItem
import app.exercise.ActionStep

/**
 * Groups the screen's composables. Its only properties are three stored composable lambdas, which
 * let callers pass one shared lambda instance as slot content.
 */
object PreviewComposables {

    @Composable
    fun PreviewScreen(state: PreviewState, activity: PreviewActivity) {
        // A null selected day returns before anything is composed, so no bars, list or header are
        // drawn. The cast expects an ExerciseItem or null in that state.
        val plan = state.selectedDay.value as ExerciseItem? ?: return
        // The list state and coroutine scope are remembered across recompositions. They are handed
        // to LazyListHolder, which reads the list state to follow a drag.
        val lazyListState = rememberLazyListState()
        val scope = rememberCoroutineScope()
        // The holder is rebuilt only when the list state instance changes. Each reported move is
        // forwarded unchanged as (from, to) to activity.onMoveAction.
        val reorderState = remember(lazyListState) {
            LazyListHolder(lazyListState, scope) { from, to -> activity.onMoveAction(from, to) }
        }
        // A null list here means the actions have not arrived yet. In that case the list shows the
        // download placeholder instead of rows.
        @Suppress("UNCHECKED_CAST") val actions = state.items.value as ArrayList<ActionStep>?
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeColors.palette().background),
        ) {
            // While the plan is being edited, its save and reset actions sit above the list.
            if (state.ready.value) EditTopBar(plan, activity)
            // The list only scrolls while no item is being dragged.
            val scrollEnabled = reorderState.draggingIndex.value == null
            // weight(1f) lets the list take all height left between the optional edit bar above
            // and the bottom bar below. The drag detector is attached only while state.isReady is
            // true, so in other modes a long press does nothing special.
            val listModifier = Modifier.weight(1f).then(
                if (state.isReady) {
                    // pointerInput is keyed on the holder, so the gesture loop restarts whenever a
                    // new holder is created.
                    Modifier.pointerInput(reorderState) {
                        // Consuming each change keeps the drag from also reaching the list's own
                        // scroll handling. Cancel and end both call onDragEnd, so the dragging
                        // index is cleared either way and scrolling comes back.
                        detectDragGesturesAfterLongPress(
                            onDragStart = { offset -> reorderState.onDragStart(offset) },
                            onDrag = { change, dragAmount ->
                                change.consume()
                                reorderState.onDrag(dragAmount)
                            },
                            onDragEnd = { reorderState.onDragEnd() },
                            onDragCancel = { reorderState.onDragEnd() },
                        )
                    }
                } else {
                    // The plain Modifier adds nothing, leaving just the weight.
                    Modifier
                }
            )
            // The 16dp bottom padding keeps the last row clear of the bottom bar edge.
            // userScrollEnabled follows scrollEnabled above, so the list is frozen while a row is
            // dragged.
            LazyColumn(
                modifier = listModifier,
                state = lazyListState,
                contentPadding = PaddingValues(bottom = 16.dp),
                userScrollEnabled = scrollEnabled,
            ) {
                // The header is always lazy item 0. Because the optional rows below appear only
                // when state.isReady is false, and dragging needs state.isReady to be true, action
                // 0 sits at item 1 whenever a drag can start. For example, action 3 is then item
                // 4.
                item { PlanHeader(plan, state, activity) }
                // The warm-up row (its switch shows the stored setting) comes next for a day that takes warm-up
                // and cool-down, with the actions loaded and the plan not being edited (so dragging keeps i + 1).
                if (state.downloading.value && !state.isReady && actions != null) {
                    // The switch shows state.showDifficulty.value, and a tap calls
                    // activity.onToggleWarmUp. The switch flips only after that state changes.
                    item { WarmUpCoolDownRow(state.showDifficulty.value, activity::onToggleWarmUp) }
                }
                // The difficulty row follows for a stored level other than 100, under the same edit and loading rule.
                if (state.difficultyLevel.intValue != 100 && !state.isReady && actions != null) {
                    // Worked example: a stored level of 120 adds a row reading +20%, and a level
                    // of 100 adds no row.
                    item { DifficultyRow(state.difficultyLevel.intValue, activity::onResetDifficulty) }
                }
                if (actions == null) {
                    // A single placeholder item stands in for the whole list until the actions
                    // arrive.
                    item { placeholderContent() }
                } else {
                    // Rows carry no keys, so Compose tracks them by position. The row whose action
                    // index equals the holder's draggingIndex is drawn as selected.
                    itemsIndexed(actions) { index, action ->
                        ActionRow(
                            index,
                            action,
                            actions.size,
                            state.ready.value,
                            state.isReady,
                            reorderState.draggingIndex.value == index,
                            activity,
                            Modifier,
                        )
                    }
                }
            }
            // The bottom bar is outside the LazyColumn, so it stays fixed while the list scrolls.
            BottomBar(state, activity)
        }
    }

    /**
     * Used as the only list item while the actions list is null.
     */
    val placeholderContent: @Composable () -> Unit = {
        DownloadPlaceholder()
    }

    /**
     * Text slot for the reset entry in PlanHeader's overflow menu.
     */
    val labelContent: @Composable () -> Unit = {
        Text(text = stringResource(R.string.txt_reset))
    }

    /**
     * Used as the IconButton content in DifficultyRow. It draws a single hint-coloured glyph and
     * no spacing.
     */
    val spacerContent: @Composable () -> Unit = {
        Text(
            text = "\u203a",
            color = ThemeColors.palette().hint,
            fontSize = 22.sp,
        )
    }

    /**
     * A text button for the edit top bar. Clipping comes before clickable, so the ripple stays
     * inside the rounded shape. Padding comes after clickable, so the whole padded area takes
     * taps.
     */
    @Composable
    fun HeaderAction(text: String, onClick: () -> Unit) {
        Text(
            text = text.uppercase(),
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = Color.White,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }

    @Composable
    fun BottomBar(state: PreviewState, activity: PreviewActivity) {
        // The bar fill is animated over 300 ms from state.difficulty, clamped into 0..1 before
        // animating. For example, 1.4 becomes 1.0 and -0.2 becomes 0.0. The result is used below
        // as the inner bar's width fraction.
        val progress by animateFloatAsState(
            targetValue = state.difficulty.floatValue.coerceIn(0.0f, 1.0f),
            animationSpec = tween(300),
            label = "go",
        )
        // navigationBarsPadding keeps the buttons above the system navigation bar, while the
        // surface colour still reaches the screen edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.palette().surface)
                .navigationBarsPadding(),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The restart button appears only while state.loading.value is true. It calls
                // activity.onStartOver, and the spacer keeps it 10dp from the Go button.
                if (state.loading.value) {
                    Text(
                        text = "\u21ba " + stringResource(R.string.ch_restart),
                        modifier = Modifier
                            .clip(RoundedCornerShape(26.dp))
                            .border(1.5.dp, ThemeColors.palette().primary, RoundedCornerShape(26.dp))
                            .clickable(onClick = activity::onStartOver)
                            .padding(horizontal = 18.dp, vertical = 15.dp),
                        color = ThemeColors.palette().primary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(Modifier.width(10.dp))
                }

                // The Go button takes whatever width the optional restart button leaves. It
                // ignores taps while the plan is being edited.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(54.dp)
                        .clip(RoundedCornerShape(27.dp))
                        .background(ThemeColors.buttonBrush())
                        .clickable(enabled = !state.ready.value, onClick = activity::onGo),
                    contentAlignment = Alignment.Center,
                ) {
                    // The thin progress track is drawn only for the CONTINUE and DOWNLOADING
                    // states. It is aligned to the bottom of the button, 28dp in from each side.
                    val goState = state.workoutMode
                    if (goState.value == GoButtonState.CONTINUE || goState.value == GoButtonState.DOWNLOADING) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(start = 28.dp, end = 28.dp, bottom = 7.dp)
                                .fillMaxWidth()
                                .height(4.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(Color.White.copy(alpha = 0.3f)),
                        ) {
                            // This box fills progress times the track width. With progress 0.5, it
                            // covers half the track.
                            Box(
                                Modifier
                                    .fillMaxHeight()
                                    .fillMaxWidth(progress)
                                    .background(Color.White)
                            )
                        }
                    }
                    // The prefix is chosen by the enum's ordinal, not its name. Ordinals 2 and 3
                    // share one prefix, 4 gets another, and all others get none. Reordering
                    // GoButtonState's constants changes which state shows which prefix.
                    val icon = when (goState.value.ordinal) {
                        2, 3 -> "\u2b07 "
                        4 -> "\u21bb "
                        else -> ""
                    }
                    // The label is state.title in upper case, cut to one line.
                    Text(
                        text = icon + state.title.value.uppercase(),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                    )
                }
            }

            // state.errorMessage holds an Android View, or null. The factory hands back that same
            // view when this AndroidView enters composition. While the node stays in composition,
            // the factory does not run again for a different view.
            val errorMessage = state.errorMessage.value as android.view.View?
            if (errorMessage != null) {
                AndroidView(
                    factory = { errorMessage },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }

    /**
     * The whole row is not clickable, so only the trailing IconButton calls onClick. PreviewScreen
     * passes activity::onResetDifficulty.
     */
    @Composable
    fun DifficultyRow(difficulty: Int, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 5.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(18.dp))
                .background(ThemeColors.palette().card)
                .padding(start = 14.dp, top = 10.dp, end = 4.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "\ud83c\udf9a\ufe0f", fontSize = 22.sp)
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.pv_difficulty_title),
                    color = ThemeColors.palette().title,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The level is shown as its offset from 100, with a plus sign added only above
                // 100. For example, 130 gives +30%, 85 gives -15% from the minus in the number
                // itself, and 100 would give 0%.
                Text(
                    text = stringResource(
                        R.string.pv_difficulty_sub,
                        "${if (difficulty > 100) "+" else ""}${difficulty - 100}%",
                    ),
                    color = ThemeColors.palette().subtitle,
                    fontSize = 12.sp,
                )
            }
            IconButton(onClick = onClick, content = spacerContent)
        }
    }

    /**
     * Shown when the action list is null: an icon over the download label, centred with 32dp
     * padding.
     */
    @Composable
    fun DownloadPlaceholder() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = "\u2601\ufe0f", fontSize = 44.sp)
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.download),
                color = ThemeColors.palette().subtitle,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }

    /**
     * Shown only while state.ready.value is true. It sits above the list and takes the status-bar
     * inset itself, because it is the topmost element then.
     */
    @Composable
    fun EditTopBar(plan: ExerciseItem, activity: PreviewActivity) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeColors.palette().primary)
                .statusBarsPadding(),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null exercise name shows as empty text. A long name is cut to one ellipsized
                // line, so the two actions on the right keep their room.
                Text(
                    text = plan.exerciseName ?: "",
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 14.dp),
                    color = Color.White,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Reset here calls the same activity.onResetPlan as the overflow menu item in
                // PlanHeader.
                HeaderAction(stringResource(R.string.txt_reset), activity::onResetPlan)
                HeaderAction(stringResource(R.string.save), activity::onSave)
            }
            Text(
                text = "\u2261  " + stringResource(R.string.txt_edit),
                modifier = Modifier.padding(start = 16.dp, bottom = 10.dp),
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 13.sp,
            )
        }
    }

    /**
     * The ImageView is created once by the factory. update sets the current drawable on each
     * change. produceState starts at null and relaunches the loader whenever actionId, planId or
     * variant changes. Until the first load returns, the view gets a null drawable.
     */
    @Composable
    fun ActionAnimation(actionId: Int, planId: Int, variant: Int, modifier: Modifier) {
        val context = LocalContext.current
        // The load runs in the produceState coroutine, so the loader's work happens outside
        // composition.
        val animation by produceState<android.graphics.drawable.Drawable?>(null, actionId, planId, variant) {
            value = ActionAnimationLoader.load(context, actionId, planId, variant)
        }
        AndroidView(
            factory = { ImageView(it) },
            modifier = modifier,
            update = { view -> view.setImageDrawable(animation) },
        )
    }

    /**
     * index is the action's position in the list and is passed back to the activity for click and
     * replace. total is received but not read in this body. editable follows state.ready.value,
     * showHandle follows state.isReady, and selected marks the dragged row.
     */
    @Composable
    fun ActionRow(
        index: Int,
        action: ActionStep,
        total: Int,
        editable: Boolean,
        showHandle: Boolean,
        selected: Boolean,
        activity: PreviewActivity,
        modifier: Modifier,
    ) {
        // The exercise details are looked up by action.sequence in the activity's workout plan. A
        // null plan, or a missing entry, leaves the name blank.
        val exercise = activity.workoutPlan?.let { it.itemInfo[action.sequence] }
        // Modifier order matters here. The shadow comes before the clip, so it draws outside the
        // rounded card. The border is added only when selected. clickable sits inside the clip, so
        // the ripple is rounded. The final 8dp padding is inner spacing, and taps there still
        // count.
        Row(
            modifier = modifier
                .padding(horizontal = 16.dp, vertical = 5.dp)
                .fillMaxWidth()
                .shadow(if (selected) 10.dp else 2.dp, RoundedCornerShape(18.dp))
                .clip(RoundedCornerShape(18.dp))
                .background(ThemeColors.palette().surface)
                .then(
                    if (selected) {
                        Modifier.border(2.dp, ThemeColors.palette().primary, RoundedCornerShape(18.dp))
                    } else {
                        Modifier
                    }
                )
                .clickable { activity.onActionClick(index) }
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(76.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(ThemeColors.palette().card.copy(alpha = 0.5f)),
            ) {
                // The animation is keyed by the action's sequence, the program version (0 when
                // there is no program) and the application's discoverCategory. A change in any of
                // these reloads it.
                ActionAnimation(
                    action.sequence,
                    activity.program?.version ?: 0,
                    FitnessApplication.instance.discoverCategory,
                    Modifier.fillMaxSize(),
                )
            }
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                // extraCount 1 labels the step as warm-up and 2 as cool-down. Any other value
                // shows no label and no extra spacer.
                val labelRes = when (action.extraCount) {
                    1 -> R.string.pv_warm_up
                    2 -> R.string.pv_cool_down
                    else -> null
                }
                if (labelRes != null) {
                    Text(
                        text = stringResource(labelRes).uppercase(),
                        color = ThemeColors.palette().hint,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.5.sp,
                    )
                    Spacer(Modifier.height(2.dp))
                }
                Text(
                    text = exercise?.getName() ?: "",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Spacer(Modifier.height(4.dp))
                // Timed steps show mm:ss, counted steps show a repetition count.
                val amount = if (action.getLabel().equals("s", ignoreCase = true)) {
                    String.format("%02d:%02d", action.duration / 60, action.duration % 60)
                } else {
                    "x " + action.duration
                }
                // The icon prefix uses the same timed-or-counted test as the amount, so the two
                // always agree.
                Text(
                    text = (if (action.getLabel().equals("s", ignoreCase = true)) "\u23f1 " else "\ud83d\udd01 ") + amount,
                    color = ThemeColors.palette().primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // In edit mode the row gets a replace button, which calls activity.onReplaceAction
            // with this row's index. The drag handle is drawn only when dragging is also enabled.
            // Outside edit mode a plain chevron-style glyph is shown instead.
            if (editable) {
                Text(
                    text = "\u21c4",
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable { activity.onReplaceAction(index) }
                        .padding(10.dp),
                    color = ThemeColors.palette().primary,
                    fontSize = 20.sp,
                )
                if (showHandle) {
                    Text(
                        text = "\u2261",
                        modifier = Modifier.padding(horizontal = 6.dp),
                        color = ThemeColors.palette().hint,
                        fontSize = 24.sp,
                    )
                }
            } else {
                Text(
                    text = "\u203a",
                    modifier = Modifier.padding(horizontal = 6.dp),
                    color = ThemeColors.palette().hint,
                    fontSize = 26.sp,
                )
            }
        }
    }

    /**
     * menuExpanded is remembered inside the header item, so the open or closed menu state belongs
     * to this composition of the header.
     */
    @Composable
    fun PlanHeader(plan: ExerciseItem, state: PreviewState, activity: PreviewActivity) {
        val menuExpanded = remember { mutableStateOf(false) }
        Column {
            // Layers are drawn in order: the cover image (with a fallback URL), the thumbnail
            // aligned to the end below a 40dp top inset, a gradient over both images, then the
            // buttons and title on top. The fixed 280dp height and the clip keep all of them
            // inside the rounded bottom corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(280.dp)
                    .clip(RoundedCornerShape(bottomStart = 28.dp, bottomEnd = 28.dp))
                    .clipToBounds(),
            ) {
                ScreenComponents.loadImage(
                    ScreenComponents.imageUrl(plan),
                    Modifier.fillMaxSize(),
                    fallbackUrl = ScreenComponents.backgroundImageUrl(plan),
                )
                ScreenComponents.loadImage(
                    ScreenComponents.thumbnailUrl(plan),
                    Modifier.fillMaxSize().padding(top = 40.dp),
                    type = ImageView.ScaleType.FIT_END,
                )
                // The gradient darkens the top behind the buttons, stays clear at 35% of the
                // height, and ends in a strong tint at the bottom, behind the title.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                0.0f to Color(0x55000000),
                                0.35f to Color.Transparent,
                                1.0f to Color(0xE6880E4F),
                            )
                        )
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The top row takes the status-bar inset itself, because the header image runs
                    // under the status bar.
                    CircleIconButton("\u2190", activity::onBack)
                    Spacer(Modifier.weight(1f))
                    // Editing the day starts here; it ends with save (or back, which saves).
                    if (!state.ready.value) CircleIconButton("\u270e", activity::onEdit)
                    // The audio button is shown in both modes. The edit button and the overflow
                    // menu swap places depending on state.ready.value.
                    CircleIconButton("\ud83d\udd0a", activity::onAudio)
                    if (state.ready.value) {
                        Box {
                            CircleIconButton("\u22ee") { menuExpanded.value = true }
                            DropdownMenu(
                                expanded = menuExpanded.value,
                                onDismissRequest = { menuExpanded.value = false },
                            ) {
                                // The menu is closed before activity.onResetPlan is called, so it
                                // does not stay open after the reset.
                                DropdownMenuItem(
                                    text = labelContent,
                                    onClick = {
                                        menuExpanded.value = false
                                        activity.onResetPlan()
                                    },
                                )
                            }
                        }
                    }
                }
                // The title block is limited to 72% of the width, which keeps it off the
                // end-aligned thumbnail.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth(0.72f)
                        .padding(18.dp),
                ) {
                    // The chip shows state.searchQuery as it is. An empty string hides both the
                    // chip and its spacer.
                    val tag = state.searchQuery
                    if (tag.value.isNotEmpty()) {
                        Text(
                            text = tag.value,
                            modifier = Modifier
                                .clip(RoundedCornerShape(50))
                                .background(Color.White.copy(alpha = 0.22f))
                                .padding(horizontal = 12.dp, vertical = 4.dp),
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        Spacer(Modifier.height(8.dp))
                    }
                    Text(
                        text = plan.exerciseName ?: "",
                        color = Color.White,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 30.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }

            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 14.dp)
                    .fillMaxWidth()
                    .shadow(
                        4.dp,
                        RoundedCornerShape(20.dp),
                        ambientColor = ThemeColors.palette().primary.copy(alpha = 0.15f),
                        spotColor = ThemeColors.palette().primary.copy(alpha = 0.15f),
                    )
                    .clip(RoundedCornerShape(20.dp))
                    .background(ThemeColors.palette().surface)
                    .padding(vertical = 14.dp),
            ) {
                // The three stats share the row's width equally. The minutes figure comes from
                // state.scrollIndex and the kcal figure from state.scrollOffset. The exercise
                // count is the size of state.items, or 0 when the list is null.
                StatItem(
                    "\u23f1",
                    state.scrollIndex.intValue.toString(),
                    stringResource(R.string.minutes),
                    Modifier.weight(1f),
                )
                val actions = state.items.value
                StatItem(
                    "\ud83c\udfcb\ufe0f",
                    (actions?.size ?: 0).toString(),
                    stringResource(R.string.txt_exercises),
                    Modifier.weight(1f),
                )
                StatItem("\ud83d\udd25", state.scrollOffset.intValue.toString(), "kcal", Modifier.weight(1f))
            }

            // The coach-voice row appears only when a voice name is set. Tapping anywhere on it
            // calls activity.onCoachVoice.
            val coachVoice = state.coachVoiceName.value
            if (coachVoice != null) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 14.dp, end = 16.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(ThemeColors.palette().surface)
                        .clickable(onClick = activity::onCoachVoice)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.coach_voice),
                        modifier = Modifier.weight(1f),
                        color = ThemeColors.palette().subtitle,
                        fontSize = 14.sp,
                    )
                    Text(
                        text = coachVoice,
                        modifier = Modifier.weight(1f),
                        color = ThemeColors.palette().primary,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Text(
                        text = " \u203a",
                        color = ThemeColors.palette().subtitle,
                        fontSize = 22.sp,
                    )
                }
            }

            // A null, empty or whitespace-only description hides the paragraph entirely.
            val description = plan.description?.takeIf { it.isNotBlank() }
            if (description != null) {
                Text(
                    text = description,
                    modifier = Modifier.padding(start = 18.dp, top = 12.dp, end = 18.dp),
                    color = ThemeColors.palette().subtitle,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                )
            }

            // This heading ends the header item. The action rows that follow it are separate lazy
            // items.
            Text(
                text = stringResource(R.string.txt_exercises),
                modifier = Modifier.padding(start = 16.dp, top = 18.dp, bottom = 6.dp),
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }

    /**
     * The 4dp padding comes before the size and clip. The visible circle is therefore 42dp inside
     * a 50dp footprint, and only the circle takes taps.
     */
    @Composable
    fun CircleIconButton(text: String, onClick: () -> Unit) {
        Box(
            modifier = Modifier
                .padding(4.dp)
                .size(42.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.25f))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = text,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }

    /**
     * The unit line is held to one line, so long localized units do not push the three stat
     * columns out of line.
     */
    @Composable
    fun StatItem(icon: String, value: String, unit: String, modifier: Modifier) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = icon, fontSize = 18.sp)
            Text(text = value, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            Text(
                text = unit,
                color = ThemeColors.palette().subtitle,
                fontSize = 12.sp,
                maxLines = 1,
            )
        }
    }

    /**
     * Both the row's click and the switch call the same onClick. The switch drops its new value,
     * so its look changes only when the caller's checked value changes.
     */
    @Composable
    fun WarmUpCoolDownRow(checked: Boolean, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 5.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(18.dp))
                .background(ThemeColors.palette().card)
                .clickable(onClick = onClick)
                .padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = "\ud83e\uddd8", fontSize = 22.sp)
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.pv_warm_up_cool_down),
                    color = ThemeColors.palette().title,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = stringResource(R.string.pv_warm_up_cool_down_sub),
                    color = ThemeColors.palette().subtitle,
                    fontSize = 12.sp,
                )
            }
            // Only the checked colours are overridden. The unchecked look keeps the Material
            // defaults.
            Switch(
                checked = checked,
                onCheckedChange = { onClick() },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = ThemeColors.palette().primary,
                    checkedBorderColor = Color.Transparent,
                ),
            )
        }
    }
}
