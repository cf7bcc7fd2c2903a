/*
 * Click handler whose mode decides both how target and data are cast and which screen opens. Mode
 * 0 expects a GoalAdapter and an ExerciseItem, and it opens ChallengeActivity or PreviewActivity
 * from the adapter's fragment. Mode 1 expects a ContextHolder and an ExerciseAction, and it opens
 * ExerciseDetailActivity. Any other mode expects a YouTubeDemoFragment and a video id string, and
 * it fires a view intent for the video page.
 */
package app.brinerex.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.exercise.ExerciseAction;
import app.exercise.ExerciseItem;
import app.fitness.ui.YouTubeDemoFragment;

import mint.woman.female.workout.activity.ui.preview.PreviewActivity;
import mint.woman.female.workout.activity.ui.brinerex.BrineRexFragment;
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity;
import mint.woman.female.workout.activity.ui.workout.ExerciseDetailActivity;

import app.audio.ContextHolder;

public class GoalClickListener implements View.OnClickListener {

    private final int mode;
    private final Object target;
    private final Object data;

    public GoalClickListener(int mode, Object target, Object data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                BrineRexFragment fragment = (BrineRexFragment) ((GoalAdapter) target).payload;
                // The click does nothing when the adapter's payload holds no fragment, or when the
                // program type is neither 1 nor 2.
                if(fragment != null) {
                    ExerciseItem item = (ExerciseItem) data;
                    if(item.getExerciseType() == 1) {
                        Intent intent = new Intent(fragment.getContext(), ChallengeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("PROGRAM_ID", ((ExerciseItem) data).getExerciseId());
                        intent.putExtras(bundle);
                        fragment.startActivity(intent);
                        return;
                    }
                    if(item.getExerciseType() == 2) {
                        // Both program screens receive the exercise id under PROGRAM_ID, and the
                        // preview screen also gets DAY_NUMBER set to 0.
                        Intent intent = new Intent(fragment.getContext(), PreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("PROGRAM_ID", ((ExerciseItem) data).getExerciseId());
                        bundle.putInt("DAY_NUMBER", 0);
                        intent.putExtras(bundle);
                        fragment.startActivity(intent);
                        return;
                    }
                }
            }
            break;

            case 1: {
                // If the holder's context is null, the click ends without starting anything.
                Context context = ((ContextHolder) target).context;
                if(context != null) {
                    int exerciseId = ((ExerciseAction) data).getId();
                    Intent intent = new Intent(context, ExerciseDetailActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("actionId", exerciseId);
                    intent.putExtras(extras);
                    context.startActivity(intent);
                    return;
                }
            }
            break;

            default:
                YouTubeDemoFragment main = (YouTubeDemoFragment) target;
                // The data string is appended as the video id of the watch URL; force_fullscreen
                // is added as an extra for whichever app handles the view intent.
                String url = "https://www.youtube.com/watch?v=" + ((String) data);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.putExtra("force_fullscreen", true);
                main.startActivity(intent);
        }
    }
}
