/*
 * Child row holder for CustomWorkoutAdapter; onCreateChildViewHolder assigns its views after
 * construction, so they are null until then.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ExerciseHolder extends ContainerHolder {
    public TextView nameView;
    public TextView detailView;
    public ImageView thumbView;
    public ImageView deleteView;
    public View dividerView;

    public ExerciseHolder(View itemView) {
        super(itemView);
    }
}
