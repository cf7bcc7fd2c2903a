/*
 * Keeps a boolean array in step with a multi-choice dialog. Each toggle writes the new checked
 * state at the clicked index, so the array must be at least as long as the item list.
 */
package app.voice;

import android.content.DialogInterface;

public final class VoiceCheckListener implements DialogInterface.OnMultiChoiceClickListener {
    public final boolean[] checkedItems;

    public VoiceCheckListener(boolean[] checkedItems) {
        this.checkedItems = checkedItems;
    }

    @Override  // android.content.DialogInterface$OnMultiChoiceClickListener
    public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        this.checkedItems[which] = isChecked;
    }
}
