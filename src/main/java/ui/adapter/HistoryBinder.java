/*
 * Binds one titled section of workout history: a summary header with totals and one row per
 * WorkoutRecord. getCount sizes the section by state and always adds one for the header. Each row
 * shows date, duration, calories, pass status and a thumbnail whose base location depends on the
 * record's program. Each row also gets a BadgeActionClickListener carrying this binder and its
 * record.
 */
package ui.adapter;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import android.content.Context;
import app.badge.BadgeActionClickListener;
import app.exercise.ExerciseItem;
import app.exercise.WorkoutRecord;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.MultiTransformation;

import android.graphics.Color;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.activity.ui.history.HistoryFragment;

public final class HistoryBinder {

    public final List workoutList;
    public final String title;
    /**
     * The context used for Glide image requests.
     */
    public final Context requestState;

    /** The section's state, as its count reads it: 0 loading, 1 loaded, 2 failed, 3 empty. A day's records are loaded. */
    public int state = 1;
    public final HistoryFragment fragment;

    /**
     * Formats start times as day, short month name, hours and minutes in the device locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault());

    public HistoryBinder(
            Context requestState,
            String title,
            List workoutList,
            HistoryFragment fragment
    ) {
        this.workoutList = workoutList;
        this.title = title;
        this.requestState = requestState;
        this.fragment = fragment;
    }

    public int getCount() {
        int count;
        switch (state) {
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
        // The extra one is the header: state 1 with four records gives 5, and states 0, 2 and 3
        // give 2 (the header plus one row).
        return count + 1;
    }

    public void bindSummary(ViewHolder holder) {
        if (holder instanceof HistorySummaryHolder) {
            HistorySummaryHolder summaryHolder = (HistorySummaryHolder) holder;

            summaryHolder.titleView.setText(title);
            summaryHolder.countView.setText(workoutList.size() + " workouts");

            // The totals cover every record in the list, whatever the state.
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
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);

                CalendarDay calendarDay = CalendarDay.from(year, month, day);
                days.add(calendarDay);
            }

            // The summed durations are split by 60 into the two fields, so 135 shows 02:15.
            int hours = totalDuration / 60;
            int minutes = totalDuration % 60;

            String calorieText = "" + totalCalories + " kcal";

            summaryHolder.caloriesView.setText(calorieText);
            summaryHolder.timeView.setText(
                    String.format("%02d:%02d", hours, minutes)
            );
        }
    }

    public void bindItem(ViewHolder holder, int position) {
        if (holder instanceof HistoryItemHolder) {
            HistoryItemHolder itemHolder = (HistoryItemHolder) holder;
            // position indexes workoutList directly; a null record leaves the row's views as they
            // were.
            WorkoutRecord record = (WorkoutRecord) workoutList.get(position);

            if (record != null) {
                // Each thumbnail is center-cropped first and then given 16px rounded corners.
                BaseRequestOptions<?> opts = new RequestOptions();

                MultiTransformation transformation = new MultiTransformation(
                        new CenterCrop(),
                        new RoundedCorners(16)
                );

                opts = opts.transform(transformation);

                itemHolder.dateView.setText(
                        dateFormat.format(record.getStartTime())
                );

                // The duration is split by 60 as in the summary, so 75 shows 01:15.
                int seconds = record.getRealDuration();
                int h = seconds / 60;
                int m = seconds % 60;

                itemHolder.nameView.setText(record.getName());

                String timeText = String.format("%02d:%02d", h, m);
                itemHolder.durationView.setText(timeText);

                String kcals = String.format("%d kcal", record.getCalories());
                itemHolder.caloriesView.setText(kcals);

                if (record.isPassed()) {
                    itemHolder.statusView.setColorFilter(Color.parseColor("#0790FD"));
                } else {
                    itemHolder.statusView.setColorFilter(Color.GRAY);
                }

                // A record whose program is not found, or whose getDiscover() is 0 or less, loads
                // its image from assets.
                ExerciseItem item =
                        FitnessApplication.programStore.findItem(record.getProgramId());

                String base;

                // downloaded programs load their images remotely, built-in ones from assets
                if (item != null && item.getDiscover() > 0) {
                    base = "https://cdn.example/media/images/";
                } else {
                    base = "file:///android_asset/images/";
                }

                // The record's image name is appended to the chosen base.
                Uri uri = Uri.parse(
                        new StringBuilder(base).append(record.getImage()).toString()
                );

                Glide.with(requestState)
                        .load(uri)
                        .apply(opts)
                        .into(itemHolder.thumbView);
            }

            // A listener is set on every bound row, including one with a null record, so a
            // recycled row never keeps the previous record's listener.
            BadgeActionClickListener listener =
                    new BadgeActionClickListener(5, this, record);

            itemHolder.itemView.setOnClickListener(listener);
        }
    }
}
