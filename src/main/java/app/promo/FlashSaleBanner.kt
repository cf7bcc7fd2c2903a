package app.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ThemeColors
import kotlinx.coroutines.delay
import mint.woman.female.workout.R

/**
 * The flash-sale banner on Home: the offer and the time left until endTime (epoch ms), counting down each
 * second. A tap calls onClick; onExpired is called once the time is up.
 */
@Composable
fun FlashSaleBanner(endTime: Long, onExpired: () -> Unit, onClick: () -> Unit, modifier: Modifier) {
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    LaunchedEffect(endTime) {
        while (now < endTime) {
            delay(1000)
            now = System.currentTimeMillis()
        }
        onExpired()
    }
    val left = ((endTime - now) / 1000).coerceAtLeast(0)
    Row(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(ThemeColors.accentBrush())
            .clickable(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "⚡ ${stringResource(R.string.paywall_band_special)}",
            Modifier.weight(1f),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            "%02d:%02d:%02d".format(left / 3600, left / 60 % 60, left % 60),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
