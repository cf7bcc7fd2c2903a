/*
 * Collects the user's weight and height on two rulers, in kilograms and centimetres or in pounds
 * and feet. onViewCreated sets up the rulers, suffixes and listeners in the current unit. The unit
 * buttons call toggleUnits, which converts both values, clamps them to fixed points inside the new
 * ranges, redraws the rulers and writes the unit and values to the activity-scoped view model.
 * weightValue and heightValue are the state this fragment shares with its slider listeners.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.Fragment as HostFragment
import mint.woman.female.workout.databinding.UserInfoBinding

class UserInfoFragment : HostFragment() {
    lateinit var binding: UserInfoBinding
    lateinit var viewModel: UserInfoViewModel
    /**
     * Starts as true, so a new fragment opens in metric units with 65 kg and 175 cm.
     */
    private var isMetric = true
    @JvmField var weightValue = 65f
    @JvmField var heightValue = 175f
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity())[UserInfoViewModel::class.java]
        if (isMetric) {
            binding.weightText.setSuffix("kg")
            binding.heightText.setSuffix("cm")
            binding.ruleWeight.setValue(35f, 200f, weightValue)
            binding.ruleHeight.setValue(90f, 250f, heightValue)
        } else {
            binding.weightText.setSuffix("lb")
            binding.heightText.setSuffix("ft")
            binding.ruleWeight.setValue(35f, 440f, weightValue)
            binding.ruleHeight.setValue(2.9f, 8.2f, heightValue)
        }
        // SliderChangeListener keeps the value, the view model and the label (one decimal) together.
        binding.ruleHeight.setOnValueChangedListener(SliderChangeListener(this, 0))

        binding.ruleWeight.setOnValueChangedListener(SliderChangeListener(this, 1))
        // Each button calls toggleUnits only when its unit is not already active.
        binding.kgButton.setOnClickListener { if (!isMetric) toggleUnits() }
        binding.kgButton1.setOnClickListener { if (!isMetric) toggleUnits() }
        binding.lbButton.setOnClickListener { if (isMetric) toggleUnits() }
        binding.lbButton1.setOnClickListener { if (isMetric) toggleUnits() }
    }
    fun toggleUnits() {
        // Converts from the current unit before isMetric is flipped: 65 kg × 2.2046225 ≈ 143.3 lb
        // and 175 cm ÷ 30.48 ≈ 5.74 ft. Converting back divides and multiplies by the same
        // factors.
        if (isMetric) {
            // Switch to pounds and feet
            weightValue *= 2.2046225f
            heightValue /= 30.48f
        } else {
            // Switch to kilograms and centimeters
            weightValue /= 2.2046225f
            heightValue *= 30.48f
        }

        isMetric = !isMetric
        // The view model gets the converted values after the clamps below.
        viewModel.isMetric = isMetric
        if (isMetric) {
            binding.weightText.setSuffix("kg")
            binding.heightText.setSuffix("cm")
            // An out-of-range value is reset to a fixed point inside the range, not to its edge:
            // 210 kg becomes 180 kg and 30 kg becomes 40 kg.
            if(weightValue > 200f){
                weightValue = 180f
            }
            if(weightValue < 35f){
                weightValue = 40f
            }
            // A height below 80 cm becomes 81 cm, and one above 250 cm becomes 200 cm.
            if(heightValue < 80f){
                heightValue = 81f
            }
            if(heightValue > 250f){
                heightValue = 200f
            }
            binding.ruleWeight.setValue(35f, 200f, weightValue)
            binding.ruleHeight.setValue(80f, 250f, heightValue)

        } else {
            binding.weightText.setSuffix("lb")
            binding.heightText.setSuffix("ft")
            // In pounds and feet, a weight above 440 lb becomes 400 lb. A height below 2.5 ft
            // becomes 2.6 ft, and one above 10 ft becomes 9.9 ft.
            if(weightValue > 440f){
                weightValue = 400f
            }
            if(weightValue < 2.5f){
                weightValue = 2.5f
            }
            if(heightValue < 2.5f){
                heightValue = 2.6f
            }
            if(heightValue > 10f){
                heightValue = 9.9f
            }
            binding.ruleWeight.setValue(35f, 440f, weightValue)
            binding.ruleHeight.setValue(2.5f, 10f, heightValue)

        }
        viewModel.weight = weightValue
        viewModel.height = heightValue

    }

}
