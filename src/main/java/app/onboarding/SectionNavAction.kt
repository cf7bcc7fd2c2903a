/*
 * Puts two call shapes behind one no-argument callback. The fields are typed Any and filled by
 * whichever constructor ran, and invoke casts them back according to kind.
 */
package app.onboarding

import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.ui.layout.LayoutCoordinates

class SectionNavAction : () -> Any? {
    /**
     * Only the first constructor sets kind 2; the caller of the second constructor supplies kind 0
     * or 1.
     */
    val kind: Int
    val owner: Any
    val layoutCoords: Any
    val boundsProvider: Any

    constructor(owner: BringIntoViewResponderNode, layoutCoords: LayoutCoordinates, boundsProvider: () -> Any?) {
        kind = 2
        this.owner = owner
        this.layoutCoords = layoutCoords
        this.boundsProvider = boundsProvider
    }

    /**
     * Callers must pass kind 0 or 1 here. Any other value sends invoke to the else branch, whose
     * casts expect the first constructor's types and would fail.
     */
    constructor(owner: (Int) -> Unit, layoutCoords: OnboardStep, boundsProvider: OnboardState, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.layoutCoords = layoutCoords
        this.boundsProvider = boundsProvider
    }

    override fun invoke(): Any? {
        return when (kind) {
            // Both skip kinds call skipSection with the stored callback, step and state, and
            // return its result as Any?.
            0 -> OnboardingComposables.skipSection(owner as (Int) -> Unit, layoutCoords as OnboardStep, boundsProvider as OnboardState)
            1 -> OnboardingComposables.skipSection(owner as (Int) -> Unit, layoutCoords as OnboardStep, boundsProvider as OnboardState)
            else -> BringIntoViewResponderNode.K0(
                owner as BringIntoViewResponderNode,
                layoutCoords as LayoutCoordinates,
                boundsProvider as () -> Any?
            )
        }
    }
}
