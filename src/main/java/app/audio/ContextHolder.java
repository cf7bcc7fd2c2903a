package app.audio;

import android.content.Context;

/** Holds the context that BadgeActionClickListener kind 1 opens the badge screen from. */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
