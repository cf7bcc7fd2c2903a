/*
 * Copies a slider value into a UserInfoFragment: mode 0 updates the fragment's height field, the
 * view model's height and heightText, and any other mode does the same for weight.
 */
package onboarding;

import dialog.OnValueChangedListener;


public final class SliderChangeListener implements OnValueChangedListener {
    public final int mode;
    public final UserInfoFragment fragment;

    public SliderChangeListener(UserInfoFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(float value) {
        switch (mode) {
            case 0:
                UserInfoFragment fragment = this.fragment;
                fragment.heightValue = value;
                fragment.viewModel.height = value;
                // Shown with a leading space and one decimal in the default locale, for example
                // 52.46 becomes " 52.5", while the stored fields keep the full float.
                fragment.binding.heightText.setText(String.format(" %.1f", Float.valueOf(value)));
                break;
            default:
                UserInfoFragment userFragment = this.fragment;
                userFragment.weightValue = value;
                userFragment.viewModel.weight = value;
                userFragment.binding.weightText.setText(String.format(" %.1f", Float.valueOf(value)));
                break;
        }
    }
}
