/*
 * Holds the views of the activity_report layout, each looked up once by id when the binding is
 * made. The constructor is private, so inflate is the only way in. The caller then uses root as
 * the screen's content and fills the charts and texts through the fields.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import mint.woman.female.workout.R;
import mint.woman.female.workout.custom.RoundedBarChart;

/** View binding of layout activity_report (ReportActivity): the calorie, weight and waist charts and their texts. */
public final class DiscountDialogBinding {
    public final LinearLayout root;
    public final RoundedBarChart calorieBarChart;
    public final LineChart weightLineChart;
    public final LineChart waistChart;
    public final TextView weightUnitText;
    public final TextView heightUnitText;
    public final TextView goodWeightText;
    public final TextView goodWaistText;
    public final TextView lowestWeightText;
    public final TextView highestWeightText;
    public final TextView recentWeightText;
    public final TextView minWaistText;
    public final TextView maxWaistText;
    public final TextView recentWaistText;

    private DiscountDialogBinding(View root) {
        // The layout's root must be a LinearLayout; otherwise this cast throws ClassCastException.
        this.root = (LinearLayout) root;
        // findViewById returns null when the layout has no view with that id, and the field then
        // stays null.
        calorieBarChart = root.findViewById(R.id.calorie_bar_chart);
        weightLineChart = root.findViewById(R.id.weight_line_chart);
        waistChart = root.findViewById(R.id.waist_chart);
        weightUnitText = root.findViewById(R.id.weight_unit_text);
        heightUnitText = root.findViewById(R.id.height_unit_text);
        goodWeightText = root.findViewById(R.id.good_weight_text);
        goodWaistText = root.findViewById(R.id.good_waist_text);
        lowestWeightText = root.findViewById(R.id.lowest_weight_text);
        highestWeightText = root.findViewById(R.id.highest_weight_text);
        recentWeightText = root.findViewById(R.id.recent_weight_text);
        minWaistText = root.findViewById(R.id.min_waist_text);
        maxWaistText = root.findViewById(R.id.max_waist_text);
        recentWaistText = root.findViewById(R.id.recent_waist_text);
    }

    public static DiscountDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not turned into
        // layout parameters, and the view is returned unattached.
        return new DiscountDialogBinding(inflater.inflate(R.layout.activity_report, null, false));
    }
}
