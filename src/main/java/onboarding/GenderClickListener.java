/*
 * Click handler for the two gender options of GenderSetupFragment: it dims the option not chosen
 * to 0.3 alpha, shows the chosen one at full alpha and saves a code under USER_GENDER in the
 * fragment's prefs. Mode 0 highlights lnFemale and stores "1", and any other mode highlights
 * lnMale and stores "0".
 */
package onboarding;

import android.content.SharedPreferences;
import android.view.View;

import prefs.PreferenceStore;

public final class GenderClickListener implements View.OnClickListener {
    public final int mode;
    public final GenderSetupFragment fragment;

    public GenderClickListener(GenderSetupFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                GenderSetupFragment fragment = this.fragment;
                fragment.binding.lnMale.setAlpha(0.3f);
                fragment.binding.lnFemale.setAlpha(1.0f);
                // prefs is read at click time, so the fragment must have set it in onViewCreated
                // before any click arrives.
                PreferenceStore prefs = fragment.prefs;
                String gender = String.valueOf(1);
                SharedPreferences.Editor editor = prefs.editor;
                editor.putString("USER_GENDER", gender);
                // apply writes in the background; a second tap simply overwrites the same key.
                editor.apply();
                break;
            default:
                GenderSetupFragment genderFragment = this.fragment;
                genderFragment.binding.lnMale.setAlpha(1.0f);
                genderFragment.binding.lnFemale.setAlpha(0.3f);
                PreferenceStore store = genderFragment.prefs;
                String gen = String.valueOf(0);
                SharedPreferences.Editor edit = store.editor;
                edit.putString("USER_GENDER", gen);
                edit.apply();
                break;
        }
    }
}
