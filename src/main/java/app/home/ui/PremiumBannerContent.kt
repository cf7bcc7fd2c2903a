/*
 * Draws Compose content for the Home screen's top bar, chosen by an integer kind and fed by a
 * HomeState and a HomeFragment. Content reads state.streak.value while composing and hands it to
 * HomeComposables.StreakBadge. A tap on the round accent-colored button calls fragment.onPremium.
 */
package app.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.ThemeColors
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.home.HomeFragment

/**
 * Content chosen by kind. 0 draws the streak badge and the premium button at the end of the Home
 * top bar.
 */
class PremiumBannerContent(
    @JvmField val state: HomeState,
    @JvmField val fragment: HomeFragment,
    ignored: Int,
    @JvmField val kind: Int
) {

    /**
     * Passes 0 for both the ignored argument and kind, so callers of this form always get the
     * streak-and-premium layout.
     */
    constructor(state: HomeState, fragment: HomeFragment) : this(state, fragment, 0, 0)

    @Composable
    fun Content() {
        // Any kind other than 0 falls through and composes nothing.
        when (kind) {
            0 -> {
                HomeComposables.StreakBadge(state.streak.value)
                // The 8 dp gap separates the badge from the 44 dp button.
                Spacer(Modifier.width(8.dp))
                // Box node holding the premium icon
                Box(
                    Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(ThemeColors.colors().accent)
                        .clickable(onClick = fragment::onPremium),
                    contentAlignment = Alignment.Center
                ) {
                    // The 26 dp icon sits centered in the 44 dp circle, leaving 9 dp on each side.
                    // The txt_go_premium string is its content description for accessibility.
                    Icon(
                        painterResource(R.drawable.ic_diamond),
                        stringResource(R.string.txt_go_premium),
                        Modifier.size(26.dp)
                    )
                }
            }
        }
    }

}
