/*
 * Stops the long-press runnable when the gesture ends. It is paired with DialogLongClickListener
 * on the same button and runnable, because Handler.removeCallbacks only removes the exact instance
 * that was posted.
 */
package dialog;

import android.view.MotionEvent;
import android.view.View;

import util.RepeatRunnable;

public final class DialogTouchListener implements View.OnTouchListener {
   public final ReplaceExerciseDialog dialog;
   public final RepeatRunnable runnable;

   public boolean onTouch(View view, MotionEvent event) {
      ReplaceExerciseDialog target = this.dialog;
      target.getClass();
      int action = event.getActionMasked();
      // stop repeating once the finger is lifted or the gesture is cancelled
      if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
         target.handler.removeCallbacks(this.runnable);
      }

      // Returning false lets the button's own touch handling run, and that handling is what
      // produces its click and long-click callbacks.
      return false;
   }

   public DialogTouchListener(ReplaceExerciseDialog dialog, RepeatRunnable runnable) {
      this.dialog = dialog;
      this.runnable = runnable;
   }
}
