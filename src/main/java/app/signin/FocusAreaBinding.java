/*
 * A plain holder: the caller finds the views and passes them in, and the constructor only stores
 * them in final fields. It does no lookup or null check of its own. All ten buttons share the type
 * TextView, so swapping two arguments still compiles but binds the wrong button.
 */
package app.signin;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of the focus-area setup page: a choose and an unchoose button for each of five body areas. */
public class FocusAreaBinding {
    public final LinearLayout root;
    public final TextView btnChooseAbs, btnChooseArm, btnChooseButt, btnChooseFullBody, btnChooseThigh;
    public final TextView btnUnchooseAbs, btnUnchooseArm, btnUnchooseButt, btnUnchooseFullBody, btnUnchooseThigh;

    /**
     * The choose and unchoose arguments come in the same area order: abs, arm, butt, full body,
     * thigh.
     */
    public FocusAreaBinding(LinearLayout root, TextView btnChooseAbs, TextView btnChooseArm, TextView btnChooseButt,
            TextView btnChooseFullBody, TextView btnChooseThigh, TextView btnUnchooseAbs, TextView btnUnchooseArm,
            TextView btnUnchooseButt, TextView btnUnchooseFullBody, TextView btnUnchooseThigh) {
        this.root = root;
        this.btnChooseAbs = btnChooseAbs;
        this.btnChooseArm = btnChooseArm;
        this.btnChooseButt = btnChooseButt;
        this.btnChooseFullBody = btnChooseFullBody;
        this.btnChooseThigh = btnChooseThigh;
        this.btnUnchooseAbs = btnUnchooseAbs;
        this.btnUnchooseArm = btnUnchooseArm;
        this.btnUnchooseButt = btnUnchooseButt;
        this.btnUnchooseFullBody = btnUnchooseFullBody;
        this.btnUnchooseThigh = btnUnchooseThigh;
    }
}
