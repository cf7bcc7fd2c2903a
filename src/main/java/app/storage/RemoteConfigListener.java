/*
 * Serves as both the success and the failure listener of a remote config fetch task. It forwards
 * either outcome to a static RemoteConfigManager handler, together with the manager it was built
 * for.
 */
package app.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;

  public final class RemoteConfigListener implements OnSuccessListener, OnFailureListener {
    public final RemoteConfigManager configManager;
    public RemoteConfigListener(RemoteConfigManager remoteConfigManager) {
        this.configManager = remoteConfigManager;
    }
    @Override
    public void onSuccess(Object obj) {
        // The task result must be a Boolean, or this cast throws.
        RemoteConfigManager.handleFetchSuccess(this.configManager, (Boolean) obj);
    }
    @Override
    public void onFailure(Exception exc) {
        RemoteConfigManager.handleFetchFailure(this.configManager, exc);
    }
}
