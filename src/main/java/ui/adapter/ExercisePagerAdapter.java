package ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.fitness.ui.VideoDemoFragment;
import app.fitness.ui.YouTubeDemoFragment;

/**
 * The exercise detail's media pager: page 0 the exercise's animation (the decrypted video in cacheDir/temp.mp4),
 * page 1 its video link (bodyPart, the link the text resolver gives for the exercise).
 */
public final class ExercisePagerAdapter extends FragmentStatePagerAdapter {
    public String imagePath;
    public String bodyPart;

    public ExercisePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Animation" : "Video";
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        Fragment fragment;
        if (position == 0) {
            // Action id 0 plays cacheDir/temp.mp4, where ExerciseDetailActivity decrypted the video.
            fragment = new VideoDemoFragment();
            args.putString("video_demo", imagePath);
            args.putInt("action_id", 0);
        } else {
            fragment = new YouTubeDemoFragment();
            args.putString("video_url", bodyPart != null ? bodyPart : "");
        }
        fragment.setArguments(args);
        return fragment;
    }
}
