/*
 * Holds the weight editor's thirteen parts in Any-typed fields. One constructor fills them with
 * Android views and the other with callbacks. A reader must know which constructor built an
 * instance before casting a field, because the same field holds a View in one case and a function
 * in the other. A wrong cast fails with ClassCastException.
 */
package app.weight

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate

// Shared holder: filled either with the editor's views or with its callbacks.
class WeightEditorState {
    /**
     * Every val must be assigned exactly once in each constructor, so adding a field means
     * assigning it in both.
     */
    val weightText: Any
    val weightValue: Any
    val step: Any
    val unitKg: Any
    val toggleHeight: Any
    val heightValue: Any
    val heightStep: Any
    val toggleWaist: Any
    val waistValue: Any
    val waistStep: Any
    val date: Any
    val save: Any
    val cancel: Any

    /**
     * Assignments do not follow parameter order. The three LinearLayouts go to weightValue, step
     * and unitKg, and the two RecyclerViews go to heightValue and heightStep.
     */
    constructor(
        root: FrameLayout,
        firstLayout: LinearLayout,
        secondLayout: LinearLayout,
        thirdLayout: LinearLayout,
        firstList: RecyclerView,
        secondList: RecyclerView,
        firstText: TextView,
        secondText: TextView,
        thirdText: TextView,
        fourthText: TextView,
        fifthText: TextView,
        sixthText: TextView,
        seventhText: TextView
    ) {
        weightText = root
        weightValue = firstLayout
        step = secondLayout
        unitKg = thirdLayout
        heightValue = firstList
        heightStep = secondList
        waistValue = firstText
        waistStep = secondText
        date = thirdText
        // The seven TextViews go to waistValue, waistStep, date, toggleHeight, toggleWaist, save
        // and cancel in that order, so the toggles take the fourth and fifth texts, not the first.
        toggleHeight = fourthText
        toggleWaist = fifthText
        save = sixthText
        cancel = seventhText
    }

    /**
     * Here each field gets the callback of the same name. The toggle, save and cancel callbacks
     * take no argument, while date takes a Long.
     */
    constructor(
        onWeightText: (String) -> Unit,
        onWeightValue: (Float) -> Unit,
        onStep: (Float) -> Unit,
        onUnitKg: (Boolean) -> Unit,
        onToggleHeight: () -> Unit,
        onHeightValue: (Float) -> Unit,
        onHeightStep: (Float) -> Unit,
        onToggleWaist: () -> Unit,
        onWaistValue: (Float) -> Unit,
        onWaistStep: (Float) -> Unit,
        onDate: (Long) -> Unit,
        onSave: () -> Unit,
        onCancel: () -> Unit
    ) {
        weightText = onWeightText
        weightValue = onWeightValue
        step = onStep
        unitKg = onUnitKg
        toggleHeight = onToggleHeight
        heightValue = onHeightValue
        heightStep = onHeightStep
        toggleWaist = onToggleWaist
        waistValue = onWaistValue
        waistStep = onWaistStep
        date = onDate
        save = onSave
        cancel = onCancel
    }
}
