package app.click;

import android.app.Activity;

/**
 * The search screen as the owner of its results list: the results adapter opens a tapped program from
 * this activity.
 */
public final class SearchHost {
    public final Activity activity;
    public final int kind;

    public SearchHost(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
