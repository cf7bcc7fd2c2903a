/*
 * After the device finishes booting, including the quick-boot power-on variant, it hands a
 * WorkoutTask to the background executor under goAsync; other actions get only the log line.
 * Alarms set with AlarmManager do not survive a reboot, so startup is when any of them would need
 * setting again.
 */
package mint.woman.female.workout.receiver;

import app.workout.task.WorkoutTask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import background.TaskRunnable;
import background.TaskExecutor;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("HAHA1", "restart alarm");
        if (action != null && (action.equals("android.intent.action.BOOT_COMPLETED") || action.equals("android.intent.action.QUICKBOOT_POWERON"))) {
            final BroadcastReceiver.PendingResult pendingResult = goAsync();
            Context appContext = context.getApplicationContext();
            TaskExecutor.executor.execute(new TaskRunnable(0, new WorkoutTask(22, appContext, pendingResult)));
        }
    }
}
