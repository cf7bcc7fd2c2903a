package util;

import dialog.ReplaceExerciseDialog;

/**
 * Kind 4: the long-press repeat of the edit dialog's minus/plus buttons. Each run moves the value one step and
 * comes back after a short pause, until the value stops changing (a limit) or the touch ends.
 */
public final class RepeatRunnable implements Runnable {
    public final ReplaceExerciseDialog dialog;
    public final int increment;
    public final int kind;

    public RepeatRunnable(ReplaceExerciseDialog dialog, int increment, int kind) {
        this.dialog = dialog;
        this.increment = increment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dialog.adjustValue(increment)) {
            dialog.handler.postDelayed(this, 100L);
        }
    }
}
