package app.home.ui

import M8.u0_2
import app.avatar.ThemeColors
import kotlin.reflect.KFunction0
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.home.HomeFragment
import s0.N_2

/**
 * Content chosen by kind. 0 draws the count badge and the premium button; 1, 2 and any other value
 * delegate to the top, middle and bottom sections.
 */
class PremiumBannerContent(
    @JvmField val state: HomeState,
    @JvmField val fragment: HomeFragment,
    ignored: Int,
    @JvmField val kind: Int
) : Function2<Z.r_2, Int, Unit> {

    /**
     * Builds the kind 0 content. The third argument is never kept.
     */
    constructor(state: HomeState, fragment: HomeFragment) : this(state, fragment, 0, 0)

    override fun invoke(composer: Z.r_2, changed: Int): Unit {
        when (kind) {
            0 -> {
                // For changed = 2, (2 and 3) = 2, so the second argument is false; 3 gives true.
                if (!composer.M(changed and 1, (changed and 3) != 2)) {
                    composer.P()
                    return Unit
                }
                CountBadge(state.maxCount.f(), composer, 0)
                val modifier = l0.n_2.a
                F.c_2.b(composer, androidx.compose.foundation.layout.c_2.p(modifier, 8f))
                val background = androidx.compose.foundation.a_2.b(B3.y_2.l(androidx.compose.foundation.layout.c_2.l(modifier,
                    44f), L.e_2.a), ThemeColors.colors().accent, N_2.a)
                val changedFragment = composer.h(fragment)
                var rememberedAction = composer.J()
                // fragment::onPremium is stored again only when changedFragment is true or the
                // slot still holds Z.l.a. The cast below relies on the slot holding that
                // reference.
                if (changedFragment || rememberedAction == Z.l.a) {
                    val action = fragment::onPremium
                    composer.g0(action)
                    rememberedAction = action
                }
                val clickable = androidx.compose.foundation.a_2.e(7, rememberedAction as KFunction0<Unit>, null, background, false)

                // Box node holding the premium icon
                val boxPolicy = F.q_2.e(l0.b_2.e, false)
                val boxHash = composer.S.hashCode()
                val boxLocals = composer.l()
                val boxModifier = l0.a_2.c(composer, clickable)
                val nodeFactory = K0.i_2.b
                composer.Z()
                if (mint.woman.female.workout.R) {
                    composer.k(nodeFactory)
                } else {
                    composer.j0()
                }
                Z.b_2.w(composer, K0.i_2.e, boxPolicy)
                Z.b_2.w(composer, K0.i_2.d, boxLocals)
                val setHash = K0.i_2.f
                if (mint.woman.female.workout.R || composer.J() != boxHash) {
                    v9.d_2.j(boxHash, composer, boxHash, setHash)
                }
                Z.b_2.w(composer, K0.i_2.c, boxModifier)
                u0_2.c(a.a_2.y(R.drawable.ic_diamond, composer, 6),
                    android.support.v4.media.session.a_2.H(R.string.txt_go_premium, composer),
                    androidx.compose.foundation.layout.c_2.l(modifier, 26f), null, null, 0.0f, null, composer, 384, 120)
                composer.p(true)
                return Unit
            }
            1 -> {
                // Unlike kind 0, these branches go straight to the section without the composer.M
                // check.
                HomeTopSection(state, fragment, composer, Z.b_2.z(1))
                return Unit
            }
            2 -> {
                HomeMiddleSection(state, fragment, composer, Z.b_2.z(1))
                return Unit
            }
            else -> {
                HomeBottomSection(state, fragment, composer, Z.b_2.z(1))
                return Unit
            }
        }
    }

}
