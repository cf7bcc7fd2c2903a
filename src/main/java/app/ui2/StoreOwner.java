package app.ui2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

/**
 * Adds getStore, returning the ViewModelStore, to LifecycleOwner.
 */
public interface StoreOwner extends LifecycleOwner {
    public ViewModelStore getStore();
}
