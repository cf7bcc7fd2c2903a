package app.badge;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.achievements.BadgeGroup;
import app.achievements.BadgeProgress;
import app.achievements.BadgeRenderer;

import app.click.SearchHost;

import app.exercise.ExerciseItem;
import app.exercise.ProductGroup;
import app.exercise.ProgressSummary;

import app.explore.SearchViewHolder;

import reminder.ReminderViewHolder;

import app.fitness.ui.ProductViewHolder;
import app.fitness.ui.ShoppingListFragment;

import java.util.ArrayList;

import mint.woman.female.workout.R;

/**
 * Adapter cho danh sách Section Header + Badge Grid, kết quả tìm kiếm chương trình,
 * nhắc nhở và lựa chọn theo nhóm.
 */
public final class BadgeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter mode is fixed by the constructor: 0 badges, 1 search results, 2 reminders, 3
     * shopping options. It sets the runtime types of items and owner, and is separate from the row
     * type passed to j.
     */
    public final int viewType;
    public final Object owner;
    public Object items;

    // The constructors of modes 0 (BadgeActivity) and 2 (ReminderFragment) wait for their screens: see README.

    public BadgeListAdapter(ArrayList<ExerciseItem> items,
                            SearchHost host) {
        this.viewType = 1;
        this.items = items;
        owner = host;
    }

    public BadgeListAdapter(ShoppingListFragment fragment, ProductGroup item) {
        this.viewType = 3;
        this.owner = fragment;
        this.items = item;
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                return ((ArrayList) items).size();
            case 2:
                return ((ArrayList) items).size();
            default:
                // In mode 3 items is an ItemGroup, so the count is its option count.
                return ((ProductGroup) items).options.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (viewType) {
            case 0: {
                BadgeListItem item = (BadgeListItem) ((ArrayList) items).get(position);
                return item.type;
            }
            default:
                // Only mode 0 has more than one row type. Other modes defer to the superclass.
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            // Modes 0 (badges), 1 (search results) and 2 (reminders) wait for their screens: see README.
            case 0:
            case 1:
            case 2:
                throw new IllegalStateException("mode " + viewType);
            default:
                ProductGroup group = (ProductGroup) items;
                ProductViewHolder itemHolder = (ProductViewHolder) holder;

                //Hợp hai giá trị đầu vào thành một số nguyên duy nhất
                int spinnerId = group.groupId * 100 + position;

                itemHolder.checkBox.setChecked(((ShoppingListFragment) owner).shoppingPrefs.isSelected(spinnerId));
                itemHolder.checkBox.setText(group.options.get(position));
                break;
        }
    }

    /** Redraws every row after the list was refilled in place (search results). */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Null is ignored. Options are copied into a new list, so later adds or removes on the
     * caller's list do not reach the adapter.
     */
    public void setSectionData(ProductGroup group) {
        if (group == null) {
            return;
        }
        ProductGroup newGroup = new ProductGroup();
        newGroup.groupId = group.groupId;
        newGroup.options = new ArrayList<>();
        newGroup.options.addAll(group.options);
        items = newGroup;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter mode. The viewType parameter is the row type from d and matters
        // only in mode 0.
        switch (this.viewType) {
            case 0: {
                LayoutInflater inf = LayoutInflater.from(parent.getContext());
                if (viewType == 0) {
                    return new SectionViewHolder(inf.inflate(
                            R.layout.item_badge_section, parent, false));
                }
                return new BadgeViewHolder(inf.inflate(
                        R.layout.item_badge, parent, false));
            }
            case 1:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View v = inflater.inflate(R.layout.item_search_program, parent, false);

                SearchViewHolder holder = new SearchViewHolder(v);
                holder.nameText = v.findViewById(R.id.tvProgramName);
                holder.focusText = v.findViewById(R.id.tvProgramFocus);
                return holder;

            case 2:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reminder_item_layout, null);
                ReminderViewHolder holder2 = new ReminderViewHolder(view);
                holder2.timeText = view.findViewById(R.id.txt_reminder_time);
                holder2.dayUnitText = view.findViewById(R.id.tv_day_unit);
                holder2.repeatText = view.findViewById(R.id.tv_repeat);
                holder2.activeSwitch = view.findViewById(R.id.sw_active);
                holder2.deleteButton = view.findViewById(R.id.img_delete);
                return holder2;
            default:
                ShoppingListFragment fragment = (ShoppingListFragment) owner;
                View view1 = LayoutInflater.from(fragment.requireContext()).inflate(
                        R.layout.select_reminder_item, parent, false);
                return new ProductViewHolder(this, view1);
        }
    }
}
