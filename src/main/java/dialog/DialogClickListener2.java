/*
 * Click handler for the replace-exercise dialog's close, cancel and replace buttons. The action
 * code fixed at construction decides whether a tap only dismisses the dialog or first reports the
 * exercise id, amount and unit to the dialog's replaceListener.
 */
package dialog;

import android.view.View;

public final class DialogClickListener2 implements View.OnClickListener {
   public final int action;
   public final ReplaceExerciseDialog dialog;

   public void onClick(View view) {
      switch (this.action) {
         case 0:
         case 1:
            this.dialog.dismiss();
            return;
         default:
            ReplaceExerciseDialog target = this.dialog;
            androidx.appcompat.app.AppCompatActivity listener = target.replaceListener;
            if (listener != null) {
                int exerciseId = target.exerciseId;
                int pickedTime;
                // Both-sides exercises hold a per-side value because onViewCreated halved it, so
                // it is doubled back here: a stored 15 is reported as 30.
                if (target.isBothSides) {
                  pickedTime = 2 * target.time;
                } else {
                  pickedTime = target.time;
                }
                ((PickerCallback) listener).onValuesPicked(exerciseId, pickedTime, target.unit);
            }

            target.dismiss();
      }
   }

   public DialogClickListener2(ReplaceExerciseDialog dialog, int action) {
      this.action = action;
      this.dialog = dialog;
   }
}
