package screens;

import android.view.View;

import loadingview.LoadingBinding;

/**
 * The views of the intro pager screen that it keeps: dots, the native-ad slot with its loading placeholder,
 * the next button and the pager.
 */
public class ExerciseDetailBinding {
    public final View root;
    public final View indicator;
    public final View adContainer;
    public final LoadingBinding loading;
    public final View nextButton;
    public final View pager;

    public ExerciseDetailBinding(View root, View indicator, View adContainer, LoadingBinding loading, View nextButton,
            View pager) {
        this.root = root;
        this.indicator = indicator;
        this.adContainer = adContainer;
        this.loading = loading;
        this.nextButton = nextButton;
        this.pager = pager;
    }
}
