/*
 * Holds the content views of the exercise detail screen as final fields that the constructor sets
 * once. The caller finds each view and passes it in.
 */
package detail;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import mint.woman.female.workout.custom.MuscleMapView;

/** The content part of activity_exercise_detail: the muscle card and map, the ad slot, description and name. */
public final class ExerciseDetailBinding {
    public final CardView muscleCard;
    public final FrameLayout frameLayout;
    public final MuscleMapView muscleMap;
    public final TextView descriptionText;
    public final TextView nameText;

    public ExerciseDetailBinding(CardView muscleCard, FrameLayout adPlaceholder, MuscleMapView muscleMap,
            TextView descriptionText, TextView nameText) {
        this.muscleCard = muscleCard;
        // The constructor's adPlaceholder argument is kept under the field name frameLayout.
        this.frameLayout = adPlaceholder;
        this.muscleMap = muscleMap;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
    }
}
