package app.ui2;

import androidx.lifecycle.w_2;

/**
 * Adds getStore, returning the StoreImpl, to w_2.
 */
public interface StoreOwner extends w_2 {
    public StoreImpl getStore();
}
