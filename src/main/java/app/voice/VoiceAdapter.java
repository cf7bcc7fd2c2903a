/*
 * RecyclerView adapter for the coach voice list. Position 0 is the default-voice row, with its own
 * layout showing the TTS engine name, the locale's language and links to the system TTS settings
 * and to voice data install. The other rows are downloadable voices. Each bind derives icons and
 * visibility from selectedId, selectedVoice and installingId, so callers change those fields and
 * then redraw. Clicks are handled by VoiceItemClickListener and VoiceSettingsClickListener.
 */
package app.voice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.settings.CoachOptionActivity;

import app.signin.WorkoutUtils;

public final class VoiceAdapter extends Adapter {
    /**
     * Used for strings and for starting the settings activities.
     */
    public CoachOptionActivity activity;
    public String engineName;
    /**
     * Id of the chosen voice; its row shows the selected icon.
     */
    public String selectedId;
    public Locale locale;
    /**
     * Name of the voice whose preview is playing; the matching row shows the animation instead of
     * the play button. It starts empty, so at first no row matches.
     */
    public String selectedVoice = "";
    public ArrayList voices = new ArrayList();
    /**
     * Root folder holding one subfolder per voice id, searched for the cached test clip.
     */
    public String voiceDirectory;
    /**
     * Screen that the item click listeners act on; while it is null, item taps do nothing.
     */
    public CoachOptionActivity host;
    /**
     * Id of the voice being downloaded; its row shows a progress bar in place of the choose icon.
     * It is cleared to empty when a download ends.
     */
    public String installingId;

    @Override  // recycler.Adapter
    public int getItemCount() {
        return this.voices.size();
    }

    @Override  // recycler.Adapter
    public int getItemViewType(int position) {
        // Only the first row uses view type 0, which onCreateViewHolder maps to the default-voice
        // layout.
        return position == 0 ? 0 : 1;
    }

    @Override  // recycler.Adapter
    public void onBindViewHolder(ViewHolder holder, int position) {
        VoiceViewHolder voiceHolder = (VoiceViewHolder)holder;
        VoiceOption voiceOption = (VoiceOption)this.voices.get(position);
        voiceHolder.voiceIcon.setImageResource(voiceOption.icon);
        voiceHolder.nameText.setText(voiceOption.name);
        VoiceItemClickListener choose = new VoiceItemClickListener(this, voiceOption, 0);
        ImageView chooseView = voiceHolder.chooseIcon;
        chooseView.setOnClickListener(choose);
        VoiceItemClickListener play = new VoiceItemClickListener(this, voiceOption, 1);
        ImageView playView = voiceHolder.playIcon;
        playView.setOnClickListener(play);
        // Set before the branches, because non-default rows without a clip replace it with the
        // download icon.
        chooseView.setImageResource(voiceOption.id.equals(this.selectedId) ? R.drawable.ic_selected : R.drawable.ic_unselected);
        View lottie = voiceHolder.playAnimation;
        if(position == 0) {
            View defaultLayout = voiceHolder.defaultLayout;
            if(voiceOption.id.equals(this.selectedId)) {
                defaultLayout.setVisibility(View.VISIBLE);
            }
            else {
                defaultLayout.setVisibility(View.GONE);
            }

            String engineName = this.engineName;
            if(engineName != null && this.locale != null) {
                voiceHolder.engineText.setText(engineName);
                String localeTitle = this.locale.getDisplayLanguage();
                voiceHolder.localeText.setText(localeTitle);
            }

            View itemView = voiceHolder.itemView;
            // These views are looked up on each bind and wired only when the layout contains them.
            if(itemView.findViewById(R.id.tvSelectTTS) != null) {
                itemView.findViewById(R.id.tvSelectTTS).setOnClickListener(new VoiceSettingsClickListener(this, 0));
            }

            if(itemView.findViewById(R.id.tvInstallVoice) != null) {
                itemView.findViewById(R.id.tvInstallVoice).setOnClickListener(new VoiceSettingsClickListener(this, 1));
            }

            if(this.selectedVoice.equals(voiceOption.name)) {
                playView.setVisibility(View.GONE);
                lottie.setVisibility(View.VISIBLE);
                return;
            }

            playView.setVisibility(View.VISIBLE);
            lottie.setVisibility(View.GONE);
            return;
        }

        // The clip path is voiceDirectory/<id>/ followed by the md5 of the formatted test
        // sentence; for id "x" it gives voiceDirectory/x/<hash>. If the file exists, the voice is
        // treated as downloaded and playable.
        File testFile = new File(this.voiceDirectory, (voiceOption.id + "/" + WorkoutUtils.md5(String.format(this.activity.getString(R.string.tts_test_des), voiceOption.name))));
        if(testFile.exists()) {
            if(this.selectedVoice.equals(voiceOption.name)) {
                playView.setVisibility(View.GONE);
                lottie.setVisibility(View.VISIBLE);
            }
            else {
                playView.setVisibility(View.VISIBLE);
                lottie.setVisibility(View.GONE);
            }
        }
        else {
            // With no clip, both play controls are hidden and the download icon replaces the
            // choose state.
            playView.setVisibility(View.GONE);
            lottie.setVisibility(View.GONE);
            chooseView.setImageResource(R.drawable.ic_download);
        }

        View progressBar = voiceHolder.downloadProgress;
        // Checked last, so a running download overrides the choose icon state set above.
        if(voiceOption.id.equals(this.installingId)) {
            chooseView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            return;
        }

        chooseView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override  // recycler.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = viewType != 0 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_item, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_item_default, parent, false);
        return new VoiceViewHolder(itemView);
    }

    /**
     * Stores the value that bind compares with each row's VoiceOption.name, then redraws every
     * row.
     */
    public void setSelectedVoice(String voiceId) {
        this.selectedVoice = voiceId;
        this.notifyDataSetChanged();
    }

}
