/*
 * Maps emoji strings to a Material icon plus a tint colour and draws them through a single
 * composable. emojiMap is a read-only lookup keyed by the exact emoji string. Emoji looks its
 * argument up there and, when nothing matches, draws the emoji itself as scaled text. Otherwise it
 * draws a tinted icon, either bare or centred inside a translucent circle of the same colour. The
 * caller's tint, when given, replaces the colour stored in the map, and the map is the only state
 * the code shares.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.rounded.Accessibility
import androidx.compose.material.icons.rounded.AddCircle
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.BatteryChargingFull
import androidx.compose.material.icons.rounded.BeachAccess
import androidx.compose.material.icons.rounded.Bed
import androidx.compose.material.icons.rounded.Cake
import androidx.compose.material.icons.rounded.CardGiftcard
import androidx.compose.material.icons.rounded.ChatBubble
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Checkroom
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Computer
import androidx.compose.material.icons.rounded.DirectionsRun
import androidx.compose.material.icons.rounded.DirectionsWalk
import androidx.compose.material.icons.rounded.EmojiEvents
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FitnessCenter
import androidx.compose.material.icons.rounded.GpsFixed
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Hotel
import androidx.compose.material.icons.rounded.LocalFireDepartment
import androidx.compose.material.icons.rounded.MonitorHeart
import androidx.compose.material.icons.rounded.MonitorWeight
import androidx.compose.material.icons.rounded.MusicNote
import androidx.compose.material.icons.rounded.PanTool
import androidx.compose.material.icons.rounded.PeopleAlt
import androidx.compose.material.icons.rounded.PhotoCamera
import androidx.compose.material.icons.rounded.SelfImprovement
import androidx.compose.material.icons.rounded.SentimentSatisfiedAlt
import androidx.compose.material.icons.rounded.SentimentVerySatisfied
import androidx.compose.material.icons.rounded.Spa
import androidx.compose.material.icons.rounded.SportsGymnastics
import androidx.compose.material.icons.rounded.Stars
import androidx.compose.material.icons.rounded.ThumbUp
import androidx.compose.material.icons.rounded.Timer
import androidx.compose.material.icons.rounded.WaterDrop
import androidx.compose.material.icons.rounded.Woman
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Keys are matched by plain string equality, so an emoji made of different code points, even one
 * that looks the same on screen, gets no entry and falls back to text. Several emojis may share
 * one icon, as 🦵 and 👣 both do with DirectionsWalk, and differ only in colour. The 🏋️ entry is the
 * only one that takes its icon from the filled set rather than the rounded set.
 */
