package common;

import android.view.View;

import loadingview.LoadingBinding;

/**
 * The views of the language screen that it keeps: the done button, the native-ad slot with its loading
 * placeholder, and the language list.
 */
public class LanguageBinding {
    public View doneButton;
    public View adContainer;
    public LoadingBinding loading;
    public View languageList;
}
