/*
 * Renders the weight entry form from a WeightEntryState and sends every edit out through the
 * callbacks of a WeightEditorState, which are held untyped and cast to their function type where
 * they are used. The only state kept here is whether the date dialog is open. Everything shown is
 * recomputed from state on each composition, so an edit appears only once its callback has updated
 * that state. Rows toggle the height and waist rulers, step buttons send signed increments, and
 * rulers turn sideways drags into new values.
 */
@file:JvmName("WeightEditorScreen")

package app.weight

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import java.text.DateFormat
import java.util.Date
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mint.woman.female.workout.R

/**
 * The weight editor of the weight entry sheet (PickerContentLambda's body): the weight typed or picked on a
 * ruler in kg or lb, with -/+ steps; height and waist rows that open rulers of their own (cm, or feet and
 * inches); the day of the entry (today or earlier); cancel and OK, which saves through the view model. Every edit goes through [editor]'s callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeightEditorScreen(state: WeightEntryState, gender: Int, editor: WeightEditorState) {
    // The colour set read from the shapes composition local; it feeds the ruler and the dialog
    // button labels.
    val colors = shapes.current
    val unit = if (state.isKg) "kg" else "lb"
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(stringResource(R.string.fin_weight), style = MaterialTheme.typography.titleMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each callback is cast at the moment of the click, so a callback of another function
            // type fails only then, with a ClassCastException.
            FilterChip(selected = state.isKg, onClick = { (editor.unitKg as (Boolean) -> Unit)(true) }, label = { Text("kg") })
            FilterChip(selected = !state.isKg, onClick = { (editor.unitKg as (Boolean) -> Unit)(false) }, label = { Text("lb") })
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight steps by 0.1 in either unit.
            StepButton("-", 0.1f, editor.step)
            // Shows weightText as typed and passes every keystroke to the editor; isError comes
            // from the range check in state, not from parsing here.
            OutlinedTextField(
                value = state.weightText,
                onValueChange = editor.weightText as (String) -> Unit,
                modifier = Modifier.weight(1f),
                isError = state.isWeightOutOfRange,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                suffix = { Text(unit) },
            )
            StepButton("+", 0.1f, editor.step)
        }
        // The weight ruler: a tick every 0.1, a label every whole unit.
        Ruler(parseFloatOrNull(state.weightText) ?: 0f, 0.1f, 10, { it.toInt().toString() }, editor.weightValue)
        // Heights and waists go to the view model in cm, or in inches for lb.
        val heightShown = state.heightCm?.let { if (state.isKg) it else it / 2.54f }
        // In kg the row shows the cm text; in lb it shows feet and inches from their own text
        // fields.
        MeasureRow(stringResource(R.string.txt_height),
            if (state.isKg) "${state.heightCmText} cm" else "${state.heightFeetText}' ${state.heightInchesText}\"", editor.toggleHeight)
        if (state.heightExpanded) {
            // With a label every 10 ticks, kg puts a label on every 10 cm; lb uses 0.5-inch ticks
            // and labels every 24 of them, so a label falls on each foot.
            val step = if (state.isKg) 1f else 0.5f
            Row(verticalAlignment = Alignment.CenterVertically) {
                StepButton("-", step, editor.heightStep)
                Column(modifier = Modifier.weight(1f)) {
                    // heightShown is null when no height is set, and the ruler then centres on 0;
                    // 175 cm reads as 68.9 in lb.
                    Ruler(heightShown ?: 0f, step, if (state.isKg) 10 else 24, HeightLabelFormatter(state.isKg, true) as (Float) -> String,
                        editor.heightValue)
                }
                StepButton("+", step, editor.heightStep)
            }
        }
        // The waist uses the same cm-to-inches conversion as the height.
        val waistShown = state.waistCm?.let { if (state.isKg) it else it / 2.54f }
        MeasureRow(stringResource(R.string.txt_waist),
            if (state.isKg) "${state.waistCmText} cm" else "${state.waistFeetText}' ${state.waistInchesText}\"", editor.toggleWaist)
        if (state.waistExpanded) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                StepButton("-", 0.5f, editor.waistStep)
                Column(modifier = Modifier.weight(1f)) {
                    // Ticks of 0.5 with a label every 20 ticks put a label on every 10 cm or every
                    // 10 in.
                    Ruler(waistShown ?: 0f, 0.5f, 20, HeightLabelFormatter(state.isKg, false) as (Float) -> String, editor.waistValue)
                }
                StepButton("+", 0.5f, editor.waistStep)
            }
        }
        // The day the entry is for: a date picker that offers no day after today.
        var pickDate by remember { mutableStateOf(false) }
        // Formatted with the default locale's medium date style; a tap only opens the dialog.
        MeasureRow("", DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(state.dateMillis)), { pickDate = true })
        if (pickDate) {
            val now = System.currentTimeMillis()
            // The picker opens on the entry's current day; each offered day is tested against now,
            // taken when the dialog is composed.
            val pickerState = rememberDatePickerState(initialSelectedDateMillis = state.dateMillis, selectableDates = object : SelectableDates {
                override fun isSelectableDate(utcTimeMillis: Long) = LessOrEqualLongPredicate(now).test(utcTimeMillis)
            })
            // Confirming with no date selected leaves the entry's day as it was, but still closes
            // the dialog. DialogButtons gets 0 for the confirming button and 1 for the dismissing
            // one, as in the bottom row.
            DatePickerDialog(
                onDismissRequest = { pickDate = false },
                confirmButton = {
                    TextButton(onClick = {
                        pickerState.selectedDateMillis?.let { (editor.date as (Long) -> Unit)(it) }
                        pickDate = false
                    }) { DialogButtons(colors, 0) }
                },
                dismissButton = { TextButton(onClick = { pickDate = false }) { DialogButtons(colors, 1) } },
            ) { DatePicker(state = pickerState) }
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = editor.cancel as () -> Unit) { DialogButtons(colors, 1) }
            // OK stays disabled while state.isValid is false.
            TextButton(onClick = editor.save as () -> Unit, enabled = state.isValid) { DialogButtons(colors, 0) }
        }
    }
}

/** A row naming a measure and its value; a tap opens or closes its ruler. */
@Composable
private fun MeasureRow(label: String, value: String, onToggle: Any) {
    // The whole row is the tap target; onToggle must be a () -> Unit.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle as () -> Unit).padding(vertical = 8.dp)) {
        Text(label, modifier = Modifier.weight(1f))
        Text(value, fontSize = 16.sp)
    }
}

