/*
 * Mutable box for a ViewModelStore, which the destroy handler resets to null.
 */
package app.ui2;

import androidx.lifecycle.ViewModelStore;

public final class StoreHolder {
    public ViewModelStore viewModelStore;
}
