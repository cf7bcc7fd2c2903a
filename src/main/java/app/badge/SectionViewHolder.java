/*
 * Caches a section header's three text views, which BadgeListAdapter fills from the group and its
 * unlocked count on every rebind.
 */
package app.badge;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mint.woman.female.workout.R;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final TextView sectionTitle;
    public final TextView sectionSubtitle;
    public final TextView sectionProgress;

    public SectionViewHolder(View v) {
        super(v);
        sectionTitle    = v.findViewById(R.id.tv_section_title);
        sectionSubtitle = v.findViewById(R.id.tv_section_subtitle);
        sectionProgress = v.findViewById(R.id.tv_section_progress);
    }
}
