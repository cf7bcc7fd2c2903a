/*
 * Background work that reads a reminder id from its input and sets that reminder's enabled value
 * to 0 through the repository, then reports success.
 */
package mint.woman.female.workout.service;

import androidx.work.Data;

import reminder.ReminderRepository;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class ReminderWorker extends Worker {

    public ReminderWorker(Context context, WorkerParameters workerParams) { super(context, workerParams); }

    @Override
    public final Result doWork() {
        Data inputData = getInputData();

        // Missing input gives id 0, and the update is still made with it.
        int reminderId = inputData.getInt("REMINDER_ID", 0);

        ReminderRepository repository = ReminderRepository.getInstance(getApplicationContext());
        repository.updateEnabled(reminderId, 0);

        return Result.success();
    }
}
