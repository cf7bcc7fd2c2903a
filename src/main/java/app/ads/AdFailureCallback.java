package app.ads;

import app.signin.TextResolver;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Tells the callback that the native loader with this index got no ad. */
public final class AdFailureCallback extends AdListener {
    public final TextResolver callback;
    public final int index;

    public AdFailureCallback(TextResolver callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        callback.onAdFailed();
    }
}
