/*
 * Binder callback object tied to a ReviewServiceClient and a Play Services TaskCompletionSource.
 * It is registered under the in-app review callback interface name.
 */
package app.review;

import binder.CallbackBinder;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class InAppReviewCallbackStub extends CallbackBinder {

    public final common.Descriptor descriptor = new common.Descriptor("OnRequestInstallCallback", 1);
    public final ReviewServiceClient manager;
    public final TaskCompletionSource taskSource;

    public InAppReviewCallbackStub(
            ReviewServiceClient reviewManager,
            TaskCompletionSource taskCompletionSource) {
        this.manager = reviewManager;
        // attachInterface makes queryLocalInterface for this descriptor return this object within
        // the same process.
        this.attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
        this.taskSource = taskCompletionSource;
    }
}
