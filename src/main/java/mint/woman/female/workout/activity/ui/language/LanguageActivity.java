/*
 * Shows a language picker whose resources follow the saved language, or the device language when
 * none is saved. onCreate confirms the required views, including four inside the shimmer loading
 * placeholder, and builds a list of 17 languages. It moves the entry matching the current default
 * language to index 2 and shows the list in a vertical RecyclerView. A remote flag decides whether
 * the done button is visible, and a native ad result is observed only when stored preferences and
 * a remote flag all allow it. onDestroy clears the application-wide value that was observed, and
 * each regain of window focus hides the system bars again.
 */
package mint.woman.female.workout.activity.ui.language;

import app.click.ActionClickListener;
import app.click.ViewUpdateObserver;

import androidx.core.view.WindowInsetsControllerCompat;

import common.LanguageBinding;
import prefs.PreferenceStore;

import language.LanguageAdapter;
import language.LanguageItem;


import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Locale;

import base.ExerciseReplaceListener;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;

import app.signin.WorkoutUtils;

import androidx.viewbinding.ViewBindings;

import loadingview.LoadingBinding;

import config.RemoteConfig;

/**
 * Keeps the language list, its adapter, the view binding and the preference store as fields so
 * they live as long as the screen.
 */
public class LanguageActivity extends ExerciseReplaceListener {
    public static final int DEFAULT_INDEX = 0;
    public ArrayList<LanguageItem> languages;
    public LanguageBinding binding;
    public LanguageAdapter adapter;
    public PreferenceStore adManager;