/** A -/+ step: sends -value or +value to the step callback; its description reads like "+0.1". */
@Composable
private fun StepButton(sign: String, value: Float, onStep: Any) {
    // Any sign other than "+" is passed to FloatSignAction as 0.
    TextButton(
        onClick = { FloatSignAction(onStep as (Float) -> Unit, value, if (sign == "+") 1 else 0).invoke() },
        modifier = Modifier.semantics(properties = SignedFloatSemantics(sign, value)),
    ) { Text(sign, fontSize = 20.sp) }
}

/** The ruler: dragging it sideways moves the value under the centre line by one step per tick. */
@Composable
private fun Ruler(value: Float, spacing: Float, labelInterval: Int, labelFormatter: (Float) -> String, onValue: Any) {
    val colors = shapes.current
    val textMeasurer = rememberTextMeasurer()
    val textStyle = MaterialTheme.typography.labelSmall.copy(color = colors.body)
    // The pointerInput below is keyed only on spacing, so a new value or callback does not restart
    // the drag handler. rememberUpdatedState lets that handler still read the latest value and
    // callback.
    val scrollState = rememberUpdatedState(value)
    val valueState = rememberUpdatedState(onValue as (Float) -> Unit)
    // Changing spacing restarts the drag handler, as happens when switching the height unit moves
    // the step between 1 and 0.5.
    Canvas(
        modifier = Modifier.fillMaxWidth().height(64.dp)
            .pointerInput(spacing) { ScrollAnimationCoroutine(scrollState, spacing, valueState).invoke(this) },
        onDraw = RulerDrawer(value, spacing, labelInterval, colors, textMeasurer, labelFormatter, textStyle),
    )
}
