/*
 * Sets up hour and minute pickers for a reminder time that defaults to 20:00, with two-digit
 * formatting and a change listener on each. The view model is fetched from the activity, so other
 * fragments in the same activity share it.
 */
package onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import bindings.ReminderSetupBinding as PreferenceStore
import androidx.fragment.app.Fragment as HostFragment
import onboarding.PickerValueListener as TimeValueChangeListener

class ReminderSetupFragment : HostFragment() {
    lateinit var binding: PreferenceStore
    lateinit var viewModel: UserInfoViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater argument, and
        // does not attach to the container.
        binding = PreferenceStore.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity())[UserInfoViewModel::class.java]
        binding.hourPicker.apply {
            minValue = 0
            maxValue = 23
            value = 20
        }

        binding.minutePicker.apply {
            value = 0
        }

        binding.hourPicker.setFormatter(TwoDigitFormatter(0))
        binding.minutePicker.setFormatter(TwoDigitFormatter(1))

        // The 0–59 minute range is set after the minute value of 0, which already lies inside it.
        binding.minutePicker.apply {
            minValue = 0
            maxValue = 59

        }

        // Index 0 marks the hour picker and 1 the minute picker for the shared listener class.
        binding.hourPicker.setOnValueChangedListener(TimeValueChangeListener(this, 0))

        binding.minutePicker.setOnValueChangedListener(TimeValueChangeListener(this, 1))

    }

}
