/*
 * Onboarding screen for choosing focus areas. onCreateView inflates the layout, checks that every
 * required child exists and builds FocusAreaBinding from the root and the ten choose and unchoose
 * buttons; onViewCreated opens a PreferenceStore and gives each of those buttons an
 * ActionClickListener in mode 7 holding this fragment. All ten share that mode, so a click handler
 * has only the fragment and the clicked view to tell the areas apart.
 */
package onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.ActionClickListener;
import app.signin.FocusAreaBinding;

import prefs.PreferenceStore;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBindings;

import mint.woman.female.workout.R;

public class FocusAreaFragment extends Fragment {

    public FocusAreaBinding binding;
    public PreferenceStore prefs;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through getLayoutInflater with no parent instead of the given inflater and
        // container, and the root must be a LinearLayout for the cast below.
        View view = getLayoutInflater().inflate(R.layout.fragment_focus_area, null, false);
        // area_choose_layout, choose_area_text, content_rl, the position_* views and women_img are
        // only required to exist; none of them is kept in the binding.
        requireChild(view, R.id.area_choose_layout);
        TextView btnChooseAbs = (TextView) requireChild(view, R.id.btn_choose_abs);
        TextView btnChooseArm = (TextView) requireChild(view, R.id.btn_choose_arm);
        TextView btnChooseButt = (TextView) requireChild(view, R.id.btn_choose_butt);
        TextView btnChooseFullBody = (TextView) requireChild(view, R.id.btn_choose_full_body);
        TextView btnChooseThigh = (TextView) requireChild(view, R.id.btn_choose_thigh);
        TextView btnUnchooseAbs = (TextView) requireChild(view, R.id.btn_unchoose_abs);
        TextView btnUnchooseArm = (TextView) requireChild(view, R.id.btn_unchoose_arm);
        TextView btnUnchooseButt = (TextView) requireChild(view, R.id.btn_unchoose_butt);
        TextView btnUnchooseFullBody = (TextView) requireChild(view, R.id.btn_unchoose_full_body);
        TextView btnUnchooseThigh = (TextView) requireChild(view, R.id.btn_unchoose_thigh);
        requireChild(view, R.id.choose_area_text);
        requireChild(view, R.id.content_rl);
        requireChild(view, R.id.position_abs_y);
        requireChild(view, R.id.position_arm_y);
        requireChild(view, R.id.position_butt_y);
        requireChild(view, R.id.position_center_x);
        requireChild(view, R.id.position_thigh_y);
        requireChild(view, R.id.women_img);
        LinearLayout root = (LinearLayout) view;
        // The order must match FocusAreaBinding's constructor: the five choose buttons and then
        // the five unchoose buttons, each group ordered abs, arm, butt, full body, thigh; swapping
        // two entries silently binds the wrong buttons.
        binding = new FocusAreaBinding(root, btnChooseAbs, btnChooseArm, btnChooseButt, btnChooseFullBody,
                btnChooseThigh, btnUnchooseAbs, btnUnchooseArm, btnUnchooseButt, btnUnchooseFullBody,
                btnUnchooseThigh);
        return root;
    }

    // Looks up a required child view and fails with its resource name when it is missing.
    private static View requireChild(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        // A missing view throws NullPointerException naming the resource, so a layout mismatch
        // surfaces while the view is created.
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // prefs is assigned here, so it stays null until onViewCreated runs and is set before any
        // button can be clicked.
        prefs = new PreferenceStore(requireContext());
        // Each button gets its own listener instance with this fragment as target.
        binding.btnChooseArm.setOnClickListener(new ActionClickListener(this, 7));
        binding.btnUnchooseArm.setOnClickListener(new ActionClickListener(this, 7));

        binding.btnChooseButt.setOnClickListener(new ActionClickListener(this, 7));
        binding.btnUnchooseButt.setOnClickListener(new ActionClickListener(this, 7));

        binding.btnChooseFullBody.setOnClickListener(new ActionClickListener(this, 7));
        binding.btnUnchooseFullBody.setOnClickListener(new ActionClickListener(this, 7));

        binding.btnChooseAbs.setOnClickListener(new ActionClickListener(this, 7));
        binding.btnUnchooseAbs.setOnClickListener(new ActionClickListener(this, 7));


        binding.btnChooseThigh.setOnClickListener(new ActionClickListener(this, 7));
        binding.btnUnchooseThigh.setOnClickListener(new ActionClickListener(this, 7));

    }
}
