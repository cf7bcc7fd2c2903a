/*
 * Binds background-music tracks to list rows and shows each row's download, selection and premium
 * state. SoundsActivity fills the public fields (items, selectedMusicName, selectedPosition,
 * downloadState, showProBadge) before attaching the adapter. onCreateViewHolder inflates and
 * validates a row. onBindViewHolder derives every visual from the track, from selectedPosition,
 * and from whether the track's file exists under files/music. Each row's click goes to an
 * ActionClickListener built with this adapter, the track and its position.
 */
package mint.woman.female.workout.activity.ui.sounds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;


import ui.adapter.ActionClickListener;

import com.airbnb.lottie.LottieAnimationView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import java.io.File;
import java.util.ArrayList;

import mint.woman.female.workout.R;

import holders.SoundsItemBinding;

import track.Track;

import androidx.viewbinding.ViewBindings;

public final class SoundsAdapter extends Adapter {

    public SoundsActivity activity;
    /**
     * Set in onCreateViewHolder from the parent, which RecyclerView calls before any bind, so
     * onBindViewHolder can use it for file lookups.
     */
    public Context        context;
    public ArrayList<Track> items;
    public String selectedMusicName;
    /**
     * Only compared against 0: 0 shows download progress on the selected row, and any other value
     * shows that row as selected.
     */
    public int downloadState;
    public boolean showProBadge;
    /**
     * Index into items of the highlighted row, or -1 for none.
     */
    public int selectedPosition;

    @Override
    public final int getItemCount() {
        // items must be non-null before the adapter is attached; SoundsActivity assigns an empty
        // list first.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        SoundsViewHolder vh = (SoundsViewHolder) holder;
        Track item = items.get(position);

        SoundsItemBinding b = vh.binding;
        ((TextView) b.nameText).setText(item.getName());
        ((TextView) b.descriptionText).setText(item.getDuration());

        ActionClickListener listener = new ActionClickListener(this, item, position);
        vh.itemView.setOnClickListener(listener);

        // defaults
        ImageView selectIcon = (ImageView) b.selectIcon;
        // Rows are recycled, so the icon and progress visibilities are reset on every bind before
        // the branches below change them; otherwise a row could keep a previous track's state.
        selectIcon.setVisibility(View.VISIBLE);
        View progress = (ProgressBar) b.downloadProgress;
        progress.setVisibility(View.INVISIBLE);

        String fileName = item.getFile();
        File file = new File(context.getFilesDir() + "/music/" + fileName);
        if (!file.exists()) {
            selectIcon.setImageResource(R.drawable.ic_download);
        } else {
            selectIcon.setImageResource(R.drawable.ic_unselected);
        }

        LottieAnimationView animation = (LottieAnimationView) b.musicAnimation;
        // For the selected row, downloadState 0 hides the icon and shows progress with
        // download.json; any other value shows the selected icon and plays music.json. For
        // example, with selectedPosition 2 and downloadState 1, only row 2 animates.
        if (selectedPosition == position) {
            animation.setVisibility(View.VISIBLE);
            if (downloadState == 0) {
                selectIcon.setVisibility(View.INVISIBLE);
                progress.setVisibility(View.VISIBLE);
                animation.setAnimation("download.json");
                animation.playAnimation();
            } else {
                selectIcon.setVisibility(View.VISIBLE);
                selectIcon.setImageResource(R.drawable.ic_selected);
                progress.setVisibility(View.INVISIBLE);
                animation.setAnimation("music.json");
                animation.playAnimation();
            }
        } else {
            animation.setVisibility(View.INVISIBLE);
            // stop the animation of rows that are not selected
            animation.cancelAnimation();
        }

        View proBadge = (LinearLayout) b.proBadge;
        // The badge shows only when showProBadge is true and the track's premium value is exactly
        // 1.
        if (showProBadge && item.getPremium() == 1) {
            proBadge.setVisibility(View.VISIBLE);
        } else {
            proBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_item_layout, parent, false);
        CardView root = (CardView) v;
        // missingId always holds the ID about to be checked, so the first lookup that returns null
        // falls through to the exception with that ID; a layout without im_music_select reports
        // im_music_select. im_music_item and tv_new are required but are not kept in the binding.
        int missingId = R.id.im_music_item;
        if ((ImageView) ViewBindings.findChildViewById(v, R.id.im_music_item) != null) {
            missingId = R.id.im_music_select;
            ImageView selectIcon = (ImageView) ViewBindings.findChildViewById(v, R.id.im_music_select);
            if (selectIcon != null) {
                missingId = R.id.ll_music_pro;
                LinearLayout proBadge = (LinearLayout) ViewBindings.findChildViewById(v, R.id.ll_music_pro);
                if (proBadge != null) {
                    missingId = R.id.lt_music;
                    LottieAnimationView musicAnimation = (LottieAnimationView) ViewBindings.findChildViewById(v, R.id.lt_music);
                    if (musicAnimation != null) {
                        missingId = R.id.prg_download_music;
                        ProgressBar downloadProgress = (ProgressBar) ViewBindings.findChildViewById(v, R.id.prg_download_music);
                        if (downloadProgress != null) {
                            missingId = R.id.tv_music_description;
                            TextView descriptionText = (TextView) ViewBindings.findChildViewById(v, R.id.tv_music_description);
                            if (descriptionText != null) {
                                missingId = R.id.tv_music_name;
                                TextView nameText = (TextView) ViewBindings.findChildViewById(v, R.id.tv_music_name);
                                if (nameText != null) {
                                    missingId = R.id.tv_new;
                                    if ((TextView) ViewBindings.findChildViewById(v, R.id.tv_new) != null) {
                                        SoundsItemBinding b = new SoundsItemBinding(root, selectIcon, proBadge,
                                                musicAnimation, downloadProgress, descriptionText, nameText);
                                        return new SoundsViewHolder(b);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
