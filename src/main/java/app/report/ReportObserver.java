package app.report;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.exercise.UserBodyInfo;
import app.exercise.WorkoutRecord;
import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.report.ReportActivity;
import mint.woman.female.workout.custom.RoundedBarChart;

/**
 * One observer class feeds four views, chosen by kind. The type of obj depends on kind: Boolean
 * for 0, List of WorkoutRecord for 1, and List of UserBodyInfo for every other kind. A mismatched
 * pairing throws ClassCastException.
 */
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
                Boolean changed = (Boolean) obj;
                int defaultType = ReportActivity.DEFAULT_TYPE;
                reportActivity.setupWeightChart();
                reportActivity.refreshGoodWeight();
                reportActivity.setupWaistChart();
                reportActivity.refreshGoodWaist();
                return;
            }
            case 1: {
                List<WorkoutRecord> records = (List) obj;
                int defaultType = ReportActivity.DEFAULT_TYPE;
                ArrayList entries = new ArrayList();
                // Records are grouped by dateId and their calories are summed per day. For
                // example, two records on the same day with 120 and 80 calories give one bar entry
                // of 200.
                HashMap recordsByDay = new HashMap();
                HashMap caloriesByDay = new HashMap();
                for (WorkoutRecord workoutRecord : records) {
                    long dateId = workoutRecord.getDateId();
                    // The first record of a day seeds both an empty list and a zero total, so the
                    // get and unboxing below never meet null.
                    if (!recordsByDay.containsKey(Long.valueOf(dateId))) {
                        recordsByDay.put(Long.valueOf(dateId), new ArrayList());
                        caloriesByDay.put(Long.valueOf(dateId), 0);
                    }
                    ((List) recordsByDay.get(Long.valueOf(dateId))).add(workoutRecord);
                    caloriesByDay.put(Long.valueOf(dateId), Integer.valueOf(workoutRecord.getCalories() + ((Integer) caloriesByDay.get(Long.valueOf(dateId))).intValue()));
                }
                // Entries follow HashMap iteration order, which is not guaranteed to be by dateId.
                for (List dayRecords : new ArrayList<List>(recordsByDay.values())) {
                    // Every list got a record when it was created, so its first element always
                    // supplies the day id.
                    if (dayRecords.size() > 0) {
                        long dayId = ((WorkoutRecord) dayRecords.get(0)).getDateId();
                        O5.c_2 entry = new O5.c_2(dayId, ((Integer) caloriesByDay.get(Long.valueOf(dayId))).intValue());
                        entries.add(entry);
                    }
                }
                // A new data set is built when the chart has no data or c() is zero or less.
                // Otherwise set 0 of the existing data gets the new entries.
                if (((RoundedBarChart) reportActivity.binding.calorieChart).getData() == null || ((O5.a_2) ((RoundedBarChart) reportActivity.binding.calorieChart).getData()).c() <= 0) {
                    O5.b_2 dataSet = new O5.b_2(reportActivity.getResources().getString(R.string.txt_calories_burn), entries);
                    dataSet.u = 1;
                    dataSet.v = Color.rgb(215, 215, 215);
                    dataSet.w = -16777216;
                    dataSet.x = 120;
                    dataSet.y = new String[]{"Stack"};
                    dataSet.t = Color.rgb(0, 0, 0);
                    for (int index = 0; index < entries.size(); index++) {
                        ((O5.c_2) entries.get(index)).getClass();
                    }
                    for (int index = 0; index < entries.size(); index++) {
                        ((O5.c_2) entries.get(index)).getClass();
                    }
                    int[] colors = new int[1];
                    // -65536 is 0xFFFF0000, opaque red.
                    colors[0] = -65536;
                    int templateValue = W5.a_2.a;
                    ArrayList colorList = new ArrayList();
                    for (int color : colors) {
                        colorList.add(Integer.valueOf(color));
                    }
                    dataSet.a = colorList;
                    ArrayList dataSets = new ArrayList();
                    dataSets.add(dataSet);
                    O5.a_2 barData = new O5.a_2();
                    // -3.4028235E38f equals -Float.MAX_VALUE. The fields alternate between the
                    // lowest and the highest float before a() runs.
                    barData.a = -3.4028235E38f;
                    barData.b = Float.MAX_VALUE;
                    barData.c = -3.4028235E38f;
                    barData.d = Float.MAX_VALUE;
                    barData.e = -3.4028235E38f;
                    barData.f = Float.MAX_VALUE;
                    barData.g = -3.4028235E38f;
                    barData.h = Float.MAX_VALUE;
                    barData.i = dataSets;
                    barData.a();
                    // j is 0.85 while h(10.0f) runs and is 0.9 afterwards.
                    barData.j = 0.85f;
                    barData.h(10.0f);
                    barData.j = 0.9f;
                    ((RoundedBarChart) reportActivity.binding.calorieChart).setData(barData);
                } else {
                    O5.e_2 dataSet = (O5.b_2) ((O5.a_2) ((RoundedBarChart) reportActivity.binding.calorieChart).getData()).b(0);
                    dataSet.j(R.color.colorAccent);
                    // The new entries replace the list of the reused set. Then b() on the set, a()
                    // on the data and d() on the chart follow, in that order.
                    dataSet.o = entries;
                    dataSet.b();
                    ((O5.a_2) ((RoundedBarChart) reportActivity.binding.calorieChart).getData()).a();
                    ((RoundedBarChart) reportActivity.binding.calorieChart).d();
                }
                ((RoundedBarChart) reportActivity.binding.calorieChart).setVisibleXRangeMaximum(10.0f);
                RoundedBarChart roundedBarChart = (RoundedBarChart) reportActivity.binding.calorieChart;
                // With at most 10 x units visible, the view is handed the largest x value of the
                // chart.
                roundedBarChart.j(roundedBarChart.getXChartMax());
                return;
            }
            case 2: {
                List<UserBodyInfo> bodyInfos = (List<UserBodyInfo>) obj;
                int defaultType = ReportActivity.DEFAULT_TYPE;
                reportActivity.getClass();
                ArrayList weightEntries = new ArrayList();
                ArrayList targetEntries = new ArrayList();
                // X values are whole days since the epoch. For example, 86,400,000 ms gives day 1.
                long days = TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis());
                // These two points draw a flat goodWeight line across the last 365 days.
                targetEntries.add(new O5.g_2(days - 365, reportActivity.goodWeight));
                targetEntries.add(new O5.g_2(days, reportActivity.goodWeight));
                // The first reading replaces both bounds. With no readings, the labels show 1000.0
                // and 0.0.
                float lowest = 1000.0f;
                float highest = 0.0f;
                for (UserBodyInfo userBodyInfo : bodyInfos) {
                    float weight = userBodyInfo.weight;
                    // Stored weights are converted for display only. For example, 60 kg shows as
                    // about 132.3.
                    if (!reportActivity.settings.isMetric()) {
                        // kilograms to pounds
                        weight *= 2.20462f;
                    }
                    O5.g_2 entry = new O5.g_2(userBodyInfo.dateId, weight);
                    if (weight > highest) {
                        highest = weight;
                    }
                    if (weight < lowest) {
                        lowest = weight;
                    }
                    weightEntries.add(entry);
                }
                if (weightEntries.size() == 0) {
                    // With no readings, a single point of 65 at today keeps the chart from being
                    // empty. This point does not change lowest or highest.
                    weightEntries.add(new O5.g_2(TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis()), 65.0f));
                }
                O5.i_2 targetSet = new O5.i_2(reportActivity.getResources().getString(R.string.txt_target_weight), targetEntries);
                targetSet.j(reportActivity.getResources().getColor(R.color.Green));
                targetSet.k(2.0f);
                targetSet.i = 2.0f;
                targetSet.E = new DashPathEffect(new float[]{50.0f, 10.0f}, 1.0f);
                targetSet.j = false;
                targetSet.y = 2;
                targetSet.j(reportActivity.getResources().getColor(R.color.DeepPink));
                targetSet.G = false;
                targetSet.F = false;
                O5.i_2 weightSet = new O5.i_2(reportActivity.getString(R.string.txt_weight_chart), weightEntries);
                weightSet.d = 2;
                weightSet.j(reportActivity.getResources().getColor(R.color.Green));
                int color = reportActivity.getResources().getColor(R.color.colorDarkIcon);
                ArrayList circleColors = weightSet.b;
                circleColors.clear();
                circleColors.add(Integer.valueOf(color));
                weightSet.k(3.0f);
                weightSet.F = true;
                weightSet.j = true;
                weightSet.C = W5.g_2.c(3.0f);
                weightSet.B = W5.g_2.c(5.0f);
                weightSet.y = 1;
                reportActivity.getResources().getColor(R.color.Red);
                weightSet.t = reportActivity.getResources().getColor(R.color.DarkGreen);
                weightSet.G = true;
                O5.h_2 lineData = new O5.h_2(weightSet, targetSet);
                // weightSet.b is the same list filled just above, so after this loop it holds only
                // -65536.
                for (Object dataSet : lineData.i) {
                    ArrayList dataSetColors = ((O5.e_2) dataSet).b;
                    dataSetColors.clear();
                    dataSetColors.add(Integer.valueOf(-65536));
                }
                lineData.h(9.0f);
                ((LineChart) reportActivity.binding.weightChart).setData(lineData);
                ((LineChart) reportActivity.binding.weightChart).setVisibleXRangeMaximum(20.0f);
                // "%.1f" uses the default locale, so the decimal separator may be a comma. The
                // recent value comes from settings, not from the readings.
                LineChart lineChart = (LineChart) reportActivity.binding.weightChart;
                lineChart.j(lineChart.getXChartMax());
                ((TextView) reportActivity.binding.lowestWeightText).setText(reportActivity.getString(R.string.txt_lowest_weight) + " " + String.format("%.1f", new Object[]{Float.valueOf(lowest)}) + " " + reportActivity.settings.getWeightUnit());
                ((TextView) reportActivity.binding.highestWeightText).setText(reportActivity.getString(R.string.txt_highest_weight) + " " + String.format("%.1f", new Object[]{Float.valueOf(highest)}) + " " + reportActivity.settings.getWeightUnit());
                ((TextView) reportActivity.binding.recentWeightText).setText(reportActivity.getString(R.string.txt_recent_weight) + " " + String.format("%.1f", new Object[]{Float.valueOf(reportActivity.settings.getCurrentWeight())}) + " " + reportActivity.settings.getWeightUnit());
                return;
            }
            default: {
                List<UserBodyInfo> bodyInfos = (List<UserBodyInfo>) obj;
                int defaultType = ReportActivity.DEFAULT_TYPE;
                reportActivity.getClass();
                ArrayList waistEntries = new ArrayList();
                ArrayList targetEntries = new ArrayList();
                long days = TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis());
                // The target line spans the last 365 days at goodWaist, as on the weight chart.
                targetEntries.add(new O5.g_2(days - 365, reportActivity.goodWaist));
                targetEntries.add(new O5.g_2(days, reportActivity.goodWaist));
                // Starting at 200 means a value above 200 never becomes the minimum. With no
                // readings, the labels show 200.0 and 0.0.
                float lowest = 200.0f;
                float highest = 0.0f;
                for (UserBodyInfo userBodyInfo : bodyInfos) {
                    // The waist value is read from targetWeight.
                    float waist = userBodyInfo.targetWeight;
                    if (!reportActivity.settings.isMetric()) {
                        // 30.48 is the number of centimetres in a foot. For example, 76.2 becomes
                        // 2.5.
                        waist = userBodyInfo.targetWeight / 30.48f;
                    }
                    O5.g_2 entry = new O5.g_2(userBodyInfo.dateId, waist);
                    if (waist > highest) {
                        highest = waist;
                    }
                    if (waist < lowest) {
                        lowest = waist;
                    }
                    waistEntries.add(entry);
                }
                if (waistEntries.size() == 0) {
                    // The placeholder 75 is not divided by 30.48, even in imperial units.
                    waistEntries.add(new O5.g_2(TimeUnit.MILLISECONDS.toDays(Calendar.getInstance().getTimeInMillis()), 75.0f));
                }
                O5.i_2 targetSet = new O5.i_2(reportActivity.getResources().getString(R.string.txt_target), targetEntries);
                targetSet.j(reportActivity.getResources().getColor(R.color.Lime));
                targetSet.k(3.0f);
                targetSet.G = false;
                O5.i_2 waistSet = new O5.i_2(reportActivity.getString(R.string.txt_waist_chart), waistEntries);
                waistSet.d = 2;
                waistSet.j(reportActivity.getResources().getColor(R.color.Orange));
                int color = reportActivity.getResources().getColor(R.color.Red);
                ArrayList circleColors = waistSet.b;
                circleColors.clear();
                circleColors.add(Integer.valueOf(color));
                waistSet.k(2.0f);
                waistSet.k(5.0f);
                waistSet.F = true;
                waistSet.j = true;
                waistSet.B = W5.g_2.c(5.0f);
                waistSet.y = 3;
                reportActivity.getResources().getColor(R.color.Red);
                waistSet.t = reportActivity.getResources().getColor(R.color.DarkGreen);
                waistSet.G = true;
                O5.h_2 lineData = new O5.h_2(waistSet, targetSet);
                // waistSet.b is the list given the Red colour above. This loop leaves only -65536
                // in it.
                for (Object dataSet : lineData.i) {
                    ArrayList dataSetColors = ((O5.e_2) dataSet).b;
                    dataSetColors.clear();
                    dataSetColors.add(Integer.valueOf(-65536));
                }
                lineData.h(9.0f);
                ((LineChart) reportActivity.binding.waistChart).setData(lineData);
                ((LineChart) reportActivity.binding.waistChart).setVisibleXRangeMaximum(20.0f);
                LineChart lineChart = (LineChart) reportActivity.binding.waistChart;
                lineChart.j(lineChart.getXChartMax());
                // The default is 75 when CURRENT_WAIST was never stored. The value is converted
                // like the chart readings.
                float recentWaist = ((SharedPreferences) reportActivity.settings.prefs).getFloat("CURRENT_WAIST", 75.0f);
                if (!reportActivity.settings.isMetric()) {
                    recentWaist /= 30.48f;
                }
                ((TextView) reportActivity.binding.minWaistText).setText(reportActivity.getString(R.string.txt_min) + " " + String.format("%.1f", new Object[]{Float.valueOf(lowest)}) + " " + reportActivity.settings.getLengthUnit());
                ((TextView) reportActivity.binding.maxWaistText).setText(reportActivity.getString(R.string.txt_max) + " " + String.format("%.1f", new Object[]{Float.valueOf(highest)}) + " " + reportActivity.settings.getLengthUnit());
                ((TextView) reportActivity.binding.recentWaistText).setText(reportActivity.getString(R.string.txt_recent) + " " + String.format("%.1f", new Object[]{Float.valueOf(recentWaist)}) + " " + reportActivity.settings.getLengthUnit());
                return;
            }
        }
    }
}