val emojiMap: Map<String, Pair<ImageVector, Color>> = mapOf(
    "👍" to (Icons.Rounded.ThumbUp to IconPrimary),
    "🙂" to (Icons.Rounded.SentimentSatisfiedAlt to IconHighlight),
    "😊" to (Icons.Rounded.SentimentVerySatisfied to IconHighlight),
    "🤩" to (Icons.Rounded.Stars to IconHighlight),
    "❤️" to (Icons.Rounded.Favorite to Color(0xFFE5484D)),
    "🔋" to (Icons.Rounded.BatteryChargingFull to IconSuccess),
    "💪" to (Icons.Rounded.FitnessCenter to IconSecondary),
    "⚖️" to (Icons.Rounded.MonitorWeight to IconSuccess),
    "✨" to (Icons.Rounded.AutoAwesome to IconPrimary),
    "🎂" to (Icons.Rounded.Cake to IconPrimary),
    "🔥" to (Icons.Rounded.LocalFireDepartment to Color(0xFFFF6B2C)),
    "🎯" to (Icons.Rounded.GpsFixed to IconPrimary),
    "⏱️" to (Icons.Rounded.Timer to IconSecondary),
    "🎁" to (Icons.Rounded.CardGiftcard to IconPrimary),
    "🛏️" to (Icons.Rounded.Bed to IconSecondary),
    "🧘" to (Icons.Rounded.SelfImprovement to Color(0xFF13A88C)),
    "🏋️" to (Icons.Default.FitnessCenter to IconPrimary),
    "🤸" to (Icons.Rounded.SportsGymnastics to IconSecondary),
    "🛌" to (Icons.Rounded.Hotel to Color(0xFF13A88C)),
    "💧" to (Icons.Rounded.WaterDrop to Color(0xFF3D8BFD)),
    "🏆" to (Icons.Rounded.EmojiEvents to IconHighlight),
    "👌" to (Icons.Rounded.PanTool to IconSuccess),
    "🦴" to (Icons.Rounded.Accessibility to IconSecondary),
    "🦵" to (Icons.Rounded.DirectionsWalk to IconSecondary),
    "🫀" to (Icons.Rounded.MonitorHeart to Color(0xFFE5484D)),
    "➕" to (Icons.Rounded.AddCircle to IconAccent),
    "🖥️" to (Icons.Rounded.Computer to IconSecondary),
    "🏠" to (Icons.Rounded.Home to IconPrimary),
    "👣" to (Icons.Rounded.DirectionsWalk to IconSuccess),
    "🚶" to (Icons.Rounded.DirectionsRun to Color(0xFFFF6B2C)),
    "👭" to (Icons.Rounded.PeopleAlt to IconPrimary),
    "👕" to (Icons.Rounded.Checkroom to IconSecondary),
    "👗" to (Icons.Rounded.Woman to IconPrimary),
    "🏝️" to (Icons.Rounded.BeachAccess to Color(0xFF3D8BFD)),
    "📷" to (Icons.Rounded.PhotoCamera to IconMuted),
    "🎸" to (Icons.Rounded.MusicNote to IconSecondary),
    "💬" to (Icons.Rounded.ChatBubble to IconAccent),
    "🌿" to (Icons.Rounded.Spa to IconSuccess),
    "✓" to (Icons.Rounded.Check to IconSuccess),
    "✕" to (Icons.Rounded.Close to IconPrimary),
)

/**
 * Renders an Emoji as a tinted Compose Material icon. Unless [variant] is set, the icon sits on a
 * subtle circular background; emojis without a mapped icon are drawn as plain text.
 */
@Composable
fun Emoji(
    emoji: String,
    modifier: Modifier = Modifier,
    size: Float = 40f,
    variant: Boolean = false,
    tint: Color? = null,
) {
    // A missing key returns early, because Box returns Unit, and draws the raw emoji in a square
    // of size dp. The caller's modifier still applies to that square, so the fallback takes up the
    // same space as a mapped icon.
    val entry = emojiMap[emoji] ?: return Box(
        modifier = modifier.size(size.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The font size is 0.6 of size, read as sp rather than dp, so the default 40 gives 24sp
        // text inside a 40dp box.
        Text(
            text = emoji,
            fontSize = (size * 0.6f).sp,
        )
    }

    // A non-null tint overrides the mapped colour for both the icon and the circle behind it.
    val color = tint ?: entry.second

    // The variant form draws only the icon at the full size, with no circle, so the glyph comes
    // out larger than in the default form.
    if (variant) {
        Icon(
            imageVector = entry.first,
            contentDescription = null,
            modifier = modifier.size(size.dp),
            tint = color,
        )
        // Without this return the code would go on to draw the circled icon as well, emitting two
        // icons.
        return
    }

    // clip comes before background so that the fill is cut to a circle. The fill is the icon
    // colour at 14% alpha, which keeps the circle in step with any tint override.
    Box(
        modifier = modifier
            .size(size.dp)
            .clip(CircleShape)
            .background(color.copy(alpha = 0.14f)),
        contentAlignment = Alignment.Center,
    ) {
        // The icon takes 0.58 of size, for example 23.2dp inside a 40dp circle. It uses a fresh
        // Modifier, so the caller's modifier affects only the outer circle.
        Icon(
            imageVector = entry.first,
            contentDescription = null,
            modifier = Modifier.size((size * 0.58f).dp),
            tint = color,
        )
    }
}
