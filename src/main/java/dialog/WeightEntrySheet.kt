package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.avatar.ScreenComponents
import app.weight.WeightEntryState
import app.weight.WeightViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mint.woman.female.workout.R

/**
 * The weight entry sheet ("enter_weight", from the finish screen and the BMI card): today's weight in kg or lb,
 * height and waist; save stores them in the user database (and as the current values) when all three are in range.
 */
class WeightEntrySheet : BottomSheetDialogFragment() {
    lateinit var weightEntryViewModel: WeightViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weightEntryViewModel = ViewModelProvider(this)[WeightViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { ScreenComponents.appTheme(false) { Form() } }
        }

    @Composable
    fun Form() {
        val model = weightEntryViewModel
        val state: WeightEntryState by model.state.collectAsState()
        val numbers = KeyboardOptions(keyboardType = KeyboardType.Decimal)
        Column(modifier = Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(stringResource(R.string.fin_weight))
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = state.weightText,
                    onValueChange = { model.onWeightChanged(it, state.isKg) },
                    modifier = Modifier.weight(1f),
                    isError = state.isWeightOutOfRange,
                    keyboardOptions = numbers,
                    suffix = { Text(if (state.isKg) "kg" else "lb") },
                )
                Text("kg", modifier = Modifier.padding(start = 12.dp))
                Switch(checked = state.isKg, onCheckedChange = { model.onUnitChanged(it) })
            }
            if (state.isKg) {
                OutlinedTextField(
                    value = state.heightCmText,
                    onValueChange = { model.onHeightChanged(it, state.heightFeetText, state.heightInchesText, true) },
                    label = { Text(stringResource(R.string.txt_height)) },
                    keyboardOptions = numbers,
                    suffix = { Text("cm") },
                )
                OutlinedTextField(
                    value = state.waistCmText,
                    onValueChange = { model.onWaistChanged(it, state.waistFeetText, state.waistInchesText, true) },
                    label = { Text(stringResource(R.string.txt_waist)) },
                    keyboardOptions = numbers,
                    suffix = { Text("cm") },
                )
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = state.heightFeetText,
                        onValueChange = { model.onHeightChanged(state.heightCmText, it, state.heightInchesText, false) },
                        label = { Text(stringResource(R.string.txt_height)) },
                        modifier = Modifier.weight(1f),
                        keyboardOptions = numbers,
                        suffix = { Text("ft") },
                    )
                    OutlinedTextField(
                        value = state.heightInchesText,
                        onValueChange = { model.onHeightChanged(state.heightCmText, state.heightFeetText, it, false) },
                        modifier = Modifier.weight(1f),
                        keyboardOptions = numbers,
                        suffix = { Text("in") },
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = state.waistFeetText,
                        onValueChange = { model.onWaistChanged(state.waistCmText, it, state.waistInchesText, false) },
                        label = { Text(stringResource(R.string.txt_waist)) },
                        modifier = Modifier.weight(1f),
                        keyboardOptions = numbers,
                        suffix = { Text("ft") },
                    )
                    OutlinedTextField(
                        value = state.waistInchesText,
                        onValueChange = { model.onWaistChanged(state.waistCmText, state.waistFeetText, it, false) },
                        modifier = Modifier.weight(1f),
                        keyboardOptions = numbers,
                        suffix = { Text("in") },
                    )
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedButton(onClick = { dismiss() }, modifier = Modifier.weight(1f)) {
                    Text(stringResource(android.R.string.cancel))
                }
                Button(onClick = { model.save { dismiss() } }, enabled = state.isValid, modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.txt_save))
                }
            }
        }
    }
}
