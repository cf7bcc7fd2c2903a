package ui.adapter;

import calendar.CalendarDay;
import fragments.FragmentManager;
import app.badge.BadgeActionClickListener;
import mixing.HashMixer;
import app.exercise.ExerciseItem;
import app.exercise.WorkoutRecord;
import options.BaseOptions;
import options.RequestOptions;
import recycler.ViewHolder;
import text.BundleFactory;
import transform.CenterCropTransform;
import transform.RoundedCornersTransform;
import transformation.MultiTransformation;

import android.graphics.Color;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.activity.ui.history.HistoryFragment;

/**
 * Binds one history group: a summary card plus one row per workout record.
 */
public final class HistoryBinder {

    public final List workoutList;
    public final String title;
    public final FragmentManager requestState;
    public final HistoryFragment fragment;

    /**
     * SimpleDateFormat is not thread-safe, so this instance belongs to one thread.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault());

    public HistoryBinder(
            FragmentManager requestState,
            String title,
            List workoutList,
            HistoryFragment fragment
    ) {
        this.workoutList = workoutList;
        this.title = title;
        this.requestState = requestState;
        this.fragment = fragment;
    }

    /**
     * The final +1 adds the summary slot. With mix result 1 the count is the list size plus one.
     * Results outside 0 to 3 throw.
     */
    public int getCount() {
        int count;
        switch (HashMixer.mix(2)) {
            case 0:
                count = 1;
                break;
            case 1:
                count = workoutList.size();
                break;
            case 2:
            case 3:
                count = 1;
                break;
            default:
                throw new IllegalStateException("Invalid state");
        }
        return count + 1;
    }

    public void bindSummary(ViewHolder holder) {
        if (holder instanceof HistorySummaryHolder) {
            HistorySummaryHolder summaryHolder = (HistorySummaryHolder) holder;

            summaryHolder.titleView.setText(title);
            summaryHolder.countView.setText(workoutList.size() + " workouts");

            int totalCalories = 0;
            int totalDuration = 0;

            ArrayList days = new ArrayList();

            for (Object obj : workoutList) {
                WorkoutRecord record = (WorkoutRecord) obj;

                totalCalories += record.getCalories();
                totalDuration += record.getRealDuration();

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(record.getStartTime());

                int year = cal.get(Calendar.YEAR);
                // Calendar.MONTH starts at 0, so it is shifted to 1 through 12.
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);

                CalendarDay calendarDay = new CalendarDay(year, month, day);
                days.add(calendarDay);
            }

            // Example: a total of 135 shows "02:15".
            int hours = totalDuration / 60;
            int minutes = totalDuration % 60;

            String calorieText = BundleFactory.formatValue(totalCalories, "", " kcal");

            summaryHolder.caloriesView.setText(calorieText);
            summaryHolder.timeView.setText(
                    String.format("%02d:%02d", hours, minutes)
            );
        }
    }

    public void bindItem(ViewHolder holder, int position) {
        if (holder instanceof HistoryItemHolder) {
            HistoryItemHolder itemHolder = (HistoryItemHolder) holder;
            WorkoutRecord record = (WorkoutRecord) workoutList.get(position);

            // A null record skips every binding step but still gets a click listener carrying
            // null.
            if (record != null) {
                BaseOptions opts = new RequestOptions();

                MultiTransformation transformation = new MultiTransformation(
                        new CenterCropTransform(),
                        new RoundedCornersTransform(16)
                );

                // Images are center-cropped first, then given corners rounded by 16.
                opts.transform(transformation, true);

                itemHolder.dateView.setText(
                        dateFormat.format(record.getStartTime())
                );

                // Split the same way as the summary: 75 shows "01:15".
                int seconds = record.getRealDuration();
                int h = seconds / 60;
                int m = seconds % 60;

                itemHolder.nameView.setText(record.getName());

                String timeText = String.format("%02d:%02d", h, m);
                itemHolder.durationView.setText(timeText);

                // %d needs getCalories to return an integer type, or String.format throws.
                String kcals = String.format("%d kcal", record.getCalories());
                itemHolder.caloriesView.setText(kcals);

                if (record.isPassed()) {
                    // Passed records are tinted blue and all others gray.
                    itemHolder.statusView.setColorFilter(Color.parseColor("#0790FD"));
                } else {
                    itemHolder.statusView.setColorFilter(Color.GRAY);
                }

                ExerciseItem item =
                        FitnessApplication.programStore.findItem(record.getProgramId());

                String base;

                // downloaded programs load their images remotely, built-in ones from assets
                if (item != null && item.getDiscover() > 0) {
                    base = "https://cdn.example/media/images/";
                } else {
                    base = "file:///android_asset/images/";
                }

                // The image name is appended directly to the base, so it must be a path relative
                // to it.
                Uri uri = Uri.parse(
                        BundleFactory.builderOf(base).append(record.getImage()).toString()
                );

                com.bumptech.glide.b_2.d(requestState)
                        .m(uri)
                        .a(opts)
                        .E(itemHolder.thumbView);
            }

            BadgeActionClickListener listener =
                    new BadgeActionClickListener(5, this, record);

            itemHolder.itemView.setOnClickListener(listener);
        }
    }
}
