package common;

import android.view.View;

/** The views of the plan-building screen that it keeps: the root, the percentage and the status line. */
public class GuidePlanBinding {
    public final View root;
    public final View percentText;
    public final View statusText;

    public GuidePlanBinding(View root, View percentText, View statusText) {
        this.root = root;
        this.percentText = percentText;
        this.statusText = statusText;
    }
}
