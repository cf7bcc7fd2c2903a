package handlers;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * A failed sync read or write is only logged (kind names the call site).
 */
public final class FailureHandler implements OnFailureListener {
    public final int kind;

    public FailureHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.w("HAHA", "sync failed (" + kind + ")", e);
    }
}
