/*
 * Gathers the app's shared Compose building blocks: two theme palettes, an image loader with a
 * fallback, a button, card, section title, progress bar, labeled row, a theme wrapper, and
 * image-URL builders for exercise items. appTheme picks a palette and stores it in
 * ThemeColors.palette, which the other composables then read for their colors and accentBrush. So
 * they take their colors from whichever palette the most recent appTheme call stored. The URL
 * helpers all join one base, chosen from the item's discover value, with a file name.
 */
package app.avatar

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.Dp
import app.exercise.ExerciseItem
import coil.compose.AsyncImage

/**
 * Holds members only, so callers use them as ScreenComponents.card and so on.
 */
object ScreenComponents {

//  ---  Theme palettes ---

@JvmField val lightColors = ThemePalette(
    Color(0xFFE91E63),
    Color(0xFFFF5C8A),
    Color(0xFFFDE7EF),
    Color(0xFFFFF7FA),
    Color.White,
    Color(0xFF1F1A1D),
    Color(0xFF6B5E66),
    Color(0xFFA0939B),
    Color(0xFFF1E4EA),
    Color(0xFF8E5CF7),
    Color(0xFFC2459F),
    Color(0xFF2EAD6B),
    Color(0xFFFF9F43),
    Color(0xFFE5484D),
    false
)

/**
 * Same argument layout as lightColors, with the final flag set to true instead of false.
 */
@JvmField val darkColors = ThemePalette(
    Color(0xFFF0457E),
    Color(0xFFFF6E98),
    Color(0xFF3B2330),
    Color(0xFF151013),
    Color(0xFF221B1F),
    Color(0xFFF4ECEF),
    Color(0xFFC9BAC2),
    Color(0xFF94868D),
    Color(0xFF3A2E34),
    Color(0xFFA680FA),
    Color(0xFFD66BB8),
    Color(0xFF2EAD6B),
    Color(0xFFFFB066),
    Color(0xFFFF6B6F),
    true
)

//  ---  Reusable composables ---

@Composable
fun loadImage(
    url: String,
    modifier: Modifier,
    type: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP,
    fallbackUrl: String? = null
) {
    // Switches to the fallback image once the primary one fails to load
    val loaded = remember(url) { mutableStateOf(false) }
    // Maps View scale types onto Compose. CENTER_CROP crops anchored to the top edge, MATRIX crops
    // anchored to the top-left, CENTER and CENTER_INSIDE crop centered, and every other type, such
    // as FIT_XY, fits the whole image centered.
    val (contentScale, alignment) = when (type) {
        ImageView.ScaleType.CENTER_CROP -> ContentScale.Crop to Alignment.TopCenter
        ImageView.ScaleType.MATRIX -> ContentScale.Crop to Alignment.TopStart
        ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_INSIDE -> ContentScale.Crop to Alignment.Center
        else -> ContentScale.Fit to Alignment.Center
    }
    // The flag is remembered per url, so a new url starts again from the primary image even after
    // an earlier failure.
    val isLoaded = loaded.value
    // With no fallbackUrl the model stays on url whatever the flag holds.
    val model = if (isLoaded && fallbackUrl != null) fallbackUrl else url
    // If the fallback also fails, the handler only sets the flag to true again, so the model does
    // not change and no reload loop starts.
    val onError = remember(fallbackUrl, loaded) {
        { _: coil.compose.AsyncImagePainter.State.Error ->
            if (fallbackUrl != null) {
                loaded.value = true
            }
        }
    }
    AsyncImage(
        model = model,
        contentDescription = null,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        onError = onError
    )
}

/**
 * The height is a plain Float read as dp, and the corner radius is half of it, which gives a pill
 * shape. For example, 50 gives a 25dp radius.
 */
@Composable
fun actionButton(text: String, modifier: Modifier, height: Float = 50f, onClick: () -> Unit) {
    // Clipping comes before the background and clickable, so both the gradient and the touch
    // ripple follow the rounded shape. The padding comes last, so it only insets the label.
    Box(
        modifier = modifier.height(height.dp)
            .clip(RoundedCornerShape((height / 2).dp))
            .background(ThemeColors.accentBrush)
            .clickable(onClick = onClick)
            .padding(horizontal = 22.dp),
        contentAlignment = Alignment.Center
    ) {
        // The label is capped at one line, so long text is cut at the button edge.
        Text(text = text, color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}

@Composable
fun card(modifier: Modifier, onClick: (() -> Unit)? = null, contentPadding: Dp = 18.dp, content: @Composable ColumnScope.() -> Unit) {
    val shape = RoundedCornerShape(22.dp)
    // The shadow is applied before the clip so it is drawn outside the rounded outline rather than
    // clipped away.
    Column(
        modifier = modifier
            .shadow(
                6.dp,
                shape,
                ambientColor = ThemeColors.palette.primary.copy(alpha = 0.15f),
                spotColor = ThemeColors.palette.primary.copy(alpha = 0.15f)
            )
            .clip(shape)
            .background(ThemeColors.palette.surface)
            .then(
                if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
            )
            .padding(contentPadding)
    ) {
        // Padding is applied after clickable, so the whole card, padding included, responds to
        // taps when onClick is set.
        content()
    }
}

@Composable
fun sectionTitle(title: String, modifier: Modifier = Modifier, horizontalPadding: Float = 16f, trailing: @Composable () -> Unit = {}) {
    Row(
        modifier = modifier.fillMaxWidth()
            .padding(start = horizontalPadding.dp, top = 10.dp, end = horizontalPadding.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 1 gives the title all the width the trailing content leaves over, and it is
        // ellipsized to fit.
        Text(
            text = title,
            modifier = Modifier.weight(1.0f),
            color = ThemeColors.palette.text,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        trailing()
    }
}

@Composable
fun highlightBox(
    progress: Float,
    modifier: Modifier,
    progressHeightDp: Dp = 8.dp,
    trackColor: Color = ThemeColors.palette.track,
    brush: Brush = ThemeColors.accentBrush
) {
    // A corner radius of half the height rounds the ends fully. The default of 8dp gives a 4dp
    // radius.
    val shape = RoundedCornerShape(progressHeightDp / 2)
    Box(
        modifier = modifier.height(progressHeightDp)
            .clip(shape)
            .background(trackColor)
    ) {
        // The progress is clamped, so 0.35 fills 35% of the track, 1.4 fills all of it, and -0.2
        // fills none.
        Box(
            modifier = Modifier.fillMaxWidth(progress.coerceIn(0f, 1f))
                .height(progressHeightDp)
                .clip(shape)
                .background(brush)
        )
    }
}

@Composable
fun labeledRow(label: String, modifier: Modifier, value: String?, onClick: (() -> Unit)?, suffix: String = " \u203a") {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1.0f),
            color = ThemeColors.palette.text,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The tappable value only appears when both value and onClick are given. Otherwise the
        // label alone spans the row.
        if (value != null && onClick != null) {
            Text(
                text = value + suffix,
                modifier = Modifier.clip(RoundedCornerShape(12.dp))
                    .clickable(onClick = onClick)
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = ThemeColors.palette.primary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@JvmStatic
@Composable
fun appTheme(
    dark: Boolean,
    content: @Composable () -> Unit
) {
    val palette = if (dark) darkColors else lightColors
    // This writes shared state during composition. The reference check skips the write when the
    // same palette object is already stored.
    if (ThemeColors.palette !== palette) {
        ThemeColors.palette = palette
    }
    // Both branches set only primary, background, surface and their on-colors from the palette.
    // Every other Material role keeps the default of the chosen light or dark scheme.
    val colorScheme = if (dark) {
        darkColorScheme(
            primary = palette.primary,
            background = palette.background,
            onBackground = palette.text,
            surface = palette.surface,
            onSurface = palette.text
        )
    } else {
        lightColorScheme(
            primary = palette.primary,
            background = palette.background,
            onBackground = palette.text,
            surface = palette.surface,
            onSurface = palette.text
        )
    }
    MaterialTheme(colorScheme = colorScheme) {
        content()
    }
}

//  ---  URL helpers ---

fun baseUrl(item: ExerciseItem): String {
    // A discover value of zero or below loads from bundled assets, and any positive one loads from the CDN.
    return if (item.getDiscover() > 0) {
        mint.woman.female.workout.utils.ContentHost.url("https://cdn.example/female_workout/images/")
    } else {
        "file:///android_asset/images/"
    }
}

/**
 * The image file name is appended straight onto the base, so a base ending in a slash gives a full
 * path.
 */
fun imageUrl(item: ExerciseItem): String = baseUrl(item) + item.getImage()
fun thumbnailUrl(item: ExerciseItem): String = baseUrl(item) + item.getThumbnail()
/**
 * Every item gets the same background file name, so only the base differs between items.
 */
fun backgroundImageUrl(item: ExerciseItem): String = baseUrl(item) + "bg_1.png"
}
