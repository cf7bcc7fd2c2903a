/*
 * Posts the given runnable to the dialog's main-thread handler on a long press. Returning true
 * consumes the long click, so no ordinary click fires on release.
 */
package dialog;

import android.view.View;

import util.RepeatRunnable;

public final class DialogLongClickListener implements View.OnLongClickListener {
   public final ReplaceExerciseDialog dialog;
   public final RepeatRunnable runnable;

   public boolean onLongClick(View view) {
      this.dialog.handler.post(this.runnable);
      return true;
   }

   public DialogLongClickListener(ReplaceExerciseDialog dialog, RepeatRunnable runnable) {
      this.dialog = dialog;
      this.runnable = runnable;
   }
}
