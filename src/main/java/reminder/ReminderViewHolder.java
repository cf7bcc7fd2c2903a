package reminder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A reminder row: time, weekdays, the "repeat" link, the on/off switch and delete.
 */
public final class ReminderViewHolder extends RecyclerView.ViewHolder {
    public TextView timeText;
    public TextView dayUnitText;
    public TextView repeatText;
    public SwitchCompat activeSwitch;
    public ImageView deleteButton;

    public ReminderViewHolder(View itemView) {
        super(itemView);
    }
}
