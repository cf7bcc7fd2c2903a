package dialog

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.preview.screen.ClickAction
import app.ui.actions.ScreenActionHandler
import app.weight.WeightEditorScreen
import app.weight.WeightEditorState
import app.weight.WeightTheme
import app.weight.WeightEntryState
import app.weight.WeightViewModel
import kotlin.coroutines.EmptyCoroutineContext
import prefs.PreferenceStore

/**
 * One lambda class serves two composable bodies. Index 0 wraps a fresh index-1 lambda in
 * WeightTheme, and any other index builds the weight editor for weightEntrySheet.
 * (The @Composable form of the decompiled PickerContentLambda.java, which stays left out.)
 */
class PickerContentLambda(val weightEntrySheet: WeightEntrySheet, val index: Int) {

    @Composable
    fun invoke() {
        when (this.index) {
            0 -> {
                // The decompiled call passes false with no force bit, so the theme follows the system night mode.
                WeightTheme { PickerContentLambda(this.weightEntrySheet, 1).invoke() }
            }
            else -> {
                val weightEntrySheet = this.weightEntrySheet
                // stateHolder is read from the view model on each run, and a different
                // instance forces a new collector.
                val stateHolder = weightEntrySheet.weightEntryViewModel.state
                val context = EmptyCoroutineContext
                // Collects the view model state flow into a remembered compose state
                val state = stateHolder.collectAsState(context)
                val entryState = state.value as WeightEntryState
                // USER_GENDER is stored as a string and defaults to "0". A stored value that
                // is not a decimal integer makes Integer.valueOf throw NumberFormatException.
                // It is read on every run of this body and not cached.
                val gender = Integer.valueOf((PreferenceStore.get(weightEntrySheet.requireContext()).preferences as SharedPreferences)
                        .getString("USER_GENDER", "0"))
                // Each handler is keyed only on the view model instance returned by this call.
                // The strings give the WeightViewModel method name and its JVM descriptor. The
                // first constructor argument matches the parameter count, e.g. 1 for
                // setWeightText(Ljava/lang/String;)V and 0 for toggleHeightExpanded()V.
                val weightTextModel = weightEntrySheet.weightEntryViewModel
                val weightTextRef = remember(weightTextModel) {
                        ScreenActionHandler(1, weightTextModel, WeightViewModel::class.java, "setWeightText",
                                "setWeightText(Ljava/lang/String;)V", 0, 9)
                }
                // Handlers with one parameter are used as (T) -> Unit, and parameterless ones as
                // () -> Unit.
                val onWeightText = weightTextRef as (String) -> Unit
                val weightValueModel = weightEntrySheet.weightEntryViewModel
                val weightValueRef = remember(weightValueModel) {
                        ScreenActionHandler(1, weightValueModel, WeightViewModel::class.java, "setWeightValue", "setWeightValue(F)V", 0, 13)
                }
                val onWeightValue = weightValueRef as (Float) -> Unit
                val stepWeightModel = weightEntrySheet.weightEntryViewModel
                val stepWeightRef = remember(stepWeightModel) {
                        ScreenActionHandler(1, stepWeightModel, WeightViewModel::class.java, "stepWeight", "stepWeight(F)V", 0, 14)
                }
                val onStepWeight = stepWeightRef as (Float) -> Unit
                val unitKgModel = weightEntrySheet.weightEntryViewModel
                val unitKgRef = remember(unitKgModel) {
                        ScreenActionHandler(1, unitKgModel, WeightViewModel::class.java, "setUnitKg", "setUnitKg(Z)V", 0, 15)
                }
                val onUnitKg = unitKgRef as (Boolean) -> Unit
                val toggleHeightModel = weightEntrySheet.weightEntryViewModel
                val toggleHeightRef = remember(toggleHeightModel) {
                        ClickAction(0, toggleHeightModel, WeightViewModel::class.java, "toggleHeightExpanded", "toggleHeightExpanded()V", 0,
                                28)
                }
                val onToggleHeight = toggleHeightRef as () -> Unit
                val heightValueModel = weightEntrySheet.weightEntryViewModel
                val heightValueRef = remember(heightValueModel) {
                        ScreenActionHandler(1, heightValueModel, WeightViewModel::class.java, "setHeightValue", "setHeightValue(F)V", 0, 16)
                }
                val onHeightValue = heightValueRef as (Float) -> Unit
                val stepHeightModel = weightEntrySheet.weightEntryViewModel
                val stepHeightRef = remember(stepHeightModel) {
                        ScreenActionHandler(1, stepHeightModel, WeightViewModel::class.java, "stepHeight", "stepHeight(F)V", 0, 17)
                }
                val onStepHeight = stepHeightRef as (Float) -> Unit
                val toggleWaistModel = weightEntrySheet.weightEntryViewModel
                val toggleWaistRef = remember(toggleWaistModel) {
                        ClickAction(0, toggleWaistModel, WeightViewModel::class.java, "toggleWaistExpanded", "toggleWaistExpanded()V", 0,
                                29)
                }
                val onToggleWaist = toggleWaistRef as () -> Unit
                val waistValueModel = weightEntrySheet.weightEntryViewModel
                val waistValueRef = remember(waistValueModel) {
                        ScreenActionHandler(1, waistValueModel, WeightViewModel::class.java, "setWaistValue", "setWaistValue(F)V", 0, 18)
                }
                val onWaistValue = waistValueRef as (Float) -> Unit
                val stepWaistModel = weightEntrySheet.weightEntryViewModel
                val stepWaistRef = remember(stepWaistModel) {
                        ScreenActionHandler(1, stepWaistModel, WeightViewModel::class.java, "stepWaist", "stepWaist(F)V", 0, 10)
                }
                val onStepWaist = stepWaistRef as (Float) -> Unit
                val dateModel = weightEntrySheet.weightEntryViewModel
                val dateRef = remember(dateModel) {
                        ScreenActionHandler(1, dateModel, WeightViewModel::class.java, "setDate", "setDate(J)V", 0, 11)
                }
                val onDate = dateRef as (Long) -> Unit
                // The sheet action and dismiss are keyed on the sheet instance, not the view
                // model, so they are rebuilt only when the sheet changes.
                val sheetActionRef = remember(weightEntrySheet) {
                        // The save (ViewModelInitializer kind 3 in the first commit, a class that exists nowhere): the view
                        // model saves, and once the entry has landed ScreenActionHandler kind 12 follows it up on the sheet.
                        {
                            weightEntrySheet.weightEntryViewModel.save {
                                ScreenActionHandler(1, weightEntrySheet, WeightEntrySheet::class.java, "onSaved", "onSaved()V", 0, 12).invoke(null)
                            }
                        }
                }
                val sheetAction = sheetActionRef
                val dismissRef = remember(weightEntrySheet) {
                        ClickAction(0, weightEntrySheet, WeightEntrySheet::class.java, "dismiss", "dismiss()V", 0, 27)
                }
                val onDismiss = dismissRef as () -> Unit
                // The thirteen callbacks are passed by position, so this order must stay in
                // step with the WeightEditorState constructor.
                WeightEditorScreen(entryState, gender,
                        WeightEditorState(onWeightText, onWeightValue, onStepWeight, onUnitKg, onToggleHeight, onHeightValue,
                                onStepHeight, onToggleWaist, onWaistValue, onStepWaist, onDate, sheetAction, onDismiss))
            }
        }
    }
}
