/*
 * Shows one exercise with a list of alternatives from the same group, and returns the alternative
 * the user picks to the screen that started it. onCreate binds the layout and reads actionId,
 * time, group and version from the launch extras. It then looks the exercise up in the
 * repository's exercise map, shows its name, amount and animation, and fills the adapter with one
 * row per exercise whose class id equals group. The activity is the adapter's listener, and a pick
 * arriving through onValuesPicked is packed into a result before the screen finishes.
 */
package mint.woman.female.workout.activity.ui.preview;

import adapter.ExerciseReplaceAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ActionClickListener;

import com.minfitness.decode.Decoder;

import databinding.ExerciseDetailBinding;

import dialog.PickerCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;

import app.exercise.ExerciseAction;
import model.ExerciseRow;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import app.signin.WorkoutUtils;

public class ReplaceActivity extends AppCompatActivity implements PickerCallback {
  public Bundle extras;
  public ExerciseDetailBinding binding;

  /**
   * Exercises for the current version keyed by action id; used here to find the shown exercise and
   * also handed to the adapter.
   */
  public HashMap exerciseMap;
  public ExerciseAction exercise;
  /**
   * Rows for the alternatives; their contents are also copied into the adapter's own list.
   */
  public ArrayList items;
  public ExerciseReplaceAdapter adapter;
  public int actionId;
  /**
   * Class id the alternatives must match; stays 0 until the extras supply one.
   */
  public int group = 0;
  public int time;
  /**
   * Exercise data version passed to the repository; if the extras lack a version key, 1003 is used
   * there too.
   */
  public int version = 1003;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(R.layout.activity_replace, null, false);
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int missingId = R.id.btn_replace;
    Button btnReplace = (Button) ViewBindings.findChildViewById(view, R.id.btn_replace);
    if (btnReplace != null) {
      missingId = R.id.img_exercise;
      ImageView imgExercise = (ImageView) ViewBindings.findChildViewById(view, R.id.img_exercise);
      if (imgExercise != null) {
        missingId = R.id.ll_workout_new;
        // ll_workout_new, ln_top, tv_new and tv_replace_in are only checked for presence; the
        // binding keeps the root plus five other views.
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_workout_new) != null) {
          missingId = R.id.ln_top;
          if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.ln_top) != null) {
            missingId = R.id.rc_replace;
            RecyclerView rcReplace = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rc_replace);
            if (rcReplace != null) {
              missingId = R.id.tv_exercise_name;
              TextView tvExerciseName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_exercise_name);
              if (tvExerciseName != null) {
                missingId = R.id.tv_new;
                if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_new) != null) {
                  missingId = R.id.tv_replace_in;
                  if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_replace_in) != null) {
                    missingId = R.id.txt_exercise_time;
                    TextView txtExerciseTime = (TextView) ViewBindings.findChildViewById(view, R.id.txt_exercise_time);
                    if (txtExerciseTime != null) {
                      RelativeLayout root = (RelativeLayout) view;
                      binding = new ExerciseDetailBinding(root, btnReplace, imgExercise, rcReplace,
                        tvExerciseName, txtExerciseTime);
                      setContentView(root);
                      // Without extras, none of the exercise or list setup runs, and only the
                      // replace button gets its listener.
                      extras = getIntent().getExtras();
                      if (extras != null) {
                        actionId = extras.getInt("actionId");
                        time = extras.getInt("time");
                        group = extras.getInt("group");
                        // getInt yields 0 for a missing actionId, time or group, but a missing
                        // version falls back to 1003.
                        version = extras.getInt("version", 1003);
                        exerciseMap = FitnessApplication.instance.repository.getExerciseMap(0, version);
                        // actionId must be a key of this map; otherwise exercise is null and the
                        // getName call below throws a NullPointerException.
                        exercise = (ExerciseAction) exerciseMap.get(actionId);

                        binding.tvExerciseName.setText(exercise.getName());
                        // A unit containing "s" shows time as a formatted duration; any other
                        // unit, including the empty one, shows a count, e.g. time 12 gives "x12".
                        if (exercise.getUnit().contains("s")) {
                          binding.txtExerciseTime.setText(WorkoutUtils.formatDuration(time));
                        } else {
                          binding.txtExerciseTime.setText("x" + time);
                        }
                        // The animation comes from an encrypted asset named after the action id,
                        // e.g. actionId 7 reads i/g/video_7; Glide then loads the decrypted bytes
                        // as a GIF.
                        String mVideoUrl = "i/g/video_" + actionId;
                        byte[] videoBytes = Decoder.decryptFromAssets(getAssets(), mVideoUrl);
                        Glide.with(this).asGif()
                          .load(videoBytes).into(binding.imgExercise);

                        ExerciseReplaceAdapter replaceAdapter = new ExerciseReplaceAdapter();
                        // Position -1 matches no row index.
                        replaceAdapter.selectedPosition = -1;
                        replaceAdapter.items = new ArrayList<>();
                        replaceAdapter.exerciseMap = exerciseMap;
                        // Picks come back to this activity through PickerCallback, which
                        // onValuesPicked implements.
                        replaceAdapter.listener = this;
                        adapter = replaceAdapter;

                        List listNew = (List) FitnessApplication.instance.repository.getExercises(0, version);
                        Iterator excercises = listNew.iterator();

                        ArrayList rowsNew = new ArrayList();
                        // The outer loop runs only once: the inner loop drains the iterator, and
                        // the block then ends in break.
                        while (true) {
                          while (excercises.hasNext()) {
                            ExerciseAction excercise = (ExerciseAction) excercises.next();
                            // Only exercises whose class id equals group become rows; a missing
                            // group key gives 0, so only class 0 qualifies. A non-empty unit gives
                            // the row values 120 and 30, an empty one 40 and 12.
                            if (excercise.getClassId() == group) {
                              if (!excercise.getUnit().isEmpty()) {
                                rowsNew.add(new ExerciseRow(excercise.getId(), 120, 30));
                              } else {
                                rowsNew.add(new ExerciseRow(excercise.getId(), 40, 12));
                              }
                            }
                          }
                          items = rowsNew;

                          // Rows are copied into the list the adapter already holds rather than
                          // replacing it, so the adapter keeps the list it was created with.
                          ArrayList adapterItems = adapter.items;
                          adapterItems.clear();
                          adapterItems.addAll(rowsNew);

                          Log.d("HAHA", "size =" + rowsNew.size());
                          adapter.notifyDataSetChanged();

                          // A one-column grid lays the rows out as a single vertical list.
                          binding.rcReplace.setLayoutManager(new GridLayoutManager(this, 1));
                          binding.rcReplace.setAdapter(adapter);
                          break;
                        }
                      }

                      // Reached whether or not extras were present, so the button is wired
                      // whenever the layout binds.
                      binding.btnReplace.setOnClickListener(new ActionClickListener(this, 10));
                      return;
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup above fails; getResourceName turns the recorded id into a
    // readable name for the exception message.
    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
    throw new NullPointerException(message);
  }

  @Override
  public final void onValuesPicked(int pickedActionId, int pickedTime, String unit) {
    Intent resultIntent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putInt("actionId", pickedActionId);
    bundle.putInt("time", pickedTime);
    bundle.putString("unit", unit);

    resultIntent.putExtras(bundle);
    setResult(-1, resultIntent);
    // Closing the screen delivers the result to the activity that started this one.
    finish();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // The toolbar's home/up button behaves like the system back key.
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
