/*
 * Two-case composable body for the weight entry sheet, chosen by index. Case 0 wraps the weight
 * editor in WeightTheme and passes a new instance with index 1 as its content. Case 1 collects the
 * sheet view model's state, reads the stored gender, builds callbacks bound to view model methods
 * and passes them all to WeightEditorScreen. Both cases return Pa.t_2.a and share only the sheet
 * reference given at construction.
 */
package dialog;

import Z.O0_2;
import Z.S0_2;

import android.content.SharedPreferences;

import app.preview.screen.ClickAction;
import app.ui.actions.ScreenActionHandler;
import app.weight.WeightEditorScreen;
import app.weight.WeightEditorState;
import app.weight.WeightEntryState;
import app.weight.WeightTheme;
import app.weight.WeightViewModel;
import prefs.PreferenceStore;

public final class PickerContentLambda implements cb.e_2 {

    /**
     * 0 selects the themed wrapper; any other value selects the editor content.
     */
    public final int index;

    /**
     * Supplies the view model, the c0() argument for PreferenceStore.get, and the target of the
     * dismiss action.
     */
    public final WeightEntrySheet weightEntrySheet;

    public PickerContentLambda(WeightEntrySheet weightEntrySheet, int index) {
        this.index = index;
        this.weightEntrySheet = weightEntrySheet;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                Z.r_2 composer = (Z.r_2) obj;
                int changed = (Integer) obj2;
                // When M returns false, only composer.P() runs and neither theme nor editor is
                // built on this pass; case 1 uses the same guard.
                if (composer.M(changed & 1, (changed & 3) != 2)) {
                    // The content is a fresh instance with index 1, so the two cases nest: theme
                    // outside, editor inside.
                    WeightTheme.WeightTheme(false, h0.i_2.d(-578735705, new PickerContentLambda(this.weightEntrySheet, 1), composer), composer, 48);
                } else {
                    composer.P();
                }
                return Pa.t_2.a;
            }
            default: {
                Z.r_2 composer = (Z.r_2) obj;
                int changed = (Integer) obj2;
                if (composer.M(changed & 1, (changed & 3) != 2)) {
                    WeightEntrySheet weightEntrySheet = this.weightEntrySheet;
                    // stateHolder is read once here and used both for the starting value and as a
                    // key for the collector.
                    pb.B_2 stateHolder = weightEntrySheet.getWeightEntryViewModel().stateHolder;
                    Ta.j_2 context = Ta.j_2.a;
                    Object initialValue = stateHolder.getValue();
                    // Collects the view model state flow into a remembered compose state
                    boolean collectorChanged = composer.h(context) | composer.h(stateHolder);
                    Object collectorRef = composer.J();
                    // Every cache check below compares the result of J with this value and, when
                    // equal, builds a new object and passes it to g0.
                    Z.V_2 empty = Z.l.a;
                    // collectorRef is rebuilt when either context or stateHolder reports a change
                    // through h, or when J returned the empty value.
                    if (collectorChanged || collectorRef == empty) {
                        collectorRef = new S0_2(context, stateHolder, null);
                        composer.g0(collectorRef);
                    }
                    cb.e_2 collector = (cb.e_2) collectorRef;
                    Object stateRef = composer.J();
                    // Unlike the handlers, the state holder is rebuilt only when J returns the
                    // empty value, never on a key change; it is seeded with initialValue through
                    // Z.b_2.s.
                    if (stateRef == empty) {
                        stateRef = Z.b_2.s(initialValue);
                        composer.g0(stateRef);
                    }
                    Z.Z_2 state = (Z.Z_2) stateRef;
                    boolean effectChanged = composer.h(collector);
                    Object effectRef = composer.J();
                    // The effect object is keyed only on the collector, so it is replaced whenever
                    // the collector is.
                    if (effectChanged || effectRef == empty) {
                        effectRef = new O0_2(collector, state, null);
                        composer.g0(effectRef);
                    }
                    Z.b_2.h(stateHolder, context, (cb.e_2) effectRef, composer);
                    // entryState is read from the remembered state holder, not straight from
                    // stateHolder.
                    WeightEntryState entryState = (WeightEntryState) state.getValue();
                    // USER_GENDER is stored as a string; when absent it defaults to "0" and parses
                    // to 0, while a non-numeric value makes Integer.valueOf throw
                    // NumberFormatException.
                    int gender = Integer.valueOf(((SharedPreferences) PreferenceStore.get(weightEntrySheet.c0()).preferences)
                            .getString("USER_GENDER", "0"));
                    // Each handler below follows one pattern: fetch the view model, pass it to
                    // composer.h, and build a new handler only when that reports a change or J
                    // returned the empty value, handing it to g0.
                    WeightViewModel weightTextModel = weightEntrySheet.getWeightEntryViewModel();
                    boolean weightTextChanged = composer.h(weightTextModel);
                    Object weightTextRef = composer.J();
                    if (weightTextChanged || weightTextRef == empty) {
                        // The handler names a WeightViewModel method and its JVM descriptor;
                        // (Ljava/lang/String;)V means one String argument and no return value.
                        ScreenActionHandler weightTextHandler = new ScreenActionHandler(1, weightTextModel, WeightViewModel.class, "setWeightText",
                                "setWeightText(Ljava/lang/String;)V", 0, 9);
                        composer.g0(weightTextHandler);
                        weightTextRef = weightTextHandler;
                    }
                    // The cached object must be both an ib.e_2 and a cb.c_2, or this cast throws
                    // ClassCastException.
                    cb.c_2 onWeightText = (cb.c_2) (ib.e_2) weightTextRef;
                    WeightViewModel weightValueModel = weightEntrySheet.getWeightEntryViewModel();
                    boolean weightValueChanged = composer.h(weightValueModel);
                    Object weightValueRef = composer.J();
                    if (weightValueChanged || weightValueRef == empty) {
                        // (F)V takes one float; every step and value setter below uses this same
                        // descriptor.
                        ScreenActionHandler weightValueHandler = new ScreenActionHandler(1, weightValueModel, WeightViewModel.class, "setWeightValue", "setWeightValue(F)V", 0, 13);
                        composer.g0(weightValueHandler);
                        weightValueRef = weightValueHandler;
                    }
                    cb.c_2 onWeightValue = (cb.c_2) (ib.e_2) weightValueRef;
                    WeightViewModel stepWeightModel = weightEntrySheet.getWeightEntryViewModel();
                    boolean stepWeightChanged = composer.h(stepWeightModel);
                    Object stepWeightRef = composer.J();
                    if (stepWeightChanged || stepWeightRef == empty) {
                        stepWeightRef = new ScreenActionHandler(1, stepWeightModel, WeightViewModel.class, "stepWeight", "stepWeight(F)V", 0, 14);
                        composer.g0(stepWeightRef);
                    }
                    cb.c_2 onStepWeight = (cb.c_2) (ib.e_2) stepWeightRef;
                    WeightViewModel unitKgModel = weightEntrySheet.getWeightEntryViewModel();
                    boolean unitKgChanged = composer.h(unitKgModel);
                    Object unitKgRef = composer.J();
                    if (unitKgChanged || unitKgRef == empty) {
                        // (Z)V takes a single boolean.
                        unitKgRef = new ScreenActionHandler(1, unitKgModel, WeightViewModel.class, "setUnitKg", "setUnitKg(Z)V", 0, 15);
                        composer.g0(unitKgRef);
                    }
                    cb.c_2 onUnitKg = (cb.c_2) (ib.e_2) unitKgRef;
                    WeightViewModel toggleHeightModel = weightEntrySheet.getWeightEntryViewModel();
                    boolean toggleHeightChanged = composer.h(toggleHeightModel);
                    Object toggleHeightRef = composer.J();
                    if (toggleHeightChanged || toggleHeightRef == empty) {
                        // ClickAction wraps the no-argument toggleHeightExpanded()V and is cast to
                        // cb.a_2, unlike the one-argument handlers above.
                        toggleHeightRef = new ClickAction(0, toggleHeightModel, WeightViewModel.class, "toggleHeightExpanded", "toggleHeightExpanded()V", 0,
                                28);
                        composer.g0(toggleHeightRef);
                    }
                    cb.a_2 onToggleHeight = (cb.a_2) (ib.e_2) toggleHeightRef;
                    WeightViewModel heightValueModel = weightEntrySheet.getWeightEntryViewModel();
                    boolean heightValueChanged = composer.h(heightValueModel);
                    Object heightValueRef = composer.J();
                    if (heightValueChanged || heightValueRef == empty) {
                        heightValueRef = new ScreenActionHandler(1, heightValueModel, WeightViewModel.class, "setHeightValue", "setHeightValue(F)V", 0, 16);
                        composer.g0(heightValueRef);
                    }
                    cb.c_2 onHeightValue = (cb.c_2) (ib.e_2) heightValueRef;
                    WeightViewModel stepHeightModel = weightEntrySheet.getWeightEntryViewModel();
                    boolean stepHeightChanged = composer.h(stepHeightModel);
                    Object stepHeightRef = composer.J();
                    if (stepHeightChanged || stepHeightRef == empty) {
                        stepHeightRef = new ScreenActionHandler(1, stepHeightModel, WeightViewModel.class, "stepHeight", "stepHeight(F)V", 0, 17);
                        composer.g0(stepHeightRef);
                    }
                    cb.c_2 onStepHeight = (cb.c_2) (ib.e_2) stepHeightRef;
                    WeightViewModel toggleWaistModel = weightEntrySheet.getWeightEntryViewModel();
                    boolean toggleWaistChanged = composer.h(toggleWaistModel);
                    Object toggleWaistRef = composer.J();
                    if (toggleWaistChanged || toggleWaistRef == empty) {
                        toggleWaistRef = new ClickAction(0, toggleWaistModel, WeightViewModel.class, "toggleWaistExpanded", "toggleWaistExpanded()V", 0,
                                29);
                        composer.g0(toggleWaistRef);
                    }
                    cb.a_2 onToggleWaist = (cb.a_2) (ib.e_2) toggleWaistRef;
                    WeightViewModel waistValueModel = weightEntrySheet.getWeightEntryViewModel();
                    boolean waistValueChanged = composer.h(waistValueModel);
                    Object waistValueRef = composer.J();
                    if (waistValueChanged || waistValueRef == empty) {
                        waistValueRef = new ScreenActionHandler(1, waistValueModel, WeightViewModel.class, "setWaistValue", "setWaistValue(F)V", 0, 18);
                        composer.g0(waistValueRef);
                    }
                    cb.c_2 onWaistValue = (cb.c_2) (ib.e_2) waistValueRef;
                    WeightViewModel stepWaistModel = weightEntrySheet.getWeightEntryViewModel();
                    boolean stepWaistChanged = composer.h(stepWaistModel);
                    Object stepWaistRef = composer.J();
                    if (stepWaistChanged || stepWaistRef == empty) {
                        stepWaistRef = new ScreenActionHandler(1, stepWaistModel, WeightViewModel.class, "stepWaist", "stepWaist(F)V", 0, 10);
                        composer.g0(stepWaistRef);
                    }
                    cb.c_2 onStepWaist = (cb.c_2) (ib.e_2) stepWaistRef;
                    WeightViewModel dateModel = weightEntrySheet.getWeightEntryViewModel();
                    boolean dateChanged = composer.h(dateModel);
                    Object dateRef = composer.J();
                    if (dateChanged || dateRef == empty) {
                        // (J)V takes a long, so the date is passed as a single long value.
                        dateRef = new ScreenActionHandler(1, dateModel, WeightViewModel.class, "setDate", "setDate(J)V", 0, 11);
                        composer.g0(dateRef);
                    }
                    cb.c_2 onDate = (cb.c_2) (ib.e_2) dateRef;
                    boolean sheetChanged = composer.h(weightEntrySheet);
                    Object sheetActionRef = composer.J();
                    if (sheetChanged || sheetActionRef == empty) {
                        // Case 3 of ViewModelInitializer, keyed on the sheet itself rather than on
                        // the view model.
                        sheetActionRef = new ViewModelInitializer(weightEntrySheet, 3);
                        composer.g0(sheetActionRef);
                    }
                    cb.a_2 sheetAction = (cb.a_2) sheetActionRef;
                    boolean dismissChanged = composer.h(weightEntrySheet);
                    Object dismissRef = composer.J();
                    if (dismissChanged || dismissRef == empty) {
                        // Bound to dismiss() on this WeightEntrySheet instance and, like the
                        // action above, keyed on the sheet.
                        ClickAction dismissAction = new ClickAction(0, weightEntrySheet, WeightEntrySheet.class, "dismiss", "dismiss()V", 0, 27);
                        composer.g0(dismissAction);
                        dismissRef = dismissAction;
                    }
                    cb.a_2 onDismiss = (cb.a_2) (ib.e_2) dismissRef;
                    // The thirteen callbacks are positional, so their order must match
                    // WeightEditorState's constructor; swapping two of the same type would still
                    // compile but wire the wrong action.
                    WeightEditorScreen.WeightEditorScreen(entryState, gender,
                            new WeightEditorState(onWeightText, onWeightValue, onStepWeight, onUnitKg, onToggleHeight, onHeightValue,
                                    onStepHeight, onToggleWaist, onWaistValue, onStepWaist, onDate, sheetAction, onDismiss),
                            composer, 0);
                } else {
                    // Same skip path as case 0: no state is read and no handler is built.
                    composer.P();
                }
                return Pa.t_2.a;
            }
        }
    }
}
