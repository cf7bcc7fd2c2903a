package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.weight.WeightViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The weight entry sheet ("enter_weight", from the finish screen and the BMI card): its body is PickerContentLambda,
 * the weight editor over [weightEntryViewModel] (today's weight in kg or lb on a ruler, height and waist); save stores
 * them in the user database (and as the current values) when all three are in range.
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
            setContent { PickerContentLambda(this@WeightEntrySheet, 0).invoke() }
        }
}
