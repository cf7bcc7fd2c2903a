/*
 * ReportActivity shows a report screen with three charts: a calorie bar chart, a weight line chart
 * and a waist chart, plus two target-value labels and an optional banner ad. onCreate inflates the
 * layout, gets the preference store and two view models, and styles each chart. It then computes
 * the target weight and waist from the stored height. Last, it attaches ReportObserver instances
 * to LiveData sources, passing this activity and a numeric code to each. binding and settings are
 * assigned first in onCreate because every later method reads them.
 */
package mint.woman.female.workout.activity.ui.report

import prefs.PreferenceStore

import app.history.HistoryViewModel

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener as ChartValueSelectedListener

import app.report.ReportObserver
import app.report.ReportAxisFormatter
import app.report.ChartMarker

import com.github.mikephil.charting.utils.Utils as ChartUtils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import app.fitness.ui.MeasurementsViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import app.ui.AdLoadListener
import app.ui.DiscountDialogBinding
import app.signin.WorkoutUtils.setLocale
import mint.woman.female.workout.R
import prefs.PreferenceStore as AppPreferences

/**
 * Suppresses lint's NonConstantResourceId warning for the whole class.
 */
@SuppressLint("NonConstantResourceId")
class ReportActivity : AppCompatActivity(), SeekBar.OnSeekBarChangeListener,
    ChartValueSelectedListener {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Assigned at the start of onCreate; the setup and refresh methods dereference it, so none of
     * them may run earlier.
     */
    lateinit var binding: DiscountDialogBinding
    lateinit var reportViewModel: HistoryViewModel
    lateinit var settings: PreferenceStore
    @JvmField var goodWeight = 0f
    /**
     * Target waist from refreshGoodWaist, in cm when metric and in feet otherwise.
     */
    @JvmField var goodWaist = 0f

    lateinit var waistViewModel: MeasurementsViewModel

    lateinit var adView: AdView

    /**
     * The base context's configuration replaces every field of the override except uiMode, which
     * is saved first and restored afterwards; a null override is passed through untouched.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Uses the stored ST_LANGUAGE value when it is not empty and keeps only its first two
     * characters, so "ptBR" becomes "pt"; an empty value falls back to the device language. A
     * non-empty value shorter than two characters makes substring throw, and a null newBase throws
     * at the !!.
     */
    override fun attachBaseContext(newBase: Context?) {
        val language = AppPreferences.getPreferences(newBase!!).getString(
            "ST_LANGUAGE",
            ""
        )!!
        super.attachBaseContext(
            setLocale(
                newBase,
                (if (language == "") Locale.getDefault().language else language.substring(
                    0,
                    2
                ))
            )
        )
    }

    /**
     * The order matters: inflate and set content, load settings and view models, style the charts,
     * compute the targets, then attach observers and set up the ad.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DiscountDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        settings = PreferenceStore.getInstance(this)
        reportViewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[HistoryViewModel::class]
        waistViewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[MeasurementsViewModel::class]
        SimpleDateFormat("MMMM", Locale.getDefault())
        binding.calorieBarChart.setOnChartValueSelectedListener(this)
        binding.calorieBarChart.setDrawBarShadow(false)
        binding.calorieBarChart.setDrawValueAboveBar(true)
        binding.calorieBarChart.description.isEnabled = false
        // MPAndroidChart draws value labels on bars only while fewer than 60 entries are visible.
        binding.calorieBarChart.setMaxVisibleValueCount(60)
        binding.calorieBarChart.setPinchZoom(false)
        binding.calorieBarChart.setDrawGridBackground(false)
        binding.calorieBarChart.setDragEnabled(true)
        // Drag stays on but scaling is off; with setVisibleXRangeMaximum(10f) below, the user
        // scrolls a fixed window at most 10 x-units wide.
        binding.calorieBarChart.setScaleEnabled(false)
        val xAxis = binding.calorieBarChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // A granularity of 1 keeps axis labels on whole x steps, so the formatter only receives
        // integer positions.
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true
        xAxis.setLabelCount(7)
        xAxis.textColor = resources.getColor(R.color.colorDarkIcon)
        xAxis.removeAllLimitLines()
        // The first argument differs per chart: 2 here, 1 for the weight chart and 0 for the waist
        // chart.
        xAxis.valueFormatter = ReportAxisFormatter(
            2, 0
        )
        val leftAxis = binding.calorieBarChart.axisLeft
        leftAxis.setLabelCount(8)
        leftAxis.removeAllLimitLines()
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.spaceTop = 15f
        leftAxis.textColor = resources.getColor(R.color.colorDarkIcon)
        // Fixed minimum at zero
        leftAxis.axisMinimum = 0f
        // The range is recomputed by hand right after the minimum is pinned, so the stored range
        // equals axisMaximum minus 0.
        leftAxis.mAxisRange = Math.abs(leftAxis.axisMaximum - leftAxis.axisMinimum)
        val rightAxis = binding.calorieBarChart.axisRight
        rightAxis.isEnabled = false
        val legend = binding.calorieBarChart.legend
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.form = Legend.LegendForm.SQUARE
        legend.formSize = 9f
        legend.setTextSize(11f)
        legend.xEntrySpace = 4f
        val mv = ChartMarker(this)
        mv.setChartView(binding.calorieBarChart) // For bounds control
        binding.calorieBarChart.marker = mv // Set the marker to the chart
        binding.calorieBarChart.setVisibleXRangeMaximum(10f)
        binding.calorieBarChart.invalidate()
        // These two calls override the legend text size of 11f set above; the final size is 16f.
        binding.calorieBarChart.legend.textColor = resources.getColor(R.color.colorDarkIcon)
        binding.calorieBarChart.legend.setTextSize(16f)
        //BMI section
        setupWeightChart()
        setupWaistChart()
        refreshGoodWeight()
        refreshGoodWaist()
        // Waist measurement status feeds observer code 0, and workout history feeds code 1 on the
        // next line.
        waistViewModel.status.observe(this, ReportObserver(this, 0))
        // Draw the calorie chart from the workout history
        reportViewModel.history.observe(this, ReportObserver(this, 1))
        //Draw weight chart
        val days = TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().timeInMillis);
        reportViewModel.repository.getAllWeightInTimeRange(days - 30L, days)
            .observe(this, ReportObserver(this, 2))
        //Ads Section
        adView = findViewById<AdView>(R.id.adView)!!
        adView.setVisibility(View.GONE);
        // An ad is requested only when both preference flags are true; the listener is created
        // with code 6.
        if (settings.isAdEnabled() && settings.isAdAllowed()) {
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            adView.setAdListener(AdLoadListener(this, 6))
        }
    }

    /**
     * The drag, scale and grid-background calls repeat, but they set the same values each time, so
     * the result is the same as setting each once.
     */
    fun setupWaistChart() {
        binding.heightUnitText.text = settings.getLengthUnit()
        binding.waistChart.description.isEnabled = false
        binding.waistChart.setTouchEnabled(true)
        binding.waistChart.dragDecelerationFrictionCoef = 0.9f
        binding.waistChart.setDragEnabled(true)
        binding.waistChart.setScaleEnabled(false)
        binding.waistChart.setDrawGridBackground(false)
        binding.waistChart.isHighlightPerDragEnabled = false
        binding.waistChart.setPinchZoom(false)
        binding.waistChart.setDrawGridBackground(false)
        binding.waistChart.setDragEnabled(true)
        binding.waistChart.setScaleEnabled(false)
        binding.waistChart.setDrawGridBackground(false)
        binding.waistChart.invalidate()
        val xAxis = binding.waistChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setTextSize(10f)
        xAxis.removeAllLimitLines()
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true
        xAxis.setLabelCount(7)
        xAxis.valueFormatter = ReportAxisFormatter(
            0, 0
        )
        val leftAxis = binding.waistChart.axisLeft
        leftAxis.textColor = resources.getColor(R.color.colorDarkIcon)
        leftAxis.removeAllLimitLines()
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        // This second textColor assignment replaces the theme color set a few lines above.
        leftAxis.textColor = Color.rgb(51, 181, 229)
        leftAxis.setDrawGridLines(true)
        leftAxis.isGranularityEnabled = true
        // A negative offset of 9dp, converted to pixels for the current display density.
        leftAxis.xOffset = ChartUtils.convertDpToPixel(
            -9f
        )

        val rightAxis = binding.waistChart.axisRight
        rightAxis.isEnabled = false
        val legend = binding.waistChart.legend
        legend.textColor = resources.getColor(R.color.colorDarkIcon)
        legend.setTextSize(16f)
    }

    /**
     * Same styling as the waist chart, plus a y-axis granularity of 1 so weight labels fall on
     * whole units.
     */
    fun setupWeightChart() {
        binding.weightLineChart.description.isEnabled = false
        binding.weightLineChart.setTouchEnabled(true)
        binding.weightLineChart.dragDecelerationFrictionCoef = 0.9f
        binding.weightLineChart.setDragEnabled(true)
        binding.weightLineChart.setScaleEnabled(false)
        binding.weightLineChart.setDrawGridBackground(false)
        binding.weightLineChart.isHighlightPerDragEnabled = false
        binding.weightLineChart.setPinchZoom(false)
        // View minimum width, in pixels.
        binding.weightLineChart.setMinimumWidth(5)
        binding.weightLineChart.setDragEnabled(true)
        binding.weightLineChart.setScaleEnabled(false)
        binding.weightLineChart.invalidate()
        val xAxis = binding.weightLineChart.xAxis
        xAxis.removeAllLimitLines()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = resources.getColor(R.color.colorDarkIcon)
        xAxis.setTextSize(10f)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(true)
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true

        xAxis.setLabelCount(7)
        xAxis.valueFormatter = ReportAxisFormatter(
            1, 0
        )
        val leftAxis = binding.weightLineChart.axisLeft
        leftAxis.textColor = resources.getColor(R.color.colorDarkIcon)
        leftAxis.removeAllLimitLines()
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.textColor = Color.rgb(51, 181, 229)
        leftAxis.setDrawGridLines(true)
        leftAxis.granularity = 1f
        leftAxis.isGranularityEnabled = true
        leftAxis.xOffset = ChartUtils.convertDpToPixel(
            -9f
        )

        val rightAxis = binding.weightLineChart.axisRight
        rightAxis.isEnabled = false
        val legend = binding.weightLineChart.legend
        legend.setTextSize(16f)
    }


    /**
     * The SeekBar callbacks do nothing.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {


    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    /** A tapped bar changes nothing on this screen. */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    /**
     * No-op, like onValueSelected.
     */
    override fun onNothingSelected() {
    }

    /**
     * Empties the existing chart datasets before reloading, so old points are not kept alongside
     * new ones. Each call also registers one more ReportObserver on repository.liveData.
     */
    fun refreshGoodWeight() {
        // getData() is null until a dataset has been set, so clearing is skipped on the first
        // call.
        if (binding.weightLineChart.getData() != null) {
            binding.weightLineChart.getData().dataSets?.clear()
            binding.weightLineChart.getData().notifyDataChanged()
            binding.weightLineChart.invalidate()
        }
        // Height is read as centimetres with a default of 175 and is not converted by the unit
        // setting. For 175: 1.75 × 1.75 × 22.9 ≈ 70.13 kg, and about 154.61 lb when not metric.
        val height =
            (settings.preferences).getFloat("CURRENT_HEIGHT", 175f)
        // Weight at a BMI of 22.9 for the stored height in cm
        goodWeight = (height / 100.0f * (height / 100.0f) * 22.9f)
        if (settings.isMetric() == false) goodWeight *= 2.20462f//From kg to lb
        binding.weightUnitText.text = settings.getWeightUnit()
        // Uses observer code 2, the same code onCreate uses for the 30-day weight range.
        reportViewModel.repository.liveData
            .observe(this, ReportObserver(this, 2))
        // String.format uses the default locale, so the decimal separator follows it; for 175 cm
        // in metric the label shows 70.1.
        binding.goodWeightText.text =
            "${getString(R.string.txt_good_weight)} ${String.format("%.1f", goodWeight)}${settings.getWeightUnit()}"
    }

    /**
     * Empties the waist chart the same way refreshGoodWeight empties the weight chart, then
     * registers one more ReportObserver on repository.liveData.
     */
    fun refreshGoodWaist() {
        if (binding.waistChart.getData() != null) {
            binding.waistChart.getData().dataSets?.clear()
            binding.waistChart.getData().notifyDataChanged()
            binding.waistChart.invalidate()
        }
        binding.heightUnitText.text = settings.getLengthUnit()
        val height =
            (settings.preferences).getFloat("CURRENT_HEIGHT", 175f)
        // For 175 cm: 175 × 0.45 = 78.75 cm, or 78.75 / 30.48 ≈ 2.58 feet when not metric.
        goodWaist = (height * 0.45f);//cm
        if (settings.isMetric() == false) goodWaist /=
            30.48f//From cm to feet
        // Uses observer code 3 for the waist chart.
        reportViewModel.repository.liveData
            .observe(this, ReportObserver(this, 3))
        // The format "%.1f " leaves a space before the unit, so 78.75 is shown as "78.8 " followed
        // by the length unit.
        binding.goodWaistText.text =
            "${getString(R.string.txt_good_weight)} ${String.format("%.1f ", goodWaist)}" +
                    "${settings.getLengthUnit()}"
    }

}
