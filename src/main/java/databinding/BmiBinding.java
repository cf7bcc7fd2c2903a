/*
 * Holds the BMI screen's views as final fields that the constructor sets once. The caller finds
 * each view in the inflated layout and passes it in, so the class does no lookup itself.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import mint.woman.female.workout.custom.BMIView;

/** View binding of layout fragment_bmi (BMIFragment). */
public final class BmiBinding {
    public final LinearLayout root;
    /**
     * bmiView is the app's own BMIView class, not a platform widget.
     */
    public final BMIView bmiView;
    public final TextView edtHeight;
    public final TextView edtWeight;
    public final RadioButton rdKg;
    public final RadioButton rdKg2;
    /**
     * There are four radio buttons, rdKg, rdKg2, rdLb and rdLb2, each held as its own field.
     */
    public final RadioButton rdLb;
    public final RadioButton rdLb2;
    public final TextView txtBmiCal;
    public final TextView txtEdit;
    public final TextView txtStatusBmi;

    public BmiBinding(LinearLayout root, BMIView bmiView, TextView edtHeight, TextView edtWeight,
                      RadioButton rdKg, RadioButton rdKg2, RadioButton rdLb, RadioButton rdLb2,
                      TextView txtBmiCal, TextView txtEdit, TextView txtStatusBmi) {
        this.root = root;
        this.bmiView = bmiView;
        this.edtHeight = edtHeight;
        this.edtWeight = edtWeight;
        this.rdKg = rdKg;
        this.rdKg2 = rdKg2;
        this.rdLb = rdLb;
        this.rdLb2 = rdLb2;
        this.txtBmiCal = txtBmiCal;
        this.txtEdit = txtEdit;
        this.txtStatusBmi = txtStatusBmi;
    }
}
