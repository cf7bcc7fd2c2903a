/*
 * Responds to a dialog cancel according to a type code: type 0 finishes the host activity held by
 * the unlock dialog fragment, and any other type cancels obj as a plain dialog.
 */
package dialog

import android.content.DialogInterface
import android.view.View
import mint.woman.female.workout.activity.ui.preview.PreviewActivity
import android.app.Dialog as AppDialog

class DialogCancelListener(val obj: View.OnCreateContextMenuListener, private val type: Int) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        // obj must be an UnlockTrainingDialogFragment for type 0 and an android Dialog otherwise,
        // or the cast throws.
        when (type) {
            0 -> {
                (obj as UnlockTrainingDialogFragment).unlockListener?.let {
                    it as PreviewActivity
                    it.finish()
                }
            }
            else -> {
                (obj as AppDialog).cancel()
            }
        }
    }
}
