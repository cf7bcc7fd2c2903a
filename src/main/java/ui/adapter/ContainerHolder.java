package ui.adapter;

import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

/**
 * Base for rows that drag and expand. Container is looked up once per row and is null if the
 * layout lacks that id.
 */
public abstract class ContainerHolder extends AbstractDraggableItemViewHolder implements ExpandableItemViewHolder {

    public final ExpandableItemState expandState = new ExpandableItemState();
    public int position;
    public final View container;

    public ContainerHolder(View itemView) {
        super(itemView);
        this.container = itemView.findViewById(mint.woman.female.workout.R.id.container);
    }

    @Override
    public void setExpandStateFlags(int flags) {
        expandState.setFlags(flags);
    }

    @Override
    public int getExpandStateFlags() {
        return expandState.getFlags();
    }

    @Override
    public ExpandableItemState getExpandState() {
        return expandState;
    }
}
