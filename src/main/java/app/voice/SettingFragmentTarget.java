package app.voice;

import options.SettingOption;

import mint.woman.female.workout.activity.ui.settings.SettingFragment;

/**
 * Holds a fragment, an option and a mode; it has no behaviour of its own.
 */
public final class SettingFragmentTarget {
    public final int mode;
    public final SettingFragment fragment;
    public final SettingOption option;

    public SettingFragmentTarget(SettingFragment fragment, SettingOption option, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.option = option;
    }
}
