/*
 * Defers one of three image calls. Each constructor fixes kind and puts a kind-specific object in
 * extra. invoke then switches on kind, casts extra back and calls ScreenComponents.loadImage,
 * OnboardingComponents.emojiOrImage or OnboardingComponents.BeforeAfterLabels, with the first
 * argument cast to r_2. The second invoke argument is never read.
 */
package app.avatar;

import Pa.t_2;

import app.onboarding.OnboardingComponents;

import Z.r_2;

import android.widget.ImageView;

import l0.q_2;

public final class ImageContentLambda implements cb.e_2 {

    public final String url;
    public final q_2 imageLoader;
    /**
     * Holds an ImageView.ScaleType for kind 0, an I0.k_2 for kind 1 and a cb.c_2 for kind 2. The
     * casts in invoke rely on this pairing, which every constructor keeps.
     */
    public final Object extra;
    public final String contentDescription;
    public final int changedBits;
    public final int defaultBits;
    public final int kind;

    public ImageContentLambda(String url, q_2 imageLoader, String contentDescription, I0.k_2 contentScale, int changedBits, int defaultBits) {
        this.kind = 1;
        this.url = url;
        this.imageLoader = imageLoader;
        this.contentDescription = contentDescription;
        this.extra = contentScale;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * For kind 2 the trailing int is not stored. changedBits and defaultBits are later handed
     * unchanged to BeforeAfterLabels as its leading arguments.
     */
    public ImageContentLambda(int changedBits, int defaultBits, String url, String contentDescription, q_2 imageLoader, cb.c_2 callback, int ignored) {
        this.kind = 2;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
        this.url = url;
        this.contentDescription = contentDescription;
        this.imageLoader = imageLoader;
        this.extra = callback;
    }
    public ImageContentLambda(String url, q_2 imageLoader, ImageView.ScaleType scaleType, String contentDescription, int changedBits, int defaultBits) {
        this.kind = 0;
        this.url = url;
        this.imageLoader = imageLoader;
        this.extra = scaleType;
        this.contentDescription = contentDescription;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0: {
                // For example, changedBits 8 gives 9 here, and an odd value is left as it is.
                int changed = Z.b_2.z(this.changedBits | 1);
                ScreenComponents.loadImage(this.url, this.imageLoader,  ((ImageView.ScaleType) this.extra), this.contentDescription, ((r_2) o), changed, this.defaultBits);
                return t_2.a;
            }
            case 1: {
                int changed = Z.b_2.z(this.changedBits | 1);
                OnboardingComponents.emojiOrImage(this.url, this.imageLoader, this.contentDescription, ((I0.k_2) this.extra), ((r_2) o), changed, this.defaultBits);
                return t_2.a;
            }
            default: {
                // Unlike kinds 0 and 1, this changed value comes from the constant 1 alone, not
                // from changedBits | 1.
                int changed = Z.b_2.z(1);
                OnboardingComponents.BeforeAfterLabels(this.changedBits, this.defaultBits, this.url, this.contentDescription, this.imageLoader, ((cb.c_2) this.extra), ((r_2) o), changed);
                return t_2.a;
            }
        }
    }
}
