package support;

import android.view.View;

/**
 * The views of a screen made of a root and two children: SoundsActivity (loading animation, music list) and
 * ReminderFragment (add button, reminder list).
 */
public final class HistoryRepository {
    public final View root;
    public final View primaryView;
    public final View secondaryView;
    public final int kind;

    public HistoryRepository(View root, View primaryView, View secondaryView, int kind) {
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.kind = kind;
    }
}
