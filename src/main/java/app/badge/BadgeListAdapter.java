/*
 * One adapter serves four lists, chosen by constructor and fixed in viewType: badge sections and
 * cards (0), program search results (1), reminders (2), and the selectable options of one
 * ProductGroup (any other value, set to 3). items is an ArrayList in modes 0–2 and a ProductGroup
 * in mode 3. owner is the listener, host or fragment of that mode. Every method switches on
 * viewType and casts items and owner to match, so using a mode with the wrong objects throws. In
 * mode 0 BadgeUpdateListener refills the list in place. getItemViewType then lets
 * onCreateViewHolder pick a section or badge holder, and BadgeSpanSizeLookup widens section rows
 * to three columns.
 */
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

import reminder.ReminderCheckedListener;
import reminder.ReminderClickListener;
import reminder.ReminderViewHolder;

import mint.woman.female.workout.activity.ui.reminder.ReminderFragment;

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
     * Adapter mode, separate from RecyclerView's per-row view type.
     */
    public final int viewType;
    public final Object owner;
    /**
     * Not final because setSectionData swaps in a new group in mode 3. Modes 0 and 1 keep one list
     * that is refilled in place.
     */
    public Object items;

    /**
     * Badge mode starts with an empty list. BadgeUpdateListener.onLoaded fills it later.
     */
    public BadgeListAdapter(BadgeUpdateListener listener) {
        viewType = 0;
        Object items1 = new ArrayList();
        items = items1;
        owner = listener;
    }

    public BadgeListAdapter(ReminderFragment owner) {
        this.viewType = 2;
        this.owner = owner;
        this.items = new ArrayList();
    }

    /**
     * Keeps the caller's list rather than a copy, so refilling that list and calling refresh
     * redraws the results.
     */
    public BadgeListAdapter(ArrayList<ExerciseItem> items,
                            SearchHost host) {
        this.viewType = 1;
        this.items = items;
        owner = host;
    }

    /**
     * Mode 3 holds the group itself; its options are the rows.
     */
    public BadgeListAdapter(ShoppingListFragment fragment, ProductGroup item) {
        this.viewType = 3;
        this.owner = fragment;
        this.items = item;
    }

    @Override
    public int getItemCount() {
        // Modes 0–2 count list entries. Any other mode counts the group's options.
        switch (viewType) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                return ((ArrayList) items).size();
            case 2:
                return ((ArrayList) items).size();
            default:
                return ((ProductGroup) items).options.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only badge mode reports per-row types (0 section, 1 badge, from BadgeListItem). Other
        // modes return the default 0, so each of them uses a single holder type.
        switch (viewType) {
            case 0: {
                BadgeListItem item = (BadgeListItem) ((ArrayList) items).get(position);
                return item.type;
            }
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                BadgeListItem item = (BadgeListItem) ((ArrayList) items).get(position);

                // The holder class decides the branch. It follows from the row type given in
                // onCreateViewHolder.
                if (holder instanceof SectionViewHolder) {
                    SectionViewHolder h = (SectionViewHolder) holder;
                    BadgeGroup s = item.section;
                    // The header shows the group's id field as its title and the group's title
                    // field as its subtitle.
                    h.sectionTitle.setText(s.id);
                    // Counts unlocked badges in the group. For example, 2 unlocked of 5 passes (2,
                    // 5) to badge_section_progress.
                    int unlocked = 0;
                    CharSequence charSequence;
                    for (BadgeProgress bp : s.badges) {
                        if (bp.isUnlocked()) unlocked++;
                    }
                    charSequence = h.itemView.getContext().getString(
                            R.string.badge_section_progress, unlocked, s.badges.size());
                    h.sectionProgress.setText(charSequence);

                    // Mô tả bộ badge hiển thị ở header — chỉ khi section có description
                    String desc = s.title;
                    // Visibility is set in both branches because a recycled header may have hidden
                    // its subtitle for an earlier group.
                    if (TextUtils.isEmpty(desc)) {
                        h.sectionSubtitle.setVisibility(View.GONE);
                    } else {
                        h.sectionSubtitle.setVisibility(View.VISIBLE);
                        h.sectionSubtitle.setText(desc);
                    }
                } else {
                    BadgeViewHolder h = (BadgeViewHolder) holder;
                    BadgeProgress bp = item.badge;
                    BadgeRenderer.bind(bp, h.badgeIcon, h.lockIcon);
                    h.titleText.setText(bp.title);
                    // An earned badge shows fixed text and an INVISIBLE bar, which keeps its space
                    // so cards stay the same height. A locked badge gets the capped progress text
                    // also used by the detail sheet.
                    if (bp.isUnlocked()) {
                        h.progressText.setText(R.string.badge_earned);
                        h.progressBar.setVisibility(View.INVISIBLE);
                    } else {
                        h.progressText.setText(h.itemView.getContext().getString(
                                R.string.badge_progress_format,
                                Math.min(bp.progress, bp.target),
                                bp.target,
                                bp.metric == 0
                                        ? ""
                                        : h.itemView.getContext().getResources().getQuantityString(
                                        tiers.BundleFactory.getMetricPluralRes(bp.metric),
                                        bp.target)));
                        h.progressBar.setVisibility(View.VISIBLE);
                        h.progressBar.setProgress(bp.getPercent());
                    }
                    // The tier tint is applied in both branches, so a recycled card never keeps
                    // another tier's color.
                    h.progressBar.setProgressTintList(
                            androidx.core.content.ContextCompat.getColorStateList(
                                    h.itemView.getContext(),
                                    tiers.BundleFactory.getTierColorAttr(bp.tier)));
                    // Tapping a card opens the detail sheet (action 0). This cast means badge mode
                    // must be built with a BadgeUpdateListener.
                    h.itemView.setOnClickListener(new BadgeActionClickListener(
                            0, (BadgeUpdateListener) owner, bp));
                }
                break;
            case 1:
                SearchViewHolder holder1 = (SearchViewHolder) holder;
                ExerciseItem item1 = (ExerciseItem) ((ArrayList) items).get(position);

                holder1.nameText.setText(item1.getExerciseName());
                holder1.focusText.setText(item1.getFocus());

                // The listener gets the adapter itself and reads owner at click time to find the
                // search activity.
                BadgeActionClickListener clickListener1 = new BadgeActionClickListener(4, this, item1);
                holder1.itemView.setOnClickListener(clickListener1);
                break;
            case 2:
                ReminderViewHolder holder2 = (ReminderViewHolder) holder;
                ProgressSummary item2 = (ProgressSummary) ((ArrayList) items).get(position);

                holder2.timeText.setText(item2.name);
                // The switch is on only when the reminder's seconds field is 1.
                holder2.activeSwitch.setChecked(item2.seconds == 1);

                StringBuilder repeatText = new StringBuilder();
                ReminderFragment fragment = (ReminderFragment) owner;
                // reps is a seven-bit day mask: bit i adds weekNames[i]. For example, reps 5 (bits
                // 0 and 2) gives the first and third names, each followed by ", ".
                for (int i = 0; i < 7; i++) {
                    fragment.getClass();
                    if (((item2.reps >> i) & 1) == 1) {
                        repeatText.append(fragment.weekNames[i]).append(", ");
                    }
                }
                holder2.dayUnitText.setText(repeatText.toString());

                // 127 has all seven bits set, so the day list is replaced by the everyday text.
                if (item2.reps == 127) {
                    holder2.dayUnitText.setText(fragment.getString(R.string.txt_rm_everyday));
                }

                // Repeat and delete share one listener class, told apart by code 0 or 1. The
                // switch gets its own checked listener.
                ReminderClickListener repeatListener = new ReminderClickListener(this, item2, 0);
                holder2.repeatText.setOnClickListener(repeatListener);

                ReminderCheckedListener checkedListener = new ReminderCheckedListener(this, item2);
                holder2.activeSwitch.setOnCheckedChangeListener(checkedListener);

                ReminderClickListener deleteListener = new ReminderClickListener(this, item2, 1);
                holder2.deleteButton.setOnClickListener(deleteListener);
                break;
            default:
                ProductGroup group = (ProductGroup) items;
                ProductViewHolder itemHolder = (ProductViewHolder) holder;

                //Hợp hai giá trị đầu vào thành một số nguyên duy nhất
                int spinnerId = group.groupId * 100 + position;

                // The key built above is groupId * 100 + position, so group 3, option 4 gives 304.
                // Keys from different groups stay distinct only while each group has fewer than
                // 100 options. The checked state is read from the fragment's shoppingPrefs, not
                // from the group.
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
     * A null group is ignored. Otherwise the options are copied into a new group, so later adds or
     * removals in the caller's list do not change the rows until this is called again.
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
        // this.viewType is the adapter mode; the viewType parameter is the row type from
        // getItemViewType.
        switch (this.viewType) {
            case 0: {
                LayoutInflater inf = LayoutInflater.from(parent.getContext());
                // Row type 0 is a section header; any other row type is a badge card.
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
                // Inflates with the fragment's context, and the holder gets this adapter.
                View view1 = LayoutInflater.from(fragment.requireContext()).inflate(
                        R.layout.select_reminder_item, parent, false);
                return new ProductViewHolder(this, view1);
        }
    }
}
