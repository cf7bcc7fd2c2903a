/*
 * Holds the views of one voice row, looked up once by id when the row is created. It serves both
 * the default and the regular layout, so fields for views that a layout lacks may be null.
 * VoiceAdapter reads the default-only ones (defaultLayout, engineText, localeText) only at
 * position 0.
 */
package app.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import mint.woman.female.workout.R;

public final class VoiceViewHolder extends ViewHolder {
    public final TextView nameText;

    public final LinearLayout defaultLayout;
    public final TextView engineText;

    public final TextView localeText;

    public final ImageView voiceIcon;
    public final ImageView chooseIcon;
    public final ProgressBar downloadProgress;
    public final ImageView playIcon;
    /**
     * Lottie animation shown in place of playIcon while that voice's preview is playing.
     */
    public final LottieAnimationView playAnimation;

    public VoiceViewHolder(View view) {
        super(view);
        this.voiceIcon = view.findViewById(R.id.imgVoiceIcon);
        this.nameText = view.findViewById(R.id.tvVoiceName);
        this.chooseIcon = view.findViewById(R.id.imgChooseVoice);
        this.defaultLayout = view.findViewById(R.id.llDefaultChild);
        this.playIcon = view.findViewById(R.id.imgVoicePlay);
        this.engineText = view.findViewById(R.id.tvEngine);
        this.localeText = view.findViewById(R.id.tvLocale);
        this.playAnimation = view.findViewById(R.id.ltVoicePlay);
        this.downloadProgress = view.findViewById(R.id.prg_download);
    }
}
