/*
 * Inflates dialog_choose_speed and looks up the video preview, the speed picker and the two
 * buttons once, so callers read fields instead of searching the tree again.
 */
package mint.woman.female.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import mint.woman.female.workout.R;
import mint.woman.female.workout.custom.CustomVideoView;

/** The views of dialog_choose_speed (the playback-speed sheet). */
public final class DialogChooseSpeedBinding {
    public final LinearLayout root;
    public final CustomVideoView videoView;
    public final NumberPicker npkSpeed;
    public final Button btnOk;
    public final Button btnCancel;

    /**
     * findViewById returns null for an id the layout lacks, so any field can be null, and the root
     * cast fails unless the root is a LinearLayout.
     */
    private DialogChooseSpeedBinding(View root) {
        this.root = (LinearLayout) root;
        this.videoView = root.findViewById(R.id.videoView);
        this.npkSpeed = root.findViewById(R.id.npk_speed);
        this.btnOk = root.findViewById(R.id.btn_ok);
        this.btnCancel = root.findViewById(R.id.btn_cancel);
    }

    public static DialogChooseSpeedBinding inflate(LayoutInflater inflater) {
        return new DialogChooseSpeedBinding(inflater.inflate(R.layout.dialog_choose_speed, null, false));
    }
}
