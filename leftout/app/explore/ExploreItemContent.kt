// Left out of the build from src/main/java/app/explore/ExploreItemContent.kt: kind 1, a paywall call-to-action button; nothing in the app builds it (its constructor is called nowhere) and PaywallProduct and PaywallColors exist nowhere.
// The imports only kind 1 used (first-commit lines 10, 20-21)
import app.graphics.GradientBrushes
import app.premium.PaywallColors
import app.premium.PaywallProduct
// The kind-1 constructor (first-commit lines 47-50)
    /**
     * Kind 1 renders the paywall button; the product is only read when trial is true.
     */
    constructor(trial: Boolean, product: PaywallProduct?) : this(1, product, trial)
// Kind 1 (first-commit lines 190-258)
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
