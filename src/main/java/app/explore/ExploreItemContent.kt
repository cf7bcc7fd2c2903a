package app.explore

import android.support.v4.media.session.a_2
import android.widget.ImageView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.ScreenComponents
import app.avatar.ThemeColors
import app.exercise.ExerciseItem
import app.graphics.GradientBrushes
import app.helpers.KeyHashUpdater
import app.layout.Arrangements
import app.layout.ColumnPolicies
import app.material.MaterialText
import app.node.NodeOps
import app.premium.PaywallColors
import app.premium.PaywallProduct
import app.runtime.UiComposer
import app.runtime.Updaters
import app.shape.Shapes
import app.text.FontWeights
import app.ui.Alignments
import app.ui.ModifierMaterializer
import app.units.NavHelper
import mint.woman.female.workout.R

/** Composable content of an explore course card (kind 0) and of the paywall call-to-action button (kind 1). */
class ExploreItemContent private constructor(
    private val kind: Int,
    private val item: Any?,
    private val trial: Boolean,
) : @Composable () -> Unit {

    /**
     * Kind 0 renders a course card and expects item to be the course passed here.
     */
    constructor(course: ExerciseItem?, trial: Boolean) : this(0, course, trial)

    /**
     * Kind 1 renders the paywall button; the product is only read when trial is true.
     */
    constructor(trial: Boolean, product: PaywallProduct?) : this(1, product, trial)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                val modifier = Modifier
                // A null course or a non-course item throws here, so kind 0 needs a real
                // course.
                val course = item as ExerciseItem
                // Outer row
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Rounded image box
                    Box(modifier.size(76.dp).clip(RoundedCornerShape(16.dp)).clipToBounds()) {
                        val m = Modifier.fillMaxSize()
                        // Both images share the same modifier inside a top-start box, so the second
                        // image, fitted to center, draws over the first.
                        ScreenComponents.loadImage(
                            ScreenComponents.imageUrl(course), m, fallbackUrl = ScreenComponents.backgroundImageUrl(course)
                        )
                        ScreenComponents.loadImage(ScreenComponents.thumbnailUrl(course), m, ImageView.ScaleType.FIT_CENTER)
                    }
                    // Horizontal gap between the image box and the text column.
                    Spacer(modifier.width(14.dp))
                    // Text column
                    Column(Modifier.weight(1.0f)) {
                        val title = course.getBody()
                        val subtitle = course.getSubtitle()
                        // Null entries are dropped and a blank subtitle is treated as null, then the
                        // rest is joined with a space: title "Yoga" with subtitle "  " gives "Yoga",
                        // with subtitle "Flow" gives "Yoga Flow".
                        Text(
                            listOfNotNull(title, if (subtitle == null || subtitle.isBlank()) null else subtitle).joinToString(" "),
                            fontSize = 16.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 2
                        )
                        Spacer(modifier.height(4.dp))
                        // One line holding the duration resource text, then a bullet, then the level
                        // text.
                        val meta = "⏱ " + stringResource(R.string.x_minutes, course.getDuration()) + "  •  " +
                            stringResource(com.bumptech.glide.t(course.getLevel()))
                        Text(meta, color = ThemeColors.colors().textSecondary, fontSize = 13.sp, maxLines = 1)
                    }
                    com.bumptech.glide.g(course, trial, modifier)
                    Text("›", modifier.padding(horizontal = 6.dp), color = ThemeColors.colors().textHint, fontSize = 26.sp)
                }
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
