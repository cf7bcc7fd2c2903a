/*
 * Holds a SettingFragment, a FirebaseUser and a mode number together as an immutable bundle; it
 * has no behaviour of its own.
 */
package app.voice;

import com.google.firebase.auth.FirebaseUser;

import mint.woman.female.workout.activity.ui.settings.SettingFragment;

public final class SettingFragmentTarget {
    public final int mode;
    public final SettingFragment fragment;
    public final FirebaseUser option;

    public SettingFragmentTarget(SettingFragment fragment, FirebaseUser option, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.option = option;
    }
}
