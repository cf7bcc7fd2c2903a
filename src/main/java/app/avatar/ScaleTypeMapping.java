/*
 * Builds a table at class load that maps an ImageView.ScaleType ordinal to case 1 to 4 for
 * FIT_END, FIT_START, FIT_CENTER and CENTER_INSIDE. Every other scale type keeps 0.
 */
package app.avatar;

import android.widget.ImageView;

public abstract class ScaleTypeMapping {
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

    static {
        int[] ordinals = new int[ImageView.ScaleType.values().length];
        // Each write has its own try, so a constant missing at run time leaves only its slot at 0
        // and class initialization still succeeds.
        try {
            ordinals[ImageView.ScaleType.FIT_END.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImageView.ScaleType.FIT_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImageView.ScaleType.FIT_CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$widget$ImageView$ScaleType = ordinals;
    }
}
