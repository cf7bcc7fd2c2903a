package app.history;

import lang.Unit;

import composer.ComposeUtils;
import composer.Composer;

import app.preview.screen.PreviewComposables;

import callbacks.Action;
import callbacks.Function2;

/**
 * Kind 0 draws an actionRow and any other kind draws an ActionButton; both receive the same label
 * and action.
 */
public final class ActionContent implements Function2 {

    // The label text to show on the row
    public final String label;

    // The function to invoke when the row is clicked
    public final Action action;

    // Constructor to set the label and action for the row
    public ActionContent(String label, Action action, int flags, int kind) {
        // Only zero versus non-zero matters to invoke.
        this.kind = kind;
        this.label = label;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Depending on the type, call the corresponding UI function
        switch (kind) {
            case 0:
                // HomeComposables.actionRow(label, action, composer, changed)
                Composer c0 = (Composer) composer;
                // actionRow is given updateChangedFlags(7) and ActionButton updateChangedFlags(1);
                // keep each value with its own branch.
                int changed0 = ComposeUtils.updateChangedFlags(7);
                HomeComposables.actionRow(label, action, c0, changed0);
                break;

            default:
                // PreviewComposables.ActionButton(label, action, composer, changed)
                Composer c1 = (Composer) composer;
                int changed1 = ComposeUtils.updateChangedFlags(1);
                PreviewComposables.ActionButton(label, action, c1, changed1);
                break;
        }

        // Return Unit as expected by composable function type
        return Unit.INSTANCE;
    }

    public final int kind;
}
