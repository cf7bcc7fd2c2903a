/*
 * A BMI screen that binds fragment_bmi by hand and mirrors stored measurements in it. onCreateView
 * checks that every required view exists and wraps eleven of them, the root included, in a binding
 * object. onViewCreated fetches the activity-scoped MeasurementsViewModel, attaches two
 * BmiObserver instances to its measurements and status data, and gives the input views
 * MeasureClickListener instances. Mode 0 goes to the weight, height and edit views, and mode 1
 * goes to the four unit radio buttons. updateViews rereads PreferenceStore to check the unit
 * radios, show underlined weight and height, and recalculate the BMIView. It needs prefs and
 * binding, which are set only after onViewCreated.
 */
package mint.woman.female.workout.fragment

import prefs.PreferenceStore
import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.fitness.ui.BmiObserver
import app.fitness.ui.MeasureClickListener
import app.fitness.ui.MeasurementsViewModel
import androidx.fragment.app.Fragment as HostFragment
import mint.woman.female.workout.R
import mint.woman.female.workout.custom.BMIView
import databinding.BmiBinding as WorkoutRepository
import androidx.viewbinding.ViewBindings as ViewBinder

@SuppressLint("NonConstantResourceId")
class BMIFragment : HostFragment() {

    lateinit var binding: WorkoutRepository
    lateinit var viewModel: MeasurementsViewModel
    lateinit var prefs: PreferenceStore
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, so no layout params from container are applied
        // to the root.
        val view = layoutInflater.inflate(R.layout.fragment_bmi, null, false)
        // Every bound view is required; the first one missing is reported by its resource name
        fun missing(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val bmiView = ViewBinder.findChildViewById(view, R.id.bmiView) as BMIView?
            ?: missing(R.id.bmiView)
        val edtHeight = ViewBinder.findChildViewById(view, R.id.edt_height) as TextView?
            ?: missing(R.id.edt_height)
        val edtWeight = ViewBinder.findChildViewById(view, R.id.edt_weight) as TextView?
            ?: missing(R.id.edt_weight)
        val rdKg = ViewBinder.findChildViewById(view, R.id.rdKg) as RadioButton?
            ?: missing(R.id.rdKg)
        val rdKg2 = ViewBinder.findChildViewById(view, R.id.rdKg2) as RadioButton?
            ?: missing(R.id.rdKg2)
        val rdLb = ViewBinder.findChildViewById(view, R.id.rdLb) as RadioButton?
            ?: missing(R.id.rdLb)
        val rdLb2 = ViewBinder.findChildViewById(view, R.id.rdLb2) as RadioButton?
            ?: missing(R.id.rdLb2)
        // rgUnit and rgUnit2 are only checked for presence and are not kept in the binding, as is
        // also true for txt_height and txt_weight below.
        ViewBinder.findChildViewById(view, R.id.rgUnit) as RadioGroup? ?: missing(R.id.rgUnit)
        ViewBinder.findChildViewById(view, R.id.rgUnit2) as RadioGroup? ?: missing(R.id.rgUnit2)
        val txtBmiCal = ViewBinder.findChildViewById(view, R.id.txt_bmi_cal) as TextView?
            ?: missing(R.id.txt_bmi_cal)
        val txtEdit = ViewBinder.findChildViewById(view, R.id.txt_edit) as TextView?
            ?: missing(R.id.txt_edit)
        ViewBinder.findChildViewById(view, R.id.txt_height) as TextView? ?: missing(R.id.txt_height)
        val txtStatusBmi = ViewBinder.findChildViewById(view, R.id.txt_status_bmi) as TextView?
            ?: missing(R.id.txt_status_bmi)
        ViewBinder.findChildViewById(view, R.id.txt_weight) as TextView? ?: missing(R.id.txt_weight)
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        val root = view as LinearLayout
        binding = WorkoutRepository(
            root, bmiView, edtHeight, edtWeight, rdKg, rdKg2, rdLb, rdLb2,
            txtBmiCal, txtEdit, txtStatusBmi
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        prefs = PreferenceStore(requireContext())
        viewModel =
            ViewModelProvider(requireActivity()).get(MeasurementsViewModel::class.java)
        viewModel.measurements.observe(viewLifecycleOwner, BmiObserver(this,0))

        // Status is seeded before observing, so the observer registered next is sent the current
        // unit flag as soon as the view lifecycle becomes active.
        viewModel.status.apply { value = prefs.isMetric() }
        viewModel.status.observe(viewLifecycleOwner, BmiObserver(this,1))

        // Inside this block, this refers to the binding, so this@BMIFragment is needed to pass the
        // fragment to each listener.
        with(binding) {
            (edtWeight as TextView).setOnClickListener(MeasureClickListener(this@BMIFragment,0))
            (edtHeight as TextView).setOnClickListener(MeasureClickListener(this@BMIFragment,0))
            (txtEdit as TextView).setOnClickListener(MeasureClickListener(this@BMIFragment,0))
            (rdKg as RadioButton).setOnClickListener(MeasureClickListener(this@BMIFragment,1))
            (rdKg2 as RadioButton).setOnClickListener(MeasureClickListener(this@BMIFragment,1))
            (rdLb as RadioButton).setOnClickListener(MeasureClickListener(this@BMIFragment,1))
            (rdLb2 as RadioButton).setOnClickListener(MeasureClickListener(this@BMIFragment,1))
        }
    }

    fun updateViews() {
        // Both radio pairs are checked together, so the two unit groups always show the same
        // system.
        if (prefs.isMetric()) {
            (binding.rdKg as RadioButton).isChecked = true
            (binding.rdKg2 as RadioButton).isChecked = true
        } else {
            (binding.rdLb as RadioButton).isChecked = true
            (binding.rdLb2 as RadioButton).isChecked = true
        }
        // This block also sets BMIView's gender from USER_GENDER, a string parsed as an integer
        // with default "0", before recalculating. A stored value that is not numeric makes
        // Integer.valueOf throw NumberFormatException.
        with(binding) {
            // String.format uses the default locale, so the decimal separator may be a comma in
            // some locales.
            var text = String.format("%.1f %s", prefs.getWeight(), prefs.getWeightUnit())
            var spannableText = SpannableString(text)
            // The underline span covers the whole string, from 0 to its length, with no flags.
            spannableText.setSpan(UnderlineSpan(), 0, text.length, 0)
            (edtWeight as TextView).text = spannableText

            // 175.0 is used when no height is stored. In imperial mode it is divided by 30.48, the
            // number of centimetres in a foot, so 175 shows as 5.7 followed by the length unit.
            var currentHeight =
                (prefs.preferences as SharedPreferences).getFloat("CURRENT_HEIGHT", 175.0f)
            text = String.format(
                "%.1f %s",
                if (prefs.isMetric()) currentHeight else currentHeight / 30.48f,
                prefs.getLengthUnit()
            )
            spannableText = SpannableString(text)
            spannableText.setSpan(UnderlineSpan(), 0, text.length, 0)

            var currentWaist =
                (prefs.preferences as SharedPreferences).getFloat("CURRENT_WAIST", 75.0f)
            var waistSum = String.format(
                "%.1f %s",
                if (prefs.isMetric()) currentWaist else currentWaist / 30.48f,
                prefs.getLengthUnit()
            )
            waistSum = waistSum.replace(",", ".")
            val spanWaist = SpannableString(waistSum)
            spanWaist.setSpan(UnderlineSpan(), 0, spanWaist.length, 0)
            (edtHeight as TextView).text = spannableText
            (bmiView as BMIView).gender = Integer.valueOf(
                (prefs.preferences as SharedPreferences).getString("USER_GENDER", "0")
            )
            (bmiView as BMIView).recalculate()
        }
    }

}
