/*
 * Keeps seven views of one music row as final fields typed only as View. Callers must cast a field
 * before using any widget-specific method.
 */
package holders;

import android.view.View;

/**
 * The views of a music row (music_item_layout), looked up once by SoundsAdapter.
 */
public final class SoundsItemBinding {
    public final View root;
    public final View selectIcon;
    public final View proBadge;
    public final View musicAnimation;
    public final View downloadProgress;
    public final View descriptionText;
    public final View nameText;

    /**
     * All seven parameters share the View type, so arguments passed in the wrong order still
     * compile and only go wrong at run time.
     */
    public SoundsItemBinding(View root, View selectIcon, View proBadge, View musicAnimation, View downloadProgress,
                             View descriptionText, View nameText) {
        this.root = root;
        this.selectIcon = selectIcon;
        this.proBadge = proBadge;
        this.musicAnimation = musicAnimation;
        this.downloadProgress = downloadProgress;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
    }
}
