package loadingview;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The shimmering placeholder shown in a native-ad slot until the ad arrives.
 */
public class LoadingBinding {
    public final ShimmerFrameLayout shimmer;

    public LoadingBinding(ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    public static LoadingBinding bind(View view) {
        return new LoadingBinding((ShimmerFrameLayout) view);
    }
}
