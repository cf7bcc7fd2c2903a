/*
 * Renders the explore screen of workout programs in Jetpack Compose and also holds assorted view
 * and image helpers. exploreScreen draws searchHeader and then picks a layout for each
 * ExploreSection from the ordinal of its SectionType: heroCard, groupGrid with groupCard, a
 * LazyRow fed by SectionRowContent, or a column of programRow. programCard and premiumCrown render
 * single programs. Click handlers are created under remember per key, and they open groups,
 * programs, the search screen or a section's list through the fragment. The remaining functions
 * convert a Drawable to a sized Bitmap by Coil's size rules, log only when Log.isLoggable allows
 * it, build two vector icons on first call and cache them in b and c, and adjust TextView metrics
 * with API-level fallbacks.
 */
@file:JvmName("c_2")

package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.os.StrictMode
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.ActionMode
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.util.Preconditions
import app.avatar.ScreenComponents as ExploreWidgets
import app.avatar.ThemeColors as AppColors
import app.diet.ScreenActionFunction as SearchClickReference
import app.exercise.ExerciseCategory as ProgramGroup
import app.exercise.ExerciseItem as ProgramObject
import app.explore.BodyHotspot as SectionType
import app.explore.CategoryClickAction as OpenGroupAction
import app.explore.ExploreItemContent as ProgramRowContent
import app.explore.ExploreSection
import app.explore.LazyListBuilder as SectionRowContent
import app.explore.OpenCourseAction as OpenProgramAction
import explore.SectionMoreAction
import java.util.Locale
import java.util.concurrent.Callable
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.explore.ExploreFragment
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.core.widget.TextViewCompat
import androidx.core.text.PrecomputedTextCompat
import coil.decode.DecodeUtils
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size as CoilSize
import coil.size.pxOrElse
import kotlin.math.roundToInt

@JvmField
var a: ImageVector? = null

// Cached "Rounded.AccessibilityNew" icon.
@JvmField
var b: ImageVector? = null

// Cached "Rounded.MusicNote" icon.
@JvmField
var c: ImageVector? = null

/**
 * Returns whatever TextViewCompat produces for this view and callback;
 * unwrapSelectionActionModeCallback reverses it.
 */
fun wrapSelectionActionModeCallback(callback: ActionMode.Callback?, view: TextView): ActionMode.Callback? {
    return TextViewCompat.wrapCustomSelectionActionModeCallback(view, callback)
}

