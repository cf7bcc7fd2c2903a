/*
 * Handles clicks on a BMI screen. Kind 0 opens a weight-entry sheet on the fragment's parent
 * fragment manager. Any other kind treats the clicked view as one of two paired unit selectors: it
 * checks both buttons of the chosen unit, saves the choice in preferences and posts it to the view
 * model's status LiveData, so observers can refresh.
 */
package app.fitness.ui;

import android.util.Log;
import android.view.View;

import dialog.WeightEntrySheet;

import androidx.fragment.app.Fragment;

import mint.woman.female.workout.R;
import mint.woman.female.workout.fragment.BMIFragment;

public final class MeasureClickListener implements View.OnClickListener {
    public final int kind;
    public final BMIFragment fragment;

    public MeasureClickListener(BMIFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Fragment base = this.fragment;
                // getClass() is called only so that a null fragment fails here with a
                // NullPointerException.
                base.getClass();
                new WeightEntrySheet().show(base.getParentFragmentManager(), "enter_weight");
                break;
            default:
                BMIFragment bmi = this.fragment;
                bmi.getClass();
                Log.d("HAHA", "Click: " + view.getId());
                // Clicks on any other id match neither case and change nothing beyond the log
                // line.
                switch (view.getId()) {
                    case R.id.rdKg:
                    case R.id.rdKg2:
                        Log.d("HAHA", "set kg true");
                        // Each unit exists as two buttons, and both are checked so the pair always
                        // shows the same unit.
                        bmi.binding.rdKg.setChecked(true);
                        bmi.binding.rdKg2.setChecked(true);
                        bmi.prefs.setKg(true);
                        MeasurementsViewModel viewModel = bmi.viewModel;
                        Boolean kg = Boolean.TRUE;
                        // setValue must run on the main thread, which is where click callbacks
                        // arrive.
                        viewModel.status.setValue(kg);
                        break;
                    case R.id.rdLb:
                    case R.id.rdLb2:
                        Log.d("HAHA", "set kg false");
                        bmi.binding.rdLb.setChecked(true);
                        bmi.binding.rdLb2.setChecked(true);
                        bmi.prefs.setKg(false);
                        MeasurementsViewModel viewModel1 = bmi.viewModel;
                        Boolean kg1 = Boolean.FALSE;
                        viewModel1.status.setValue(kg1);
                        break;
                }
                break;
        }
    }
}
