package app.text;

import android.widget.LinearLayout;

/** The views of the gender setup page: its root and the two rows. */
public class GenderSetupBinding {
    public final LinearLayout root;
    public final LinearLayout lnFemale;
    public final LinearLayout lnMale;

    public GenderSetupBinding(LinearLayout root, LinearLayout lnFemale, LinearLayout lnMale) {
        this.root = root;
        this.lnFemale = lnFemale;
        this.lnMale = lnMale;
    }
}