// Program card: cover images, optional crown, duration chip, title and level.
@Composable
fun programCard(program: ProgramObject, isPremium: Boolean, onClick: () -> Unit) {
    // base and rectangle are plain aliases; the card's rounded look comes from clip, not from the
    // shape passed to background.
    val base = Modifier
    val rectangle = RectangleShape
    val cardColor = AppColors.current().cardBackground
    val chipRadius = 10f
    // Clip comes before background and clickable, so both the fill and the press ripple stay
    // inside the 20 dp corners; the card width is fixed at 170 dp.
    Column(base.width(170.dp).clip(RoundedCornerShape(20.dp)).background(cardColor, rectangle).clickable(onClick = onClick)) {
        Box(base.fillMaxWidth(1.0f).height(150.dp).clipToBounds()) {
            val fill = Modifier.fillMaxSize()
            // Later children draw on top: the full image (with backgroundImageUrl as fallback)
            // fills the box first, the thumbnail is laid over it aligned to the end, then come the
            // crown and the duration chip.
            ExploreWidgets.loadImage(ExploreWidgets.imageUrl(program), fill, fallbackUrl = ExploreWidgets.backgroundImageUrl(program))
            ExploreWidgets.loadImage(ExploreWidgets.thumbnailUrl(program), fill, ImageView.ScaleType.FIT_END)
            // Aligned to the top end; premiumCrown decides whether anything is drawn.
            premiumCrown(program, isPremium, base.align(Alignment.TopEnd))
            // The escaped symbol, a space, the duration and an apostrophe; a duration of 15 gives
            // the symbol followed by " 15'".
            val durationText = "\u23f1 " + program.getDuration() + "'"
            val inset = 8f
            // The first padding acts as an 8 dp margin from the corner, then clip and a
            // translucent black fill, then the inner 8 by 3 dp padding around the text.
            Text(
                durationText,
                base.align(Alignment.BottomStart).padding(inset.dp).clip(RoundedCornerShape(chipRadius.dp))
                    .background(Color.Black.copy(alpha = 0.45f), rectangle).padding(horizontal = inset.dp, vertical = 3.dp),
                color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold
            )
        }
        // chipRadius doubles here as the 10 dp vertical padding.
        Column(base.padding(horizontal = 12.dp, vertical = chipRadius.dp)) {
            val title = program.getExerciseName()
            val subtitle = program.getSubtitle()
            // Title and non-blank subtitle joined by a space.
            val heading = listOfNotNull(title, if (subtitle == null || subtitle.isBlank()) null else subtitle).joinToString(" ")
            // The fixed 36 dp height equals two 18 sp lines at default font scale, so cards line
            // up whether the heading takes one line or two; title "Yoga" with subtitle "Flow"
            // gives "Yoga Flow", and with subtitle "  " gives "Yoga".
            Text(
                heading, base.height(36.dp), fontSize = 15.sp, fontWeight = FontWeight.Bold, lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 2
            )
            // levelStringRes maps the level number; 2 gives the intermediate string and 0 falls to
            // any_level.
            Text(
                stringResource(levelStringRes(program.getLevel())), color = AppColors.current().accent, fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

// Grid of program groups, two cards per row.
@Composable
fun groupGrid(groups: List<*>, fragment: ExploreFragment) {
    val spacing = 12f
    // The same 12 dp spacing applies between rows and between the two cards of a row.
    Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(spacing.dp)) {
        // chunked(2) splits 5 groups into rows of 2, 2 and 1.
        for (row in groups.chunked(2)) {
            Row(horizontalArrangement = Arrangement.spacedBy(spacing.dp), verticalAlignment = Alignment.Top) {
                for (item in row) {
                    // Each element must be a ProgramGroup; anything else throws
                    // ClassCastException.
                    val group = item as ProgramGroup
                    // OpenGroupAction takes 1 here and 0 in heroCard; the int is the only difference
                    // between the two call sites.
                    val onClick = remember(fragment, group) { OpenGroupAction(fragment, group, 1) }
                    // weight(1) gives each card an equal share of the row after spacing.
                    groupCard(group, Modifier.weight(1.0f), onClick)
                }
                // A lone card in the last row keeps half the width.
                if (row.size == 1) {
                    Spacer(Modifier.weight(1.0f))
                }
            }
        }
    }
}

// Program group card with a gradient, name and workout count.
@Composable
fun groupCard(group: ProgramGroup, modifier: Modifier, onClick: () -> Unit) {
    // The group's items must not be empty, because its first program supplies both images.
    val program = group.items.get(0) as ProgramObject
    // Height is fixed at 150 dp; width comes from the caller's modifier, such as the weight set in
    // groupGrid.
    Box(modifier.height(150.dp).clip(RoundedCornerShape(22.dp)).clipToBounds().clickable(onClick = onClick)) {
        val base = Modifier
        val fill = Modifier.fillMaxSize()
        // Same two-layer image stack as programCard, taken from the group's first program.
        ExploreWidgets.loadImage(ExploreWidgets.imageUrl(program), fill, fallbackUrl = ExploreWidgets.backgroundImageUrl(program))
        ExploreWidgets.loadImage(ExploreWidgets.thumbnailUrl(program), fill, ImageView.ScaleType.FIT_END)
        // Transparent down to 35 % of the height, then darkening to 65 % black at the bottom
        // behind the white text.
        Box(fill.background(Brush.verticalGradient(0.35f to Color.Transparent, 1.0f to Color.Black.copy(alpha = 0.65f))))
        Column(base.align(Alignment.BottomStart).padding(12.dp)) {
            Text(
                group.name, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 19.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 2
            )
            // The count is the total of the group's items; 4 items with a "Workout" string reads
            // "4 workout".
            val count = group.items.size
            val label = stringResource(R.string.txt_workout).lowercase(Locale.ROOT)
            Text("$count $label", color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp)
        }
    }
}

// Explore screen: header followed by one block per section.
@Composable
fun exploreScreen(sections: List<*>, isPremium: Boolean, fragment: ExploreFragment) {
    // The whole screen scrolls as one Column, so every section is composed up front rather than
    // lazily; the 28 dp bottom padding belongs to the scrolled content.
    Column(
        Modifier.fillMaxSize().background(AppColors.current().screenBackground, RectangleShape)
            .verticalScroll(rememberScrollState()).padding(bottom = 28.dp)
    ) {
        // The header is the first child, so it scrolls away with the sections.
        searchHeader(fragment)
        for (item in sections) {
            // Each element must be an ExploreSection, or the cast throws.
            val section = item as ExploreSection
            val title = section.title
            val type = section.item
            // The key joins the title with the type's string form, tying each block's remembered
            // actions to that pair rather than to its position in the list.
            key(title + type) {
                val base = Modifier
                Column(base.padding(top = 20.dp)) {
                    val horizontal = 16f
                    val programs = section.items
                    // The check reads section.items even for layouts that draw categories; a HERO
                    // section with items therefore gets no link, while a row or list section with
                    // items does.
                    val moreText = if (!programs.isEmpty() && type != SectionType.HERO) {
                        stringResource(R.string.explore_more)
                    } else {
                        null
                    }
                    // SectionMoreAction gets 0, the fragment and the section; it is handed to
                    // labeledRow even when moreText is null.
                    val onMore = remember(fragment, section) { SectionMoreAction(0, fragment, section) }
                    // labeledRow receives the title, the 16 dp side padding, the optional link
                    // text and the action.
                    ExploreWidgets.labeledRow(section.title, base.padding(horizontal = horizontal.dp), moreText, onMore)
                    val subtitle = section.subtitle
                    // A null subtitle adds nothing; otherwise it is capped at two ellipsized
                    // lines.
                    if (subtitle != null) {
                        Text(
                            subtitle, base.padding(start = horizontal.dp, top = 2.dp, end = horizontal.dp),
                            color = AppColors.current().secondaryText, fontSize = 14.sp, lineHeight = 19.sp,
                            overflow = TextOverflow.Ellipsis, maxLines = 2
                        )
                    }
                    val gap = 12f
                    // The 12 dp gap separates the header from the content and is reused as LazyRow
                    // item spacing.
                    Spacer(base.height(gap.dp))
                    // Branches follow SectionType declaration order: 0 hero card, 1 group grid, 2
                    // horizontal row, 3 vertical list. Reordering the constants changes each section's
                    // layout.
                    val groups = section.categories
                    when (type.ordinal) {
                        0 -> {
                            // Hero card for the first group, if any.
                            val hero = groups.firstOrNull()
                            if (hero != null) {
                                heroCard(hero, fragment, base.padding(horizontal = horizontal.dp))
                            }
                        }
                        // Two categories yield one grid row of two cards; three yield a full row
                        // plus a half-width one.
                        1 -> groupGrid(groups, fragment)
                        2 -> {
                            // Horizontally scrolling row; its content also depends on isPremium.
                            val rowContent = remember(fragment, section, isPremium) {
                                // SectionRowContent builds the LazyRow items from the section,
                                // fragment and isPremium, with 0 as its first argument.
                                SectionRowContent(0, section, fragment, isPremium)
                            }
                            // contentPadding insets the first and last items by 16 dp while
                            // letting scrolled items reach the screen edges.
                            LazyRow(
                                contentPadding = PaddingValues(horizontal = horizontal.dp),
                                horizontalArrangement = Arrangement.spacedBy(gap.dp), content = rowContent
                            )
                        }
                        3 -> {
                            // Vertical list of program rows.
                            Column(
                                base.padding(horizontal = horizontal.dp), verticalArrangement = Arrangement.spacedBy(10.dp)
                            ) {
                                for (entry in programs) {
                                    val program = entry as ProgramObject
                                    // One remembered OpenProgramAction per program, keyed on
                                    // fragment and program.
                                    val onProgram = remember(fragment, program) { OpenProgramAction(fragment, program, 0) }
                                    programRow(program, isPremium, onProgram)
                                }
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}

// Large hero card with a "hot" badge, group name and up to three level chips.
@Composable
fun heroCard(group: ProgramGroup, fragment: ExploreFragment, modifier: Modifier) {
    // As in groupCard, the first item supplies the images, so an empty item list throws.
    val program = group.items.get(0) as ProgramObject
    // The third argument is 0 here, against 1 in groupGrid.
    val onClick = remember(fragment, group) { OpenGroupAction(fragment, group, 0) }
    Box(
        modifier.fillMaxWidth(1.0f).height(210.dp).clip(RoundedCornerShape(26.dp)).clipToBounds()
            .clickable(onClick = onClick)
    ) {
        val base = Modifier
        val fill = Modifier.fillMaxSize()
        ExploreWidgets.loadImage(ExploreWidgets.imageUrl(program), fill, fallbackUrl = ExploreWidgets.backgroundImageUrl(program))
        // The thumbnail is 190 dp wide and full height, pinned to the bottom end instead of
        // filling the card.
        ExploreWidgets.loadImage(
            ExploreWidgets.thumbnailUrl(program), base.fillMaxHeight(1.0f).width(190.dp).align(Alignment.BottomEnd),
            ImageView.ScaleType.FIT_END
        )
        // The gradient runs from 60 % black at the start to 10 % at 65 % of the width and clear at
        // the end, so the left-hand text stays legible over the image.
        Box(
            fill.background(
                Brush.horizontalGradient(
                    0.0f to Color.Black.copy(alpha = 0.6f), 0.65f to Color.Black.copy(alpha = 0.1f),
                    1.0f to Color.Transparent
                )
            )
        )
        // Uppercased with Locale.ROOT, just as the label in groupCard is lowercased.
        val hotLabel = stringResource(R.string.explore_tag_hot).uppercase(Locale.ROOT)
        // The escaped symbol, a space, then the uppercased label.
        val badgeText = "\ud83d\udd25 " + hotLabel
        val badgeRadius = 10f
        val badgeVertical = 4f
        // No alignment is set, so the badge sits at the top start, 14 dp in.
        Text(
            badgeText,
            base.padding(14.dp).clip(RoundedCornerShape(badgeRadius.dp)).background(AppColors.current().accent, RectangleShape)
                .padding(horizontal = badgeRadius.dp, vertical = badgeVertical.dp),
            color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold
        )
        // The 68 % width keeps the name and chips clear of the thumbnail on the right.
        Column(base.align(Alignment.BottomStart).padding(16.dp).fillMaxWidth(0.68f)) {
            Text(
                group.name, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 27.sp,
                overflow = TextOverflow.Ellipsis, maxLines = 2
            )
            // badgeRadius doubles as the 10 dp gap between name and chips.
            Spacer(base.height(badgeRadius.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                // take(3) turns 5 items into 3 chips and 2 items into 2; each chip shows its own
                // program's level, so equal levels repeat.
                for (entry in group.items.take(3)) {
                    val item = entry as ProgramObject
                    val chipRadius = 12f
                    // OpenProgramAction takes 1 here and 0 in the list of exploreScreen.
                    val onChip = remember(item, fragment) { OpenProgramAction(fragment, item, 1) }
                    // Clip and the 1 dp border share the 12 dp rounded shape; clickable precedes
                    // the inner padding, so the padded area is part of the tap target.
                    Text(
                        stringResource(levelStringRes(item.getLevel())),
                        base.clip(RoundedCornerShape(chipRadius.dp))
                            .border(1.dp, Color.White.copy(alpha = 0.7f), RoundedCornerShape(chipRadius.dp))
                            .clickable(onClick = onChip).padding(horizontal = 9.dp, vertical = badgeVertical.dp),
                        color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 1
                    )
                }
            }
        }
    }
}

// Full-width clickable program row.
@Composable
fun programRow(program: ProgramObject, isPremium: Boolean, onClick: () -> Unit) {
    // ProgramRowContent, built from program and isPremium, is cast to the ColumnScope content that
    // card expects; the card spans full width and also receives the click handler and 10 dp.
    ExploreWidgets.card(
        Modifier.fillMaxWidth(1.0f), onClick, 10.dp,
        ProgramRowContent(program, isPremium) as @Composable ColumnScope.() -> Unit
    )
}

// Crown badge for premium-only programs when the user is not premium.
@Composable
fun premiumCrown(program: ProgramObject, isPremium: Boolean, modifier: Modifier) {
    // getPremium() of 1 with isPremium false shows the crown; isPremium true, or any other
    // getPremium() value such as 0, draws nothing.
    if (program.getPremium() == 1 && !isPremium) {
        // An 8 dp margin, a circular clip, a 90 % white fill, then 6 by 3 dp padding around the
        // glyph.
        Text(
            "\ud83d\udc51",
            modifier.padding(8.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.9f), RectangleShape)
                .padding(horizontal = 6.dp, vertical = 3.dp),
            fontSize = 13.sp
        )
    }
}

// Screen title and search bar.
@Composable
fun searchHeader(fragment: ExploreFragment) {
    val base = Modifier
    Column {
        // The title text comes before the search bar inside the column.
        ExploreWidgets.sectionTitle(stringResource(R.string.training))
        // Stored after creation, so later passes reuse the same reference unless the fragment changes.
        val onSearch = remember(fragment) {
            // Builds a function reference to the fragment's onSearch and casts it to the
            // no-argument lambda clickable takes.
            val reference = SearchClickReference(0, fragment, ExploreFragment::class.java, "onSearch", "onSearch()V", 0, 1)
            reference as () -> Unit
        }
        // A 25 dp corner radius on a 50 dp tall bar gives fully round ends; the whole bar is
        // clickable and sits 16 dp in from the screen sides.
        Row(
            base.padding(horizontal = 16.dp).fillMaxWidth(1.0f).height(50.dp).clip(RoundedCornerShape(25.dp))
                .background(AppColors.current().searchBackground, RectangleShape).clickable(onClick = onSearch)
                .padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("\ud83d\udd0d", fontSize = 18.sp)
            Spacer(base.width(10.dp))
            // The hint is only text; the bar opens search through onSearch rather than accepting
            // input.
            Text(stringResource(R.string.abc_search_hint), color = AppColors.current().hintText, fontSize = 16.sp)
        }
    }
}


/**
 * Only the first count entries are checked, and the first null throws with its index: [x, null, y]
 * with count 3 gives "at index 1". Count 0 checks nothing, and a count above the array size throws
 * ArrayIndexOutOfBoundsException.
 */
fun checkElementsNotNull(count: Int, values: Array<Any?>) {
    for (index in 0 until count) {
        if (values[index] == null) {
            throw NullPointerException(StringBuilder(20).append("at index ").append(index).toString())
        }
    }
}

/**
 * Renders a Drawable into a Bitmap sized by Coil's rules for the target size and scale. A
 * BitmapDrawable comes back untouched when its bitmap already has the wanted config and either
 * allowAnySize is set or its size needs no scaling; otherwise the drawable is drawn into a new
 * bitmap.
 */
fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config?, size: CoilSize, scale: Scale, allowAnySize: Boolean): Bitmap {
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // The wanted config is config itself, or ARGB_8888 when config is null or HARDWARE.
        if (bitmap.config
            == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)
        ) {
            if (allowAnySize) {
                return bitmap
            }
            val width = bitmap.width
            val height = bitmap.height
            val original = CoilSize.ORIGINAL
            // Size ORIGINAL targets the bitmap's own size, giving a multiplier of 1.0; undefined
            // dimensions come from toPx.
            if (DecodeUtils.computeSizeMultiplier(
                    width, height, if (size == original) bitmap.width else toPx(size.width, scale),
                    if (size == original) bitmap.height else toPx(size.height, scale), scale
                ) == 1.0
            ) {
                return bitmap
            }
        }
    }
    // mutate() gives a drawable whose state is not shared with others from the same source; all
    // later steps work on it.
    val mutated = drawable.mutate()
    val defaultConfig = if (Build.VERSION.SDK_INT >= 26) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888
    val isBitmapDrawable = mutated is BitmapDrawable
    val widthDrawable: BitmapDrawable? = if (isBitmapDrawable) mutated as BitmapDrawable else null
    val widthBitmap = widthDrawable?.bitmap
    // Size comes from the bitmap's pixels for a BitmapDrawable, else from the intrinsic size; 0 or
    // less, as with drawables that report -1, becomes 512.
    var width = if (widthBitmap != null) widthBitmap.width else mutated.intrinsicWidth
    var height = 512
    if (width <= 0) {
        width = 512
    }
    val heightDrawable: BitmapDrawable? = if (isBitmapDrawable) mutated as BitmapDrawable else null
    val heightBitmap = heightDrawable?.bitmap
    val intrinsicHeight = if (heightBitmap != null) heightBitmap.height else mutated.intrinsicHeight
    if (intrinsicHeight > 0) {
        height = intrinsicHeight
    }
    val original = CoilSize.ORIGINAL
    // For a 1000 by 500 drawable and a 200 by 200 target, FIT takes the smaller ratio 0.2 and
    // yields 200 by 100, while FILL takes the larger 0.4 and yields 400 by 200.
    val multiplier = DecodeUtils.computeSizeMultiplier(
        width, height, if (size == original) width else toPx(size.width, scale),
        if (size == original) height else toPx(size.height, scale), scale
    )
    val scaledWidth = (width * multiplier).roundToInt()
    val scaledHeight = (multiplier * height).roundToInt()
    // Null or HARDWARE becomes ARGB_8888, because a Canvas cannot draw into a hardware bitmap.
    val result = Bitmap.createBitmap(
        scaledWidth, scaledHeight,
        if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
    )
    // Bounds are saved, set to the output size for drawing, then restored, so the drawable keeps
    // its own layout afterwards.
    val bounds: Rect = mutated.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    mutated.setBounds(0, 0, scaledWidth, scaledHeight)
    mutated.draw(Canvas(result))
    mutated.setBounds(left, top, right, bottom)
    return result
}

// A dimension in pixels; an undefined one is the extreme that the scale makes neutral.
private fun toPx(dimension: Dimension, scale: Scale): Int =
    dimension.pxOrElse { if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE }

/**
 * Level 3 is Log.DEBUG; the message is formatted only when that level is enabled for "TRuntime."
 * plus the tag, with argument as the single format argument.
 */
fun logDebug(argument: Any?, tag: String, format: String) {
    val fullTag = "TRuntime." + tag
    if (Log.isLoggable(fullTag, 3)) {
        Log.d(fullTag, String.format(format, argument))
    }
}

/**
 * Level 6 is Log.ERROR; a null error logs just the message.
 */
fun logError(error: Exception?, tag: String, message: String?) {
    val fullTag = "TRuntime." + tag
    if (Log.isLoggable(fullTag, 6)) {
        Log.e(fullTag, message, error)
    }
}

/**
 * Returns the vector cached in b when present; otherwise builds it on a 24 by 24 viewport, filled
 * black with the non-zero rule, stores it in b and returns it.
 */
fun accessibilityNewIcon(): ImageVector {
    val cached = b
    if (cached != null) {
        return cached
    }
    val builder = ImageVector.Builder("Rounded.AccessibilityNew", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
    val fillType = PathFillType.NonZero
    val fill = SolidColor(Color.Black)
    val path = PathBuilder()
    // The first subpath traces arms and body with relative curves.
    path.moveTo(20.75f, 6.99f)
    path.curveToRelative(-0.14f, -0.55f, -0.69f, -0.87f, -1.24f, -0.75f)
    path.curveToRelative(-2.38f, 0.53f, -5.03f, 0.76f, -7.51f, 0.76f)
    path.reflectiveCurveToRelative(-5.13f, -0.23f, -7.51f, -0.76f)
    path.curveToRelative(-0.55f, -0.12f, -1.1f, 0.2f, -1.24f, 0.75f)
    path.curveToRelative(-0.14f, 0.56f, 0.2f, 1.13f, 0.75f, 1.26f)
    path.curveToRelative(1.61f, 0.36f, 3.35f, 0.61f, 5.0f, 0.75f)
    path.verticalLineToRelative(12.0f)
    path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
    path.reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
    path.verticalLineToRelative(-5.0f)
    path.horizontalLineToRelative(2.0f)
    path.verticalLineToRelative(5.0f)
    path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
    path.reflectiveCurveToRelative(1.0f, -0.45f, 1.0f, -1.0f)
    path.verticalLineTo(9.0f)
    path.curveToRelative(1.65f, -0.14f, 3.39f, -0.39f, 4.99f, -0.75f)
    path.curveToRelative(0.56f, -0.13f, 0.9f, -0.7f, 0.76f, -1.26f)
    path.close()
    // The second subpath is the head, a circle of radius 2 centred at (12, 4).
    path.moveTo(12.0f, 6.0f)
    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
    path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
    path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
    path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
    path.close()
    builder.addPath(path.nodes, fillType, fill = fill)
    val icon = builder.build()
    // Stored after building, so later calls skip the path work.
    b = icon
    return icon
}

/**
 * Same caching as accessibilityNewIcon, using c.
 */
fun musicNoteIcon(): ImageVector {
    val cached = c
    if (cached != null) {
        return cached
    }
    val builder = ImageVector.Builder("Rounded.MusicNote", 24.0f.dp, 24.0f.dp, 24.0f, 24.0f, autoMirror = false)
    val fillType = PathFillType.NonZero
    val fill = SolidColor(Color.Black)
    val path = PathBuilder()
    // The stem runs between x 12 and 14 from y 3 to about 17, a round head hangs at its lower
    // left, and a rounded flag reaches x 18 between y 3 and 7.
    path.moveTo(12.0f, 5.0f)
    path.verticalLineToRelative(8.55f)
    path.curveToRelative(-0.94f, -0.54f, -2.1f, -0.75f, -3.33f, -0.32f)
    path.curveToRelative(-1.34f, 0.48f, -2.37f, 1.67f, -2.61f, 3.07f)
    path.curveToRelative(-0.46f, 2.74f, 1.86f, 5.08f, 4.59f, 4.65f)
    path.curveToRelative(1.96f, -0.31f, 3.35f, -2.11f, 3.35f, -4.1f)
    path.verticalLineTo(7.0f)
    path.horizontalLineToRelative(2.0f)
    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
    path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
    path.horizontalLineToRelative(-2.0f)
    path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
    path.close()
    builder.addPath(path.nodes, fillType, fill = fill)
    val icon = builder.build()
    c = icon
    return icon
}

/**
 * On API 28 and above the view's own metrics params are wrapped; below that they are rebuilt from
 * a copy of the paint, the view's break strategy and hyphenation frequency, and a direction
 * heuristic chosen from the view.
 */
fun textMetricsParams(view: AppCompatTextView): PrecomputedTextCompat.Params {
    val sdk = Build.VERSION.SDK_INT
    if (sdk >= 28) {
        return PrecomputedTextCompat.Params(view.textMetricsParams)
    }
    val paint = TextPaint(view.paint)
    var heuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
    val breakStrategy = view.breakStrategy
    val hyphenationFrequency = view.hyphenationFrequency
    // Password-transformed text is laid out left to right regardless of other settings.
    if (view.transformationMethod is PasswordTransformationMethod) {
        heuristic = TextDirectionHeuristics.LTR
    } else {
        var rtlLayout = 1
        // The mask 0xf keeps the input class, and 3 is the phone class, whose direction follows
        // whether the locale's zero digit is right-to-left (directionality 1 or 2).
        if (sdk >= 28 && (view.inputType and 0xf) == 3) {
            val directionality = Character.getDirectionality(
                DecimalFormatSymbols.getInstance(view.textLocale).digitStrings[0]
                    .codePointAt(0)
            )
            heuristic = if (directionality != 1.toByte() && directionality != 2.toByte()) TextDirectionHeuristics.LTR
            else TextDirectionHeuristics.RTL
        } else {
            // rtlLayout stays 1 only when the layout direction is RTL (1).
            if (view.layoutDirection != 1) {
                rtlLayout = 0
            }
            // Explicit directions map one to one: 2 any-RTL, 3 LTR, 4 RTL, 5 locale, 6 keeps the
            // FIRSTSTRONG_LTR default, 7 first-strong RTL; other values such as 0 or 1 follow the
            // layout direction.
            when (view.textDirection) {
                2 -> heuristic = TextDirectionHeuristics.ANYRTL_LTR
                3 -> heuristic = TextDirectionHeuristics.LTR
                4 -> heuristic = TextDirectionHeuristics.RTL
                5 -> heuristic = TextDirectionHeuristics.LOCALE
                6 -> {
                }
                7 -> heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                else -> if (rtlLayout != 0) {
                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                }
            }
        }
    }
    return PrecomputedTextCompat.Params.Builder(paint).setTextDirection(heuristic).setBreakStrategy(breakStrategy)
        .setHyphenationFrequency(hyphenationFrequency).build()
}

fun hasInputType(text: EditText): Boolean {
    // TYPE_NULL is 0, so only a view with no input type gives false.
    return text.inputType != 0
}

// String resource for a program level.
fun levelStringRes(level: Int): Int = when (level) {
    // Levels 1 to 3 map to named levels; anything else, such as 0, 4 or a negative, gives
    // any_level.
    1 -> R.string.beginner
    2 -> R.string.intermediate
    3 -> R.string.advanced
    else -> R.string.any_level
}

fun setFirstBaselineToTopHeight(view: TextView, distance: Int) {
    // A negative distance throws IllegalArgumentException.
    Preconditions.checkArgumentNonnegative(distance)
    if (Build.VERSION.SDK_INT >= 28) {
        view.firstBaselineToTopHeight = distance
        return
    }
    // Below API 28 top padding stands in for the attribute; top lies above the baseline and is
    // negative, so padding is distance + top: distance 40 and top -30 give 10 px, while distance
    // 20 leaves the padding unchanged and never shrinks it.
    val fontMetricsInt: Paint.FontMetricsInt = view.paint.fontMetricsInt
    val top: Int
    // With font padding included the font's outer top is the reference; otherwise the ascent is.
    if (view.includeFontPadding) {
        top = fontMetricsInt.top
    } else {
        top = fontMetricsInt.ascent
    }
    if (distance > Math.abs(top)) {
        view.setPadding(view.paddingLeft, distance + top, view.paddingRight, view.paddingBottom)
    }
}

fun setLastBaselineToBottomHeight(view: TextView, distance: Int) {
    Preconditions.checkArgumentNonnegative(distance)
    // This function has no API branch and uses bottom padding at every level; bottom lies below
    // the baseline and is positive, so distance 20 with descent 8 gives 12 px, and a distance of 8
    // or less leaves padding unchanged.
    val fontMetricsInt: Paint.FontMetricsInt = view.paint.fontMetricsInt
    val bottom: Int
    if (view.includeFontPadding) {
        bottom = fontMetricsInt.bottom
    } else {
        bottom = fontMetricsInt.descent
    }
    if (distance > Math.abs(bottom)) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, distance - bottom)
    }
}

fun setLineHeight(view: TextView, lineHeight: Int) {
    Preconditions.checkArgumentNonnegative(lineHeight)
    // getFontMetricsInt(null) returns the font's line spacing in pixels, and the difference is set
    // as extra spacing with multiplier 1: target 24 over spacing 19 adds 5, target 16 adds -3, and
    // equal values skip the call, keeping any earlier spacing.
    val fontHeight = view.paint.getFontMetricsInt(null)
    if (lineHeight != fontHeight) {
        view.setLineSpacing((lineHeight - fontHeight).toFloat(), 1.0f)
    }
}

fun unwrapSelectionActionModeCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
    // Undoes wrapSelectionActionModeCallback: a wrapped callback yields the one it wraps, and anything else, including null, is returned as is.
    return TextViewCompat.unwrapCustomSelectionActionModeCallback(callback)
}
