/*
 * Runs as background work that walks every reminder the repository returns and passes each one
 * whose seconds field is 1 to AlarmReceiver.scheduleAlarms; other reminders are skipped, and the
 * work reports success.
 */
package mint.woman.female.workout.service;

import reminder.ReminderRepository;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;

import app.exercise.ProgressSummary;

import mint.woman.female.workout.receiver.AlarmReceiver;

public class ReminderSetWorker extends Worker {

    public ReminderSetWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {

        ReminderRepository reminderRepository = ReminderRepository.getInstance(getApplicationContext());

        ArrayList<ProgressSummary> reminders = reminderRepository.getReminders();

        for (ProgressSummary reminder: reminders) {

            // Only this exact value selects a reminder; an empty list schedules nothing.
            if (reminder.seconds == 1) {
                AlarmReceiver.scheduleAlarms(getApplicationContext(), reminder);
            }
        }

        return Result.success();
    }
}
