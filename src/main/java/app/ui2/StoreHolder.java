package app.ui2;

import androidx.lifecycle.g0_2;

public final class StoreHolder {
    /**
     * Mutable slot; the destroy observer sets it back to null.
     */
    public g0_2 viewModelStore;
}
