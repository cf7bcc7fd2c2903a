package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;

import mint.woman.female.workout.R;

/**
 * The banner listener of the screens that show a banner (an activity or a fragment; kind tells the screens
 * apart). The screens hide their R.id.adView before the request; it is shown once an ad has loaded.
 */
public final class AdLoadListener extends AdListener {
    public final Object owner;
    public final int kind;

    public AdLoadListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        View root = owner instanceof Fragment ? ((Fragment) owner).getView() : ((Activity) owner).getWindow().getDecorView();
        View adView = root == null ? null : root.findViewById(R.id.adView);
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }
}