    @Override
    public final void attachBaseContext(Context base) {
        // Runs before onCreate, so the locale chosen here is already in effect when the layout and
        // its strings are loaded.
        String lang = PreferenceStore.getPrefs(base)
            .getString("ST_LANGUAGE", "");
        if (lang.isEmpty()) {
            lang = Locale.getDefault().getLanguage();
        } else {
            // Keeps only the first two characters of the stored code, so "zh_TW" becomes "zh" and
            // "in_ID" becomes "in"; a stored value shorter than two characters would throw
            // StringIndexOutOfBoundsException.
            lang = lang.substring(0, 2);
        }
        // The wrapped context returned by the helper replaces the base context, so resources
        // looked up by this activity go through it.
        super.attachBaseContext(WorkoutUtils.setLocale(base, lang));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_language, null, false);
        // Each required view is checked in turn; a missing one is reported by its ID
        int missingId = R.id.imgDone;
        ImageView doneButton = (ImageView) ViewBindings.findChildViewById(root, R.id.imgDone);
        requiredViews: {
            if (doneButton != null) {
                missingId = R.id.layoutAdNative;
                // The ad container is kept in the binding so it can be hidden later when no ad is
                // to be shown.
                FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.layoutAdNative);
                if (adContainer != null) {
                    missingId = R.id.loading;
                    // The placeholder is checked as its own subtree, and each of its children is
                    // looked up inside it rather than in the root.
                    View loadingView = ViewBindings.findChildViewById(root, R.id.loading);
                    if (loadingView != null) {
                        // Views inside the loading placeholder are reported from the placeholder
                        int missingLoadingId = R.id.ad_choices_container_load;
                        if ((LinearLayout) ViewBindings.findChildViewById(loadingView, R.id.ad_choices_container_load)
                                != null) {
                            missingLoadingId = R.id.native_ad_icon_load;
                            if ((ImageView) ViewBindings.findChildViewById(loadingView, R.id.native_ad_icon_load) != null) {
                                missingLoadingId = R.id.native_ad_sponsored_label_load;
                                if ((TextView) ViewBindings.findChildViewById(loadingView,
                                        R.id.native_ad_sponsored_label_load) != null) {
                                    missingLoadingId = R.id.native_ad_title;
                                    if ((TextView) ViewBindings.findChildViewById(loadingView, R.id.native_ad_title) != null) {
                                        // The placeholder's root is cast to ShimmerFrameLayout, so
                                        // the included layout must have one as its root element.
                                        ShimmerFrameLayout shimmer = (ShimmerFrameLayout) loadingView;
                                        LoadingBinding loading = new LoadingBinding(shimmer);
                                        missingId = R.id.rcLanguage;
                                        RecyclerView languageList = (RecyclerView) ViewBindings.findChildViewById(root,
                                                R.id.rcLanguage);
                                        if (languageList != null) {
                                            missingId = R.id.rlLanguage;
                                            // rlLanguage and txtLanguage are only checked for
                                            // presence; the binding does not keep them.
                                            if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.rlLanguage)
                                                    != null) {
                                                missingId = R.id.txtLanguage;
                                                if ((TextView) ViewBindings.findChildViewById(root, R.id.txtLanguage)
                                                        != null) {
                                                    ConstraintLayout layout = (ConstraintLayout) root;
                                                    LanguageBinding languageBinding = new LanguageBinding();
                                                    languageBinding.doneButton = doneButton;
                                                    languageBinding.adContainer = adContainer;
                                                    languageBinding.loading = loading;
                                                    languageBinding.languageList = languageList;
                                                    binding = languageBinding;
                                                    setContentView(layout);

                                                    // Created after setContentView and read further down
                                                    // to decide whether the ad is requested.
                                                    adManager = new PreferenceStore(this);

                                                    // The list order is the display order; entries are
                                                    // added in a fixed order and one may be moved below.
                                                    languages = new ArrayList<>();

                                                    languages.add(new LanguageItem(R.drawable.ic_language_english, "en", "English"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_german, "de", "Deutsch"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_french, "fr", "Français"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_spain, "es", "Español"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_portuguese, "pt", "Português"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_chinese, "zh_CN", "简体中文"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_taiwan, "zh_TW", "繁体中文"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_italian, "it", "Italiano"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_poland, "pl", "Polski"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_netherlands, "nlL", "Nederlands"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_japanese, "ja", "日本語"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_south_korea, "ko", "한국어"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_turkey, "tr", "Türkçe"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_arabic, "ar", "العربية"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_indonesia, "in_ID", "Indonesia"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_russia, "ru", "Русский"));
                                                    languages.add(new LanguageItem(R.drawable.ic_language_vietnamese, "vi", "Tiếng Việt"));

                                                    // Read again from the current default locale, not
                                                    // from the stored preference used in
                                                    // attachBaseContext.
                                                    String lang = Locale.getDefault().getLanguage();

                                                    int index = -1;
                                                    for (int i = 0; i < languages.size(); i++) {
                                                        // Matches by substring and stops at the first hit:
                                                        // "zh" matches "zh_CN" at index 5 before "zh_TW",
                                                        // and "in" matches "in_ID"; a language with no entry
                                                        // leaves index at -1 and the order unchanged.
                                                        if (languages.get(i).code.contains(lang)) {
                                                            index = i;
                                                            break;
                                                        }
                                                    }

                                                    // The device language is moved to the third place
                                                    if (index != -1) {
                                                        // remove shifts later items up before add reinserts
                                                        // the entry; for "en" at index 0 the list becomes
                                                        // de, fr, en, es, and for "ru" at index 15 the items
                                                        // from index 2 to 14 each move down one place.
                                                        LanguageItem select = languages.remove(index);
                                                        languages.add(2, select);
                                                    }

                                                    LanguageAdapter languageAdapter = new LanguageAdapter();
                                                    // -1 is outside every valid row index, so the
                                                    // adapter starts without a selected row.
                                                    languageAdapter.selectedPosition = -1;
                                                    languageAdapter.items = languages;
                                                    // The adapter keeps a reference to this activity, so
                                                    // any use it makes of the activity happens through
                                                    // that reference.
                                                    languageAdapter.activity = this;
                                                    adapter = languageAdapter;
                                                    ((RecyclerView) binding.languageList).setAdapter(languageAdapter);
                                                    ((RecyclerView) binding.languageList).setLayoutManager(new LinearLayoutManager(this, 1, false));

                                                    // INVISIBLE rather than GONE keeps the button's
                                                    // space in the layout when the flag is off, so the
                                                    // surrounding views do not shift.
                                                    boolean showNextButton = RemoteConfig.getInstance().getBoolean("enable_language_next");
                                                    if (showNextButton) {
                                                        ((ImageView) binding.doneButton).setVisibility(View.VISIBLE);
                                                    } else {
                                                        ((ImageView) binding.doneButton).setVisibility(View.INVISIBLE);
                                                    }

                                                    // All three checks must be true, and they are
                                                    // evaluated left to right, so the remote flag is
                                                    // read only when both preference checks pass.
                                                    if (adManager.isAdsEnabled() && adManager.isAdAllowed() && RemoteConfig.getInstance().getBoolean("native_language")) {
                                                        // The observer is bound to this activity's
                                                        // lifecycle, so it gets updates only while the
                                                        // activity is at least started and is removed when
                                                        // the activity is destroyed.
                                                        FitnessApplication.instance.appState.data.observe(this, new ViewUpdateObserver(this, 6));
                                                    } else {
                                                        ((FrameLayout) binding.adContainer).setVisibility(View.GONE);
                                                    }
                                                    ((ImageView) binding.doneButton).setOnClickListener(new ActionClickListener(this, 9));
                                                    return;
                                                }
                                            }
                                        }
                                        // Leaves the labelled block after a root-level view
                                        // (rcLanguage, rlLanguage or txtLanguage) was missing, so
                                        // the message below uses missingId instead of the
                                        // placeholder's ID.
                                        break requiredViews;
                                    }
                                }
                            }
                        }
                        // Reached only when one of the placeholder's children is missing; for
                        // example, a missing native_ad_title is reported through the placeholder's
                        // resources.
                        String message = "Missing required view with ID: ".concat(loadingView.getResources().getResourceName(missingLoadingId));
                        throw new NullPointerException(message);
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // setValue runs on the main thread here, as it must; replacing the shared value with null
        // means observers attached later start from null rather than from the value held while
        // this screen was open.
        FitnessApplication.instance.appState.data.setValue(null);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bars are hidden again each time the window regains focus, since they can reappear
        // while focus is elsewhere.
        if (hasFocus) {
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            // The insets controller implementation depends on the API level
            // API 35 and above, API 30 to 34, and everything older each get their own controller.
            // The two calls below are the same on every path.
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
            // With this behavior, a swipe shows the bars only temporarily, and they hide again on
            // their own.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(519);
        }
    }

}
