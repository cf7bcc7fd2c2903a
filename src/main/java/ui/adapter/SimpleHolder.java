/*
 * Day row holder for CustomWorkoutAdapter; onCreateGroupViewHolder fills its title and add-icon
 * fields.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SimpleHolder extends ContainerHolder {

    public ImageView iconView;
    public TextView titleView;

    public SimpleHolder(View itemView) {
        super(itemView);
    }
}
