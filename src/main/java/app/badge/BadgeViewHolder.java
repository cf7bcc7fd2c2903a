/*
 * Holds the views of one badge card, looked up once by id from the inflated item. BadgeListAdapter
 * can then fill the icon, lock, title, progress text and bar on each rebind without searching
 * again.
 */
package app.badge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mint.woman.female.workout.R;

public final class BadgeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView  badgeIcon;
    public final ImageView  lockIcon;
    public final TextView   titleText;
    public final TextView   progressText;
    public final ProgressBar progressBar;

    public BadgeViewHolder(View v) {
        super(v);
        badgeIcon    = v.findViewById(R.id.img_badge);
        lockIcon     = v.findViewById(R.id.img_badge_lock);
        titleText    = v.findViewById(R.id.tv_badge_title);
        progressText = v.findViewById(R.id.tv_badge_progress);
        progressBar  = v.findViewById(R.id.progress_badge);
    }
}
