/*
 * Pushes a new body-measurement value onto a BMI screen when the observed LiveData changes. Kind 0
 * refreshes the fragment, copies weight and height into its BMI view, then writes the resulting
 * category text and formatted BMI number. Any other kind only refreshes the fragment's views.
 */
package app.fitness.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.exercise.UserBodyInfo;
import databinding.BmiBinding;

import mint.woman.female.workout.custom.BMIView;
import mint.woman.female.workout.fragment.BMIFragment;

public final class BmiObserver implements Observer {
    public final int kind;
    public final BMIFragment fragment;

    public BmiObserver(BMIFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                UserBodyInfo info = (UserBodyInfo) value;
                Object[] args = new Object[1];
                BMIFragment f = this.fragment;
                f.updateViews();
                BMIView bmiView = f.binding.bmiView;
                // The view is recalculated after weight and again after height, so the second
                // recalculation uses both new values.
                bmiView.weight = info.weight;
                bmiView.recalculate();
                BMIView bmiView1 = f.binding.bmiView;
                // height is stored in centimetres, the view expects metres
                bmiView1.height = info.height / 100.0F;
                // For example, a stored height of 175 becomes 1.75 before the recalculation.
                bmiView1.recalculate();
                BmiBinding binding0 = f.binding;
                // The description is read only after both recalculations, so it matches the new
                // weight and height.
                binding0.txtStatusBmi.setText(binding0.bmiView.getBodyDescription());
                BmiBinding binding = f.binding;
                TextView programs = binding.txtBmiCal;
                args[0] = binding.bmiView.getBmiValue();
                // %.1f rounds to one decimal, so a BMI of 22.857 prints as "BMI: 22.9 (Kg/m2)";
                // the default locale may print a comma instead of the point.
                programs.setText(String.format("BMI: %.1f (Kg/m2)", args));
                break;
            default:
                this.fragment.updateViews();
                break;
        }
    }
}
