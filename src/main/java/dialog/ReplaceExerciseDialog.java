/*
 * Dialog for choosing a new amount, in seconds or repetitions, for an exercise before it is
 * replaced. newInstance stores the arguments and onCreateDialog copies them into fields.
 * onViewCreated then loads the exercise, derives the step, the bounds and the per-side value, and
 * wires the buttons. Plus and minus taps and long-press repeats all go through adjustValue and
 * updateViews. The replace button passes the id, amount and unit to replaceListener through
 * DialogClickListener2.
 */
package dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.minfitness.decode.Decoder;

import app.diet.ActionClickListener;
import app.exercise.ExerciseAction;
import app.signin.WorkoutUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;
import util.RepeatRunnable;

public class ReplaceExerciseDialog extends DialogFragment {
    public ReplaceExerciseBinding binding;
    public int exerciseId;
    public boolean isSeconds;
    /**
     * Current amount, per side when isBothSides is true, and kept within minimum and maximum once
     * onViewCreated has run.
     */
    public int time;
    /**
     * maxValue and minValue are the raw argument bounds; minimum and maximum are the effective
     * bounds that onViewCreated derives from them.
     */
    public int maxValue;
    public int minValue;
    /**
     * Null until it is read from the arguments or, if absent there, from the exercise. A unit
     * containing "s" marks a seconds-based exercise.
     */
    public String unit;
    public int step;
    public int maximum;
    public int minimum;
    public boolean isBothSides;
    public ExerciseAction exercise;
    /**
     * Must implement PickerCallback, because the replace button casts it to that interface. When
     * it is null, replace only dismisses.
     */
    public AppCompatActivity replaceListener;
    /**
     * Handler used to run repeat-increment callbacks on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Only id, time and the 1 to 200 bounds are stored. With no "unit" argument, onViewCreated
     * takes the unit from the exercise.
     */
    public static ReplaceExerciseDialog newInstance(int exercisePos, int exerciseTime) {
        ReplaceExerciseDialog dialog = new ReplaceExerciseDialog();
        Bundle args = new Bundle();
        args.putInt("id", exercisePos);
        args.putInt("time", exerciseTime);
        args.putInt("min", 1);
        args.putInt("max", 200);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required child is looked up in turn while id tracks the current one, so the first
        // missing view is the one named in the exception. The root must be a FrameLayout.
        View view = getLayoutInflater().inflate(R.layout.dialog_replace_exercise, null, false);
        int id = R.id.btn_cancel;
        TextView btnCancel = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnCancel != null) {
            id = R.id.btn_replace;
            TextView btnReplace = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnReplace != null) {
                id = R.id.fl_exercise;
                FrameLayout flExercise = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (flExercise != null) {
                    id = R.id.im_minus;
                    ImageButton imMinus = (ImageButton) ViewBindings.findChildViewById(view, id);
                    if (imMinus != null) {
                        id = R.id.im_plus;
                        ImageButton imPlus = (ImageButton) ViewBindings.findChildViewById(view, id);
                        if (imPlus != null) {
                            id = R.id.img_close;
                            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imgClose != null) {
                                id = R.id.tv_each_side;
                                TextView tvEachSide = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvEachSide != null) {
                                    id = R.id.tv_exercise_description;
                                    TextView tvExerciseDescription = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvExerciseDescription != null) {
                                        id = R.id.tv_exercise_name;
                                        TextView tvExerciseName = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvExerciseName != null) {
                                            id = R.id.tv_rep;
                                            TextView tvRep = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvRep != null) {
                                                id = R.id.videoView;
                                                ImageView videoView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (videoView != null) {
                                                    FrameLayout root = (FrameLayout) view;
                                                    binding = new ReplaceExerciseBinding(root, btnCancel, btnReplace, flExercise, imMinus, imPlus, imgClose, tvEachSide, tvExerciseDescription, tvExerciseName, tvRep, videoView);
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * A null token matches everything, so every pending post on this handler is dropped, not only
     * the repeat runnables.
     */
    @Override
    public void onDestroyView() {
        // Cancel any pending repeat callbacks
        handler.removeCallbacksAndMessages(null);
        Dialog d = getDialog();
        if (d != null && getRetainInstance())
            d.setDismissMessage(null);

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The window spans the full width and wraps its content in height, and the theme's
            // window background is replaced with a transparent one.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int videoResId = requireContext().getResources().getIdentifier("video_" + exerciseId, "raw", requireContext().getPackageName());
        if (videoResId > 0) {
            requireContext().getPackageName();
        }
        // The animation bytes are read through Decoder from the asset named after the exercise id
        // and handed to Glide as a GIF.
        byte[] gifBytes = Decoder.decryptFromAssets(requireContext().getAssets(), "i/g/video_" + exerciseId);
        Glide.with(this)
                .asGif()
                .load(gifBytes)
                .into(binding.videoView);
        FitnessApplication instance = FitnessApplication.instance;
        // List.get throws if exerciseId lies outside the list for the current discover category
        // and id.
        exercise = instance.repository.getExercises(instance.discoverCategory, instance.discoverId).get(exerciseId);
        binding.tvExerciseName.setText(exercise.getName());
        if (unit == null) {
            unit = exercise.getUnit();
        }
        // A seconds unit must contain "s" while a both-sides unit must be empty, so isSeconds and
        // isBothSides are never both true.
        isSeconds = unit.contains("s");
        isBothSides = exercise.getAlternation() && unit.isEmpty();
        if (isBothSides) {
            // Halving turns a total into a per-side value: 30 becomes 15, and 31 also becomes 15.
            time = time / 2;
        }
        binding.tvEachSide.setVisibility(isBothSides ? View.VISIBLE : View.GONE);
        // Seconds move in steps of 5 between 5 and 600. Repetitions move in steps of 1 between
        // max(1, min) and max, with max halved for both sides; with the defaults 1 and 200, a
        // both-sides exercise ranges from 1 to 100.
        step = isSeconds ? 5 : 1;
        minimum = !isSeconds ? Math.max(1, minValue) : 5;
        maximum = isSeconds ? 600 : (isBothSides ? Math.max(minimum, maxValue / 2)
                : maxValue);
        // Clamping happens only after the bounds are set: a seconds value of 3 shows as 5, and a
        // repetition value of 250 shows as 200.
        time = Math.max(minimum, Math.min(maximum, time));
        updateViews();
        binding.tvExerciseDescription.setText(exercise.getIntroduction());

        // Action codes for DialogClickListener2: 0 and 1 only dismiss, while 2 reports the value
        // first.
        binding.imgClose.setOnClickListener(new DialogClickListener2(this, 0));
        binding.btnCancel.setOnClickListener(new DialogClickListener2(this, 1));
        setupStepButton(binding.imMinus, -1);
        setupStepButton(binding.imPlus, 1);
        binding.btnReplace.setOnClickListener(new DialogClickListener2(this, 2));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Bundle C = getArguments();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // onCreateDialog runs before onCreateView and onViewCreated, so these fields are filled
        // before the bounds are derived. Without arguments, the fields keep their defaults of 0
        // and null.
        if (C != null) {
            exerciseId = C.getInt("id");
            time = C.getInt("time");
            maxValue = C.getInt("max");
            minValue = C.getInt("min");
            unit = C.getString("unit");
        }
        return dialog;
    }

    // Configure plus/minus buttons: a tap adjusts by one step, a long-press posts the repeat
    // runnable, which is removed again when the touch is released or cancelled.
    public void setupStepButton(View button, int incrementValue) {
        // One runnable instance is shared by the long-click and touch listeners, so the touch
        // listener's removeCallbacks finds the same object that was posted.
        RepeatRunnable repeatRunnable = new RepeatRunnable(this, incrementValue, 4);
        button.setOnClickListener(new ActionClickListener(this, incrementValue, 2));
        button.setOnLongClickListener(new DialogLongClickListener(this, repeatRunnable));
        button.setOnTouchListener(new DialogTouchListener(this, repeatRunnable));
    }

    // Adjusts value to the next/previous step boundary, clamps it and refreshes views.
    // Returns true if value changed.
    public boolean adjustValue(int incrementValue) {
        // Moves to the next multiple of step in the chosen direction. With step 5, time 12 gives
        // 15 upward and 10 downward, while an exact 15 gives 20 and 10. Rounding up before
        // subtracting makes an off-grid value land on the nearer boundary below instead of
        // skipping it.
        int newValue = incrementValue > 0 ? (time / step + 1) * step
                : ((time + step - 1) / step - 1) * step;
        // If clamping leaves the value unchanged, nothing is redrawn and false is returned; for
        // example, plus at 600 seconds yields 605, which clamps back to 600.
        newValue = Math.max(minimum, Math.min(maximum, newValue));
        if (newValue == time) {
            return false;
        }
        time = newValue;
        updateViews();
        return true;
    }

    public void updateViews() {
        binding.tvRep.setText(isSeconds ? WorkoutUtils.formatDuration(time) : "× " + time);
        // At a bound, the matching button is disabled and dimmed to 0.4 alpha, and it is restored
        // as soon as the value moves off that bound.
        binding.imMinus.setEnabled(time > minimum);
        binding.imMinus.setAlpha(time > minimum ? 1.0f : 0.4f);
        binding.imPlus.setEnabled(time < maximum);
        binding.imPlus.setAlpha(time < maximum ? 1.0f : 0.4f);
    }
}
