package ui.adapter;

import android.view.View;

import grouplist.SwipeableItem;
import itemtouch.ExpandableItem;
import recycler.ViewHolder;
import swipe.SwipeHelper;

/**
 * Base for rows that swipe and expand. Container is looked up once per row and is null if the
 * layout lacks that id.
 */
public abstract class ContainerHolder extends ViewHolder implements SwipeableItem, ExpandableItem {

    public final SwipeHelper swipeHelper = new SwipeHelper();
    public int position;
    public final View container;

    public ContainerHolder(View itemView) {
        super(itemView);
        this.container = itemView.findViewById(mint.woman.female.workout.R.id.container);
    }
}
