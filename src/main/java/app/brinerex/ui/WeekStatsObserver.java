/*
 * LiveData observer that turns a list of workout records into the fragment's weekly statistics. It
 * sums durations and calories, adds each distinct program id to the fragment's history list, and
 * marks days in the shared completedDays array by each record's day offset from startTime. It then
 * refills the history adapter with up to the last three known programs and sets the count, minutes
 * and calories texts. Finally it passes the day flags to the week adapter and shows the number of
 * done days against the stored goal.
 */
package app.brinerex.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.exercise.ExerciseItem;
import app.exercise.WorkoutRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.activity.ui.brinerex.BrineRexFragment;

public class WeekStatsObserver implements Observer {

    private final BrineRexFragment fragment;
    private final boolean[] completedDays;
    private final long startTime;

    public WeekStatsObserver(BrineRexFragment brineRexFragment, long startOfWeek, boolean[] checkDays) {
        this.fragment = brineRexFragment;
        this.startTime = startOfWeek;
        this.completedDays = checkDays;
    }

    @Override
    public void onChanged(Object records) {

        BrineRexFragment fragment = this.fragment;
        int totalCal = 0;
        int totalTime = 0;

        Iterator iterator = ((Iterable) records).iterator();
        while(iterator.hasNext()) {
            WorkoutRecord workoutRecord = (WorkoutRecord) iterator.next();
            totalTime += workoutRecord.getDuration();
            totalCal += workoutRecord.getCalories();
            int programId = workoutRecord.getProgramId();
            if(!fragment.historyItems.contains(programId))
                fragment.historyItems.add(programId);
            // The offset is the record's date id minus the week start; a record at startTime plus
            // 3 marks index 3, and offsets of 7 or more are not marked.
            int diff = (int)(workoutRecord.getDateId() - startTime);
            if(diff < 7)
                completedDays[diff] = true;
        }

        int size = fragment.historyItems.size();
        if(size > 0) {
            // show at most the last three programs
            int maxItems = Math.max(0, size - 3);
            GoalAdapter goalAdapter = fragment.historyAdapter;
            List subList = fragment.historyItems.subList(maxItems, size);
            HashMap sampleExerciseItems = FitnessApplication.instance.repository.getProgramMap();
            ArrayList arrayList  = new ArrayList();
            Iterator items = subList.iterator();
            while(items.hasNext()) {
                Object next = items.next();
                int exerciseId = ((Number) next).intValue();
                ExerciseItem item = (ExerciseItem) sampleExerciseItems.get(Integer.valueOf(exerciseId));
                // Ids missing from the repository's program map are skipped, so fewer than three
                // cards can show.
                if(item != null)
                    arrayList.add(item);
            }
            goalAdapter.goals.clear();
            goalAdapter.goals.addAll(arrayList);
            goalAdapter.e();
        }

        // The sum is divided only once: durations of 90 and 90 give 180 / 60 = 3, not 1 + 1.
        totalTime /= 60;
        ((TextView) fragment.binding.workoutCountView).setText(String.valueOf(((List) records).size()));
        ((TextView) fragment.binding.minutesView).setText(String.format("%d", totalTime));
        ((TextView) fragment.binding.caloriesView).setText(String.format("%d", totalCal));
        // size is reused to count the marked days; the array is the same instance across calls and
        // is not reset here, so flags set by earlier calls also count.
        size = 0;
        for (int i = 0; i < 7; ++i)
            if (completedDays[i])
                size++;

        DayGoalAdapter brineRexAdapter = fragment.weekAdapter;
        brineRexAdapter.doneFlags = completedDays;
        brineRexAdapter.e();
        ((TextView) fragment.binding.goalView).setText(String.format("%d/%d", size, fragment.prefs.getBrineRex()));

    }
}
