/*
 * Inflates fragment_user_info and hands out its two value labels, two rulers and four unit buttons
 * as final fields. The constructor is private, so inflate is the only way to build one.
 */
package mint.woman.female.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import mint.woman.female.workout.R;
import mint.woman.female.workout.custom.RulerView;
import mint.woman.female.workout.custom.SuffixTextView;

/** The views of fragment_user_info (the first setup's height and weight page). */
public final class UserInfoBinding {
    public final LinearLayout root;
    public final SuffixTextView weightText;
    public final SuffixTextView heightText;
    public final RulerView ruleWeight;
    public final RulerView ruleHeight;
    public final View kgButton;
    public final View kgButton1;
    public final View lbButton;
    public final View lbButton1;

    /**
     * Each lookup searches the whole inflated tree, and an id the layout lacks leaves a null field
     * rather than an error.
     */
    private UserInfoBinding(View root) {
        this.root = (LinearLayout) root;
        this.weightText = root.findViewById(R.id.weightText);
        this.heightText = root.findViewById(R.id.heightText);
        this.ruleWeight = root.findViewById(R.id.ruleWeight);
        this.ruleHeight = root.findViewById(R.id.ruleHeight);
        this.kgButton = root.findViewById(R.id.kgButton);
        this.kgButton1 = root.findViewById(R.id.kgButton1);
        this.lbButton = root.findViewById(R.id.lbButton);
        this.lbButton1 = root.findViewById(R.id.lbButton1);
    }

    /**
     * With a null parent and attachToRoot false, the inflated root comes back unattached, so the
     * caller must add it to a window or container itself.
     */
    public static UserInfoBinding inflate(LayoutInflater inflater) {
        return new UserInfoBinding(inflater.inflate(R.layout.fragment_user_info, null, false));
    }
}
