/*
 * Reacts to observed value changes for the report activity's charts, with kind deciding how the
 * new value is read. Kind 0 ignores the value and redraws the weight and waist charts and their
 * goal values. Kind 1 adds up workout calories per dateId into a bar chart. Kind 2 and every other
 * kind turn a list of UserBodyInfo into a line chart with a flat target line over the last 365
 * days, and fill lowest, highest and recent labels. Every branch writes to views in the activity's
 * binding.
 */
package app.report;

import android.graphics.Color;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import app.exercise.UserBodyInfo;
import app.exercise.WorkoutRecord;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.report.ReportActivity;
import mint.woman.female.workout.custom.RoundedBarChart;

public final class ReportObserver implements Observer {
    public final int kind;
    public final ReportActivity activity;

    public ReportObserver(ReportActivity reportActivity, int kind) {
        this.kind = kind;
        this.activity = reportActivity;
    }

    // 0: refresh all charts, 1: calories bar chart, 2: weight line chart, other: waist line chart
    @Override
    public final void onChanged(Object obj) {
        ReportActivity reportActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // The Boolean is never read; any emitted value triggers the full refresh below.
                Boolean changed = (Boolean) obj;
                int defaultType = ReportActivity.DEFAULT_TYPE;
                reportActivity.setupWeightChart();
                reportActivity.refreshGoodWeight();
                reportActivity.setupWaistChart();
                reportActivity.refreshGoodWaist();
                return;
            }
            case 1: {
                // The cast is unchecked, so an element that is not a WorkoutRecord throws
                // ClassCastException in the loop.
                List<WorkoutRecord> records = (List) obj;
                int defaultType = ReportActivity.DEFAULT_TYPE;
                ArrayList entries = new ArrayList();
                // recordsByDay groups the records by dateId in ascending key order, and
                // caloriesByDay keeps a running calorie sum under the same keys.
                TreeMap recordsByDay = new TreeMap();
                HashMap caloriesByDay = new HashMap();
                for (WorkoutRecord workoutRecord : records) {
                    long dateId = workoutRecord.getDateId();
                    // The first record for a dateId creates its group and a zero sum, so the later
                    // get calls for that key never return null.
                    if (!recordsByDay.containsKey(Long.valueOf(dateId))) {
                        recordsByDay.put(Long.valueOf(dateId), new ArrayList());
                        caloriesByDay.put(Long.valueOf(dateId), 0);
                    }
                    ((List) recordsByDay.get(Long.valueOf(dateId))).add(workoutRecord);
                    // Two records on one dateId with 120 and 80 calories leave a sum of 200 for
                    // that day.
                    caloriesByDay.put(Long.valueOf(dateId), Integer.valueOf(workoutRecord.getCalories() + ((Integer) caloriesByDay.get(Long.valueOf(dateId))).intValue()));
                }
                // Entries follow TreeMap iteration order, which is ascending by dateId.
                for (List dayRecords : new ArrayList<List>(recordsByDay.values())) {
                    if (dayRecords.size() > 0) {
                        // The first record's dateId is the group key, so it finds that day's sum.
                        // For example, 1641600000000 ms gives x = 19000.
                        long dayId = ((WorkoutRecord) dayRecords.get(0)).getDateId();
                        // X values are whole days since the epoch, as on the weight chart.
                        BarEntry entry = new BarEntry(TimeUnit.MILLISECONDS.toDays(dayId), ((Integer) caloriesByDay.get(Long.valueOf(dayId))).intValue());
                        entries.add(entry);
                    }
                }
                // A new data set is built when the chart has no data or no data set.
                // Otherwise set 0 of the existing data gets the new entries.
                if (reportActivity.binding.calorieBarChart.getData() == null || reportActivity.binding.calorieBarChart.getData().getDataSetCount() <= 0) {
                    // The set's shadow, border and highlight colours, alpha and stack label are its defaults.
                    BarDataSet dataSet = new BarDataSet(entries, reportActivity.getResources().getString(R.string.txt_calories_burn));
                    int[] colors = new int[1];
                    // -65536 is the ARGB int for opaque red, so a new set's bars start out red.
                    colors[0] = -65536;
                    ArrayList colorList = new ArrayList();
                    for (int color : colors) {
                        colorList.add(Integer.valueOf(color));
                    }
                    dataSet.setColors(colorList);
                    ArrayList dataSets = new ArrayList();
                    dataSets.add(dataSet);
                    BarData barData = new BarData(dataSets);
                    barData.setValueTextSize(10.0f);
                    // Bar width is measured in x units, so each bar covers 0.9 of a day and leaves
                    // a gap between neighbouring days.
                    barData.setBarWidth(0.9f);
                    reportActivity.binding.calorieBarChart.setData(barData);
                } else {
                    // Only set 0 is updated; any other sets in the data keep their entries.
                    BarDataSet dataSet = reportActivity.binding.calorieBarChart.getData().getDataSetByIndex(0);
                    // The reused set is recoloured with colorAccent, so from the first update on
                    // the bars no longer use the red given at creation.
                    dataSet.setColor(reportActivity.getResources().getColor(R.color.colorAccent));
                    // The new entries replace the list of the reused set. Then the set, the data and
                    // the chart take the change in, in that order.
                    dataSet.setEntries(entries);
                    dataSet.notifyDataSetChanged();
                    reportActivity.binding.calorieBarChart.getData().notifyDataChanged();
                    reportActivity.binding.calorieBarChart.notifyDataSetChanged();
                }
                // The visible range is limited after the data is in place, so at most 10 days show
                // at once; moveViewToX then scrolls to the latest day.
                reportActivity.binding.calorieBarChart.setVisibleXRangeMaximum(10.0f);
                RoundedBarChart roundedBarChart = reportActivity.binding.calorieBarChart;
                roundedBarChart.moveViewToX(roundedBarChart.getXChartMax());
                return;
            }
            case 2: {
                // An unchecked cast; each element must be a UserBodyInfo.
                List<UserBodyInfo> bodyInfos = (List<UserBodyInfo>) obj;
                int defaultType = ReportActivity.DEFAULT_TYPE;
                reportActivity.getClass();
                ArrayList weightEntries = new ArrayList();
                ArrayList targetEntries = new ArrayList();
                // Today as a count of whole days since the epoch in UTC, the same unit as the x
                // values of the points.
                long days = TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis());
                // The target line runs from 365 days before today to today at goodWeight, read as
                // it stands when this call runs.
                targetEntries.add(new Entry(days - 365, reportActivity.goodWeight));
                targetEntries.add(new Entry(days, reportActivity.goodWeight));
                // Starting values for the minimum and maximum. With an empty list they stay at
                // 1000 and 0, and the labels show 1000.0 and 0.0.
                float lowest = 1000.0f;
                float highest = 0.0f;
                for (UserBodyInfo userBodyInfo : bodyInfos) {
                    float weight = userBodyInfo.weight;
                    // In non-metric mode each weight is multiplied by 2.20462, so 60 becomes
                    // 132.2772 and the label shows 132.3.
                    if (!reportActivity.settings.isMetric()) {
                        // kilograms to pounds
                        weight *= 2.20462f;
                    }
                    Entry entry = new Entry(TimeUnit.MILLISECONDS.toDays(userBodyInfo.dateMillis), weight);
                    if (weight > highest) {
                        highest = weight;
                    }
                    if (weight < lowest) {
                        lowest = weight;
                    }
                    weightEntries.add(entry);
                }
                // With no records, one point for today at 65 is added so the chart has data. It
                // does not change lowest or highest and is not converted.
                if (weightEntries.size() == 0) {
                    weightEntries.add(new Entry(TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis()), 65.0f));
                }
                LineDataSet targetSet = new LineDataSet(targetEntries, reportActivity.getResources().getString(R.string.txt_target_weight));
                // Green is replaced further down by DeepPink, and DeepPink is the colour that is
                // drawn.
                targetSet.setColor(reportActivity.getResources().getColor(R.color.Green));
                targetSet.setLineWidth(2.0f);
                targetSet.setFormSize(2.0f);
                // Dashes 50 long with gaps of 10, starting at phase 1.
                targetSet.enableDashedLine(50.0f, 10.0f, 1.0f);
                targetSet.setDrawValues(false);
                // Both target points share one y value, so the stepped mode draws a single flat
                // line.
                targetSet.setMode(LineDataSet.Mode.STEPPED);
                targetSet.setColor(reportActivity.getResources().getColor(R.color.DeepPink));
                targetSet.setDrawCircleHole(false);
                targetSet.setDrawCircles(false);
                LineDataSet weightSet = new LineDataSet(weightEntries, reportActivity.getString(R.string.txt_weight_chart));
                // The weight line is plotted against the right axis, while the target set keeps
                // the default left axis, so the two may be scaled apart.
                weightSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                weightSet.setColor(reportActivity.getResources().getColor(R.color.Green));
                int color = reportActivity.getResources().getColor(R.color.colorDarkIcon);
                weightSet.setValueTextColor(color);
                weightSet.setLineWidth(3.0f);
                weightSet.setDrawCircles(true);
                weightSet.setDrawValues(true);
                weightSet.setCircleHoleRadius(3.0f);
                weightSet.setCircleRadius(5.0f);
                weightSet.setMode(LineDataSet.Mode.LINEAR);
                reportActivity.getResources().getColor(R.color.Red);
                weightSet.setHighLightColor(reportActivity.getResources().getColor(R.color.DarkGreen));
                weightSet.setDrawCircleHole(true);
                // The weight set is index 0 and the target set is index 1 in this data.
                LineData lineData = new LineData(weightSet, targetSet);
                // The value colour given to weightSet just above is replaced: every set's values are red.
                lineData.setValueTextColor(-65536);
                lineData.setValueTextSize(9.0f);
                reportActivity.binding.weightLineChart.setData(lineData);
                // Set after setData so the 20-day limit applies to the new data; the view then
                // scrolls to the newest day.
                reportActivity.binding.weightLineChart.setVisibleXRangeMaximum(20.0f);
                LineChart lineChart = reportActivity.binding.weightLineChart;
                lineChart.moveViewToX(lineChart.getXChartMax());
                // %.1f follows the default locale, so the decimal separator may be a comma.
                reportActivity.binding.lowestWeightText.setText(reportActivity.getString(R.string.txt_lowest_weight) + " " + String.format("%.1f", new Object[]{Float.valueOf(lowest)}) + " " + reportActivity.settings.getWeightUnit());
                reportActivity.binding.highestWeightText.setText(reportActivity.getString(R.string.txt_highest_weight) + " " + String.format("%.1f", new Object[]{Float.valueOf(highest)}) + " " + reportActivity.settings.getWeightUnit());
                // Recent weight comes from settings, not from the list, and is shown as
                // getCurrentWeight returns it.
                reportActivity.binding.recentWeightText.setText(reportActivity.getString(R.string.txt_recent_weight) + " " + String.format("%.1f", new Object[]{Float.valueOf(reportActivity.settings.getCurrentWeight())}) + " " + reportActivity.settings.getWeightUnit());
                return;
            }
            default: {
                List<UserBodyInfo> bodyInfos = (List<UserBodyInfo>) obj;
                int defaultType = ReportActivity.DEFAULT_TYPE;
                reportActivity.getClass();
                ArrayList waistEntries = new ArrayList();
                ArrayList targetEntries = new ArrayList();
                long days = TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis());
                targetEntries.add(new Entry(days - 365, reportActivity.goodWaist));
                targetEntries.add(new Entry(days, reportActivity.goodWaist));
                // With an empty list the minimum and maximum stay at 200 and 0, and the labels
                // show 200.0 and 0.0.
                float lowest = 200.0f;
                float highest = 0.0f;
                for (UserBodyInfo userBodyInfo : bodyInfos) {
                    // The waist value is read from each entry's targetWeight field.
                    float waist = userBodyInfo.targetWeight;
                    if (!reportActivity.settings.isMetric()) {
                        // In non-metric mode the value is divided by 30.48, so 76.2 becomes 2.5.
                        waist = userBodyInfo.targetWeight / 30.48f;
                    }
                    Entry entry = new Entry(TimeUnit.MILLISECONDS.toDays(userBodyInfo.dateMillis), waist);
                    if (waist > highest) {
                        highest = waist;
                    }
                    if (waist < lowest) {
                        lowest = waist;
                    }
                    waistEntries.add(entry);
                }
                if (waistEntries.size() == 0) {
                    // The placeholder 75 is used as it is in either unit system and leaves lowest
                    // and highest untouched.
                    waistEntries.add(new Entry(TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis()), 75.0f));
                }
                // The target set keeps the library's default axis and circle settings and is only
                // recoloured and widened.
                LineDataSet targetSet = new LineDataSet(targetEntries, reportActivity.getResources().getString(R.string.txt_target));
                targetSet.setColor(reportActivity.getResources().getColor(R.color.Lime));
                targetSet.setLineWidth(3.0f);
                targetSet.setDrawCircleHole(false);
                LineDataSet waistSet = new LineDataSet(waistEntries, reportActivity.getString(R.string.txt_waist_chart));
                // The waist line uses the right axis, like the weight line.
                waistSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
                waistSet.setColor(reportActivity.getResources().getColor(R.color.Orange));
                int color = reportActivity.getResources().getColor(R.color.Red);
                waistSet.setValueTextColor(color);
                waistSet.setLineWidth(2.0f);
                // This width of 5 replaces the 2 set on the line above.
                waistSet.setLineWidth(5.0f);
                waistSet.setDrawCircles(true);
                waistSet.setDrawValues(true);
                waistSet.setCircleRadius(5.0f);
                // Cubic Bezier mode draws a smoothed curve through the waist points instead of
                // straight segments.
                waistSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                reportActivity.getResources().getColor(R.color.Red);
                waistSet.setHighLightColor(reportActivity.getResources().getColor(R.color.DarkGreen));
                waistSet.setDrawCircleHole(true);
                LineData lineData = new LineData(waistSet, targetSet);
                // Every set's values are drawn red (-65536), replacing the colour given to waistSet.
                lineData.setValueTextColor(-65536);
                lineData.setValueTextSize(9.0f);
                reportActivity.binding.waistChart.setData(lineData);
                // Set after setData; at most 20 days show, scrolled to the newest.
                reportActivity.binding.waistChart.setVisibleXRangeMaximum(20.0f);
                LineChart lineChart = reportActivity.binding.waistChart;
                lineChart.moveViewToX(lineChart.getXChartMax());
                // Recent waist is read from preferences under CURRENT_WAIST, or 75 when it is
                // missing, and is converted the same way as the points.
                float recentWaist = reportActivity.settings.prefs.getFloat("CURRENT_WAIST", 75.0f);
                if (!reportActivity.settings.isMetric()) {
                    recentWaist /= 30.48f;
                }
                // The waist labels use getLengthUnit, while the weight labels use getWeightUnit.
                reportActivity.binding.minWaistText.setText(reportActivity.getString(R.string.txt_min) + " " + String.format("%.1f", new Object[]{Float.valueOf(lowest)}) + " " + reportActivity.settings.getLengthUnit());
                reportActivity.binding.maxWaistText.setText(reportActivity.getString(R.string.txt_max) + " " + String.format("%.1f", new Object[]{Float.valueOf(highest)}) + " " + reportActivity.settings.getLengthUnit());
                reportActivity.binding.recentWaistText.setText(reportActivity.getString(R.string.txt_recent) + " " + String.format("%.1f", new Object[]{Float.valueOf(recentWaist)}) + " " + reportActivity.settings.getLengthUnit());
                return;
            }
        }
    }
}
