package app.explore

import app.avatar.ScreenComponents
import app.avatar.ThemeColors
import app.collections.ArrayUtil
import app.collections.CollectionUtil
import app.draw.DrawModifiers
import app.exercise.ExerciseItem
import app.functions.TripleArgFn
import app.graphics.GradientBrushes
import app.helpers.KeyHashUpdater
import app.layout.Arrangements
import app.layout.BoxPolicies
import app.layout.ColumnPolicies
import app.layout.RowContentScope
import app.layout.RowPolicies
import app.layout.Spacer
import app.material.MaterialText
import app.node.NodeOps
import app.premium.PaywallColors
import app.premium.PaywallProduct
import app.runtime.UiComposer
import app.runtime.Updaters
import app.shape.Shapes
import app.text2.StringUtils
import app.text.FontWeights
import app.ui.Alignments
import app.ui.ModifierCompanion
import app.ui.ModifierMaterializer
import app.units.NavHelper
import android.support.v4.media.session.a_2
import android.widget.ImageView
import mint.woman.female.workout.R

/** Composable content of an explore course card (kind 0) and of the paywall call-to-action button (kind 1). */
class ExploreItemContent private constructor(
    private val kind: Int,
    private val item: Any?,
    private val trial: Boolean,
) : TripleArgFn<Any?, Any?, Any?, Any?> {

    /**
     * Kind 0 renders a course card and expects item to be the course passed here.
     */
    constructor(course: ExerciseItem?, trial: Boolean) : this(0, course, trial)

    /**
     * Kind 1 renders the paywall button; the product is only read when trial is true.
     */
    constructor(trial: Boolean, product: PaywallProduct?) : this(1, product, trial)

    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any? {
        when (kind) {
            0 -> {
                val uiComposer = composer as UiComposer
                val changed = flags as Int
                // The body runs only when the composer asks for it; otherwise skipToGroupEnd keeps
                // the slot table aligned with the previous pass.
                if (uiComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val verticalAlignment = Alignments.centerVertically
                    val modifier = ModifierCompanion.instance
                    // Outer row
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, verticalAlignment, uiComposer, 48)
                    val rowKeyHash = uiComposer.compoundKeyHash.hashCode()
                    val rowLocals = uiComposer.currentLocalMap()
                    val rowModifier = ModifierMaterializer.materialize(uiComposer, modifier)
                    val nodeFactory = NodeOps.nodeFactory
                    // Each node is created only while inserting and reused on recomposition, so
                    // the calls below must keep the same order on every pass.
                    uiComposer.startReusableNode()
                    if (uiComposer.inserting) {
                        uiComposer.createNode(nodeFactory)
                    } else {
                        uiComposer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    Updaters.set(uiComposer, setMeasurePolicy, rowPolicy)
                    val setLocals = NodeOps.setLocals
                    Updaters.set(uiComposer, setLocals, rowLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is written only on first insert or when it differs from the
                    // remembered one, which avoids redundant node updates.
                    if (uiComposer.inserting || uiComposer.rememberedValue() != rowKeyHash) {
                        KeyHashUpdater.update(rowKeyHash, uiComposer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    Updaters.set(uiComposer, setModifier, rowModifier)
                    // Rounded image box
                    val boxModifier = DrawModifiers.clipToBounds(
                        DrawModifiers.clip(androidx.compose.foundation.layout.c_2.l(modifier, 76), Shapes.rounded(16))
                    )
                    val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                    val boxKeyHash = uiComposer.compoundKeyHash.hashCode()
                    val boxLocals = uiComposer.currentLocalMap()
                    val boxMaterialized = ModifierMaterializer.materialize(uiComposer, boxModifier)
                    uiComposer.startReusableNode()
                    if (uiComposer.inserting) {
                        uiComposer.createNode(nodeFactory)
                    } else {
                        uiComposer.useNode()
                    }
                    Updaters.set(uiComposer, setMeasurePolicy, boxPolicy)
                    Updaters.set(uiComposer, setLocals, boxLocals)
                    if (uiComposer.inserting || uiComposer.rememberedValue() != boxKeyHash) {
                        KeyHashUpdater.update(boxKeyHash, uiComposer, boxKeyHash, setKeyHash)
                    }
                    Updaters.set(uiComposer, setModifier, boxMaterialized)
                    // A null course or a non-course item throws here, so kind 0 needs a real
                    // course.
                    val course = item as ExerciseItem
                    val imgId = ScreenComponents.imageUrl(course)
                    val m = androidx.compose.foundation.layout.c_2.c
                    // Both images share the same modifier inside a top-start box, so the second
                    // image, fitted to center, draws over the first.
                    ScreenComponents.remoteImage(imgId, m, null, ScreenComponents.placeholder(course), uiComposer, 48, 4)
                    ScreenComponents.remoteImage(
                        ScreenComponents.thumbnailUrl(course), m, ImageView.ScaleType.FIT_CENTER, null,
                        uiComposer, 432, 8
                    )
                    // Closes the image box; each end(true) must pair with the matching
                    // startReusableNode.
                    uiComposer.end(true)
                    // Horizontal gap between the image box and the text column.
                    Spacer(uiComposer, androidx.compose.foundation.layout.c_2.p(modifier, 14))
                    // Text column
                    val columnModifier = RowContentScope.weight(1.0f)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, uiComposer, 0)
                    val columnKeyHash = uiComposer.compoundKeyHash.hashCode()
                    val columnLocals = uiComposer.currentLocalMap()
                    val columnMaterialized = ModifierMaterializer.materialize(uiComposer, columnModifier)
                    uiComposer.startReusableNode()
                    if (uiComposer.inserting) {
                        uiComposer.createNode(nodeFactory)
                    } else {
                        uiComposer.useNode()
                    }
                    Updaters.set(uiComposer, setMeasurePolicy, columnPolicy)
                    Updaters.set(uiComposer, setLocals, columnLocals)
                    if (uiComposer.inserting || uiComposer.rememberedValue() != columnKeyHash) {
                        KeyHashUpdater.update(columnKeyHash, uiComposer, columnKeyHash, setKeyHash)
                    }
                    Updaters.set(uiComposer, setModifier, columnMaterialized)
                    val title = course.getBody()
                    val subtitle = course.getSubtitle()
                    // Null entries are dropped and a blank subtitle is treated as null, then the
                    // rest is joined with a space: title "Yoga" with subtitle "  " gives "Yoga",
                    // with subtitle "Flow" gives "Yoga Flow".
                    MaterialText.text(
                        CollectionUtil.joinToString(
                            ArrayUtil.nonNullList(
                                arrayOf(title, if (subtitle == null || StringUtils.isBlank(subtitle)) null else subtitle)
                            ),
                            " ", null, null, null, 62
                        ),
                        null, 0L, NavHelper.sp(16), null, FontWeights.bold, 0L, null, null, 0L, 2, false,
                        2, 0, null, uiComposer, 199680, 3120, 120790
                    )
                    Spacer(uiComposer, androidx.compose.foundation.layout.c_2.e(modifier, 4))
                    // One line holding the duration resource text, then a bullet, then the level
                    // text.
                    val meta = "⏱ " + a_2.I(
                        R.string.x_minutes,
                        arrayOf<Any?>(course.getDuration()), uiComposer
                    ) + "  •  " + a_2.H(
                        com.bumptech.glide.c_2.t(course.getLevel()), uiComposer
                    )
                    val metaSize = NavHelper.sp(13)
                    MaterialText.text(
                        meta, null, ThemeColors.colors().textSecondary, metaSize, null, null, 0L, null, null, 0L,
                        0, false, 1, 0, null, uiComposer, 3072, 3072, 122866
                    )
                    // Closes the text column before the row's remaining children are emitted.
                    uiComposer.end(true)
                    com.bumptech.glide.c_2.g(course, trial, modifier, uiComposer, 384)
                    val arrowSize = NavHelper.sp(26)
                    val arrowColor = ThemeColors.colors().textHint
                    MaterialText.text(
                        "›",
                        androidx.compose.foundation.layout.a_2.l(modifier, 6, 0.0f, 2),
                        arrowColor, arrowSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        uiComposer, 3126, 0, 131056
                    )
                    // Closes the outer row opened first.
                    uiComposer.end(true)
                } else {
                    uiComposer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val uiComposer = composer as UiComposer
                val changed = flags as Int
                if (uiComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val horizontalAlignment = Alignments.centerHorizontally
                    val arrangement = Arrangements.center
                    val buttonModifier = androidx.compose.foundation.a_2.a(
                        androidx.compose.foundation.layout.c_2.c,
                        GradientBrushes.horizontal(PaywallColors.ctaGradient, 0.0f, 0.0f, 14), Shapes.pill(), 4
                    )
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(arrangement, horizontalAlignment, uiComposer, 54)
                    val keyHash = uiComposer.compoundKeyHash.hashCode()
                    val locals = uiComposer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(uiComposer, buttonModifier)
                    val nodeFactory = NodeOps.nodeFactory
                    uiComposer.startReusableNode()
                    if (uiComposer.inserting) {
                        uiComposer.createNode(nodeFactory)
                    } else {
                        uiComposer.useNode()
                    }
                    Updaters.set(uiComposer, NodeOps.setMeasurePolicy, columnPolicy)
                    Updaters.set(uiComposer, NodeOps.setLocals, locals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (uiComposer.inserting || uiComposer.rememberedValue() != keyHash) {
                        KeyHashUpdater.update(keyHash, uiComposer, keyHash, setKeyHash)
                    }
                    Updaters.set(uiComposer, NodeOps.setModifier, materialized)
                    // The trial flag chooses both the label and whether the extra line below is
                    // shown.
                    val trial = this.trial
                    val label: String
                    if (trial) {
                        // Each branch uses its own replace-group key, so toggling trial replaces
                        // that group's content instead of reusing it.
                        uiComposer.startReplaceGroup(-256585145)
                        label = a_2.I(
                            R.string.pwb_cta_trial,
                            arrayOf<Any?>((item as PaywallProduct).trialPeriod), uiComposer
                        )
                        uiComposer.end(false)
                    } else {
                        uiComposer.startReplaceGroup(-256582285)
                        label = a_2.H(R.string.pwb_cta_sub, uiComposer)
                        uiComposer.end(false)
                    }
                    MaterialText.text(
                        label, null, 0L, NavHelper.sp(18), null, FontWeights.extraBold, NavHelper.spOf(0.5),
                        null, null, 0L, 0, false, 0, 0, null, uiComposer, 12782592, 0, 130902
                    )
                    // Both branches open a group, so the single end(false) below balances either
                    // one.
                    if (trial) {
                        uiComposer.startReplaceGroup(636150483)
                        MaterialText.text(
                            "✓ " + a_2.H(R.string.pwb_no_payment, uiComposer), null,
                            0L, NavHelper.sp(13), null, FontWeights.semiBold, 0L, null, null, 0L, 0, false, 0, 0,
                            null, uiComposer, 199680, 0, 131030
                        )
                    } else {
                        uiComposer.startReplaceGroup(627082611)
                    }
                    uiComposer.end(false)
                    // Closes the button column.
                    uiComposer.end(true)
                } else {
                    uiComposer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
