package bindings;

import android.widget.LinearLayout;
import android.widget.NumberPicker;

/** The views of the age setup page: its root and the age picker. */
public class AgeSetupBinding {
    public final LinearLayout root;
    public final NumberPicker npkAge;

    public AgeSetupBinding(LinearLayout root, NumberPicker npkAge) {
        this.root = root;
        this.npkAge = npkAge;
    }
}
