/*
 * Success callback that stores the retention choice in the app's preferences once the awaited task
 * succeeds; the task's result is ignored.
 */
package messaging;

import android.content.Context;

import prefs.PreferenceStore;

import com.google.android.gms.tasks.OnSuccessListener;

public final class RetentionSaver implements OnSuccessListener
{
    public final Context context;
    
    public final boolean retention;
    
    public RetentionSaver(final Context context, final boolean retention) {
        this.context = context;
        this.retention = retention;
    }
    
    @Override
    public final void onSuccess(final Object o) {
        PreferenceStore.getPreferences(this.context).edit().putBoolean("proxy_retention", this.retention).apply();
    }
}
