/*
 * Composes the lucky-draw screen inside an animated-visibility scope, as a column whose children
 * are horizontally centred: a title, the wheel area, a result overlay and a skip link. The wheel
 * area is a box holding the frame, an inner box and a backdrop. The inner box holds the lights,
 * the wheel glow rotated by animatable, the go button and an optional pointing hand. The visible
 * and hidden state holders decide what is enabled and shown. Each layout node is emitted by hand,
 * so every startNode is matched by an end(true) in nested order.
 */
package app.premium

import animation.Animatable
import composables.LambdaCache
import draw.DrawModifiers
import functions.Action
import functions.Callback1
import functions.TripleArgFn
import graphics.Color2
import helpers.ComposeLayoutHelper
import labels.LabelLookup
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.LayoutKt
import layout.Weights
import material.TextKt
import mint.woman.female.workout.R
import modifiers.Modifier_padding
import node.NodeOps
import app.onboarding.OverlayContentSlot
import runtime.Callback
import runtime.ComposeUtils
import runtime.Composer
import runtime.ComposerKt
import shapes.Shapes
import transitions.Transitions
import transitions.VisibilityScope
import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot
import units.NavHelper

class LuckyDrawContent(
    val wheel: ItemOption,
    val onSkip: Action,
    val labels: Map<*, *>,
    val animatable: Animatable,
    val onDismiss: Action,
    val visible: Callback,
    val hidden: Callback
) : TripleArgFn {
    override fun invokeContent(o: Any?, o1: Any?, o2: Any?): Any {
        val scope = o as VisibilityScope
        val composer = o1 as Composer
        val modifierGroup = Alignments.HORIZONTAL_CENTER
        val fill = ModifierRoot.EMPTY
        val fillElement = androidx.compose.foundation.layout.c_2.c
        val padded = androidx.compose.foundation.layout.a_2.l(
            LayoutKt.withSafeArea(LayoutKt.withInsets(fillElement)),
            20f,
            0.0f,
            2
        )
        val columnPolicy = ColumnPolicies.of(Arrangements.DEFAULT, modifierGroup, composer, 48)
        val localsGroup = ComposeUtils.compositeKeyHash(composer)
        val compositionCtx = composer.currentLocals()
        val paddedModifier = ModifierMaterializer.materialize(composer, padded)
        val applier = NodeOps.CONSTRUCTOR
        // Every node follows the same sequence: create it when the composer is inserting,
        // otherwise reuse the existing one, then set the measure policy, locals, key hash and
        // modifier.
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(applier)
        } else {
            composer.useNode()
        }
        val setCompose = NodeOps.SET_MEASURE_POLICY
        ComposeUtils.updateNode(composer, setCompose, columnPolicy)
        val setDensity = NodeOps.SET_LOCALS
        ComposeUtils.updateNode(composer, setDensity, compositionCtx)
        val setLayout = NodeOps.SET_KEY_HASH
        // The key hash is applied only on first insertion or when the remembered hash differs from
        // the current one.
        if (composer.inserting || composer.rememberedValue() != localsGroup) {
            ComposeLayoutHelper.applyKeyHash(localsGroup, composer, localsGroup, setLayout)
        }
        val setModifier = NodeOps.SET_MODIFIER
        ComposeUtils.updateNode(composer, setModifier, paddedModifier)
        // This 0.6 weight, set against the 1.0-weighted spacer after the overlay, decides how
        // spare height is split above and below the content.
        LayoutKt.spacer(composer, Weights.weight(fill, 0.6f))
        JackpotScreens.luckyTitle(this.wheel, composer, 0)
        // titleSpacing is also passed into the skip link's modifier, so changing it changes both.
        var titleSpacing = 18f
        LayoutKt.spacer(composer, androidx.compose.foundation.layout.c_2.e(fill, titleSpacing))
        val centerAlign = Alignments.CENTER
        val bodyModifier = androidx.compose.foundation.layout.a_2.d(
            androidx.compose.foundation.layout.c_2.d(fill, 0.92f),
            0.86f,
            false
        )
        val boxPolicy = BoxPolicies.of(centerAlign, false)
        val localsGroup1 = ComposeUtils.compositeKeyHash(composer)
        val compositionCtx1 = composer.currentLocals()
        val bodyChain = ModifierMaterializer.materialize(composer, bodyModifier)
        // This second node is a box that centres its children and holds the frame, the wheel box
        // and the backdrop. It is closed by the end(true) after the backdrop.
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(applier)
        } else {
            composer.useNode()
        }
        ComposeUtils.updateNode(composer, setCompose, boxPolicy)
        ComposeUtils.updateNode(composer, setDensity, compositionCtx1)
        if (composer.inserting || composer.rememberedValue() != localsGroup1) {
            ComposeLayoutHelper.applyKeyHash(localsGroup1, composer, localsGroup1, setLayout)
        }
        ComposeUtils.updateNode(composer, setModifier, bodyChain)
        val rowScope = androidx.compose.foundation.layout.b_2.a
        JackpotScreens.frame(
            this.wheel,
            androidx.compose.foundation.layout.c_2.e(
                androidx.compose.foundation.layout.c_2.d(
                    rowScope.a(fill, Alignments.TOP_CENTER),
                    0.5f
                ),
                54f
            ),
            composer,
            0
        )
        val wheelModifier = androidx.compose.foundation.layout.a_2.d(
            androidx.compose.foundation.layout.c_2.d(fill, 1.0f),
            1.0f,
            false
        )
        val wheelPadded = androidx.compose.foundation.layout.a_2.n(
            wheelModifier,
            0.0f,
            22f,
            0.0f,
            0.0f,
            13
        )
        val centerAlign2 = BoxPolicies.of(Alignments.TOP_START, false)
        val localsGroup2 = ComposeUtils.compositeKeyHash(composer)
        val compositionCtx2 = composer.currentLocals()
        val wheelChain = ModifierMaterializer.materialize(composer, wheelPadded)
        // This third node is the wheel box, with children aligned top-start. It is closed by the
        // end(true) after the hand group.
        composer.startNode()
        if (composer.inserting) {
            composer.createNode(applier)
        } else {
            composer.useNode()
        }
        ComposeUtils.updateNode(composer, setCompose, centerAlign2)
        ComposeUtils.updateNode(composer, setDensity, compositionCtx2)
        if (composer.inserting || composer.rememberedValue() != localsGroup2) {
            ComposeLayoutHelper.applyKeyHash(localsGroup2, composer, localsGroup2, setLayout)
        }
        ComposeUtils.updateNode(composer, setModifier, wheelChain)
        JackpotScreens.blinkingLights(this.wheel, fillElement, composer, 48)
        // LabelLookup is rebuilt only when the labels map changes or nothing is remembered yet.
        // Otherwise winGlow gets the same function on every recomposition.
        val labelsKey = this.labels
        val labelsChanged = composer.changed(labelsKey)
        var labelsValue = composer.rememberedValue()
        if (labelsChanged || labelsValue === ComposerKt.EMPTY) {
            labelsValue = LabelLookup(labelsKey)
            composer.updateRememberedValue(labelsValue)
        }
        val labelFn = labelsValue as Callback1
        // The glow is rotated by the animatable's current value, so whatever animates it turns the
        // glow. The visible flag is passed in unchanged.
        JackpotScreens.winGlow(
            this.wheel,
            labelFn,
            this.visible.getValue() as Boolean,
            DrawModifiers.rotate(
                androidx.compose.foundation.layout.a_2.j(fillElement, 22f),
                (this.animatable.currentValue() as Number).toFloat()
            ),
            composer,
            0
        )
        // The go button is enabled only when hidden and visible are both false. For example, while
        // visible is true the button is disabled and the hand below is skipped.
        val notBusy = !(this.hidden.getValue() as Boolean) && !(this.visible.getValue() as Boolean)
        val centerAlign3 = Alignments.BOTTOM_CENTER
        val goModifier = rowScope.a(fill, centerAlign3)
        JackpotScreens.goButton(this.wheel, notBusy, this.onDismiss, goModifier, composer, 0)
        // Two distinct group keys let the composer tell the empty branch from the hand branch, so
        // switching between them does not mix their slots.
        if ((this.hidden.getValue() as Boolean) || (this.visible.getValue() as Boolean)) {
            composer.startGroup(1126671525)
        } else {
            composer.startGroup(-1764533688)
            JackpotScreens.pointingHand(
                androidx.compose.foundation.layout.a_2.h(
                    rowScope.a(fill, centerAlign3),
                    46f,
                    44f
                ),
                composer,
                0
            )
        }
        // end(false) closes that group, and the following end(true) closes the wheel box node.
        composer.end(false)
        composer.end(true)
        JackpotScreens.backdrop(
            this.wheel,
            androidx.compose.foundation.layout.c_2.m(fill, 44f, 50f),
            composer,
            48
        )
        composer.end(true)
        // The overlay built from OverlayContentSlot is shown with a fade plus a scale from 0.6
        // while visible is true. Its content lambda goes through LambdaCache.remember under a
        // fixed key.
        androidx.compose.animation.a_2.d(
            this.visible.getValue() as Boolean,
            null,
            Transitions.fadeIn(null, 3).plus(Transitions.scaleIn(null, 0.6f, 5)),
            null,
            null,
            LambdaCache.remember(2002838089, OverlayContentSlot(this.wheel, 1), composer),
            composer,
            1575942
        )
        LayoutKt.spacer(composer, Weights.weight(fill, 1.0f))
        // The skip text uses the base colour at 75% alpha and 14 sp. onSkip and skipEnabled, which
        // is false whenever hidden is true, are passed along with the clipped modifier.
        val skipText = android.support.v4.media.session.a_2.H(R.string.ld_skip, composer)
        val skipAlpha = 0.75f
        val skipColor2 = Color2.withAlpha(Color2.BASE, skipAlpha)
        val skipSize = NavHelper.toSp(14)
        val skipModifier = Modifier_padding.clip(
            androidx.compose.foundation.layout.a_2.n(
                fill,
                0.0f,
                0.0f,
                0.0f,
                titleSpacing,
                7
            ),
            Shapes.rounded(8)
        )
        val skipEnabled = !(this.hidden.getValue() as Boolean)
        TextKt.text(
            skipText,
            androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.a_2.e(6, this.onSkip, null, skipModifier, skipEnabled),
                10f
            ),
            skipColor2,
            skipSize,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            3456,
            0,
            131056
        )
        // Closes the column node opened first, the last node still open.
        composer.end(true)
        return Unit
    }
}
