/*
 * Runs an intro pager with a dot indicator, a gradient-coloured next button and an optional native
 * ad. attachBaseContext applies the saved language first. onCreate checks every required view,
 * builds the binding, then hands the pager to TabPagerAdapter and to the indicator. Back presses
 * step the pager back one page at a time through currentPage before leaving. onDestroy clears the
 * app-wide native ad value that onCreate may have observed.
 */
package mint.woman.female.workout.activity.ui.boarding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.make.dots.dotsindicator.DotsIndicator;

import base.ExerciseReplaceListener;

import config.RemoteConfig;

import java.util.Locale;

import app.click.ActionClickListener;
import app.click.ViewUpdateObserver;

import loadingview.LoadingBinding;

import mint.woman.female.workout.FitnessApplication;
import mint.woman.female.workout.R;

import ui.pager.TabPagerAdapter;

import app.signin.WorkoutUtils;


import screens.ExerciseDetailBinding;

import prefs.PreferenceStore;

import androidx.viewbinding.ViewBindings;

public class BoardingActivity extends ExerciseReplaceListener {
   public static final int START_PAGE = 0;
   /**
    * titleIds, imageNames and descriptionIds are parallel tables of five entries each, matched by
    * index.
    */
   public final int[] titleIds = new int[]{
      R.string.txt_title_onboard_1,
      R.string.txt_title_onboard_2,
      R.string.txt_title_onboard_3,
      R.string.txt_title_onboard_4,
      R.string.txt_title_onboard_5
   };
   public final String[] imageNames = new String[]{"onboard_intro_1.png", "onboard_intro_2.png", "onboard_intro_3.png", "onboard_intro_4.png", "onboard_intro_5.png"};
   public final int[] descriptionIds = new int[]{
      R.string.txt_description_onboard_1,
      R.string.txt_description_onboard_2,
      R.string.txt_description_onboard_3,
      R.string.txt_description_onboard_4,
      R.string.txt_description_onboard_5
   };
   public ExerciseDetailBinding binding;
   /**
    * Page position read by onBackPressed; 0 is the first page.
    */
   public int currentPage = 0;
   /**
    * PreferenceStore created in onCreate and used for the adsAllowed and adsEnabled checks.
    */
   public PreferenceStore adHelper;

   @Override
   public final void attachBaseContext(Context newBase) {
      // Takes the first two characters of the saved ST_LANGUAGE value, so "en_US" gives "en". When
      // nothing is saved, the device language is used.
      String language = PreferenceStore.getPreferences(newBase).getString("ST_LANGUAGE", "");
      String langCode;
      if (language.isEmpty()) {
         langCode = Locale.getDefault().getLanguage();
      } else {
         langCode = language.substring(0, 2);
      }
      super.attachBaseContext(WorkoutUtils.setLocale(newBase, langCode));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View root = this.getLayoutInflater().inflate(R.layout.activity_boarding, null, false);
      // Tracks the view being looked up so a missing one can be reported
      int missingId = R.id.dotsIndicator;
      // Each lookup runs only after the previous view was found, and missingId is advanced first,
      // so the exception below names the first absent view.
      DotsIndicator indicator = (DotsIndicator) ViewBindings.findChildViewById(root, R.id.dotsIndicator);
      if (indicator != null) {
         missingId = R.id.layoutAdNative;
         FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.layoutAdNative);
         if (adContainer != null) {
            missingId = R.id.lnBottom;
            // lnBottom and tvSkip are checked for presence only; neither is kept in the binding.
            if (ViewBindings.findChildViewById(root, R.id.lnBottom) != null) {
               missingId = R.id.loading;
               View loadingView = ViewBindings.findChildViewById(root, R.id.loading);
               if (loadingView != null) {
                  // The included loading layout is bound through its own LoadingBinding and then
                  // stored in the screen's binding.
                  LoadingBinding loading = LoadingBinding.bind(loadingView);
                  missingId = R.id.tvNext;
                  TextView nextButton = (TextView) ViewBindings.findChildViewById(root, R.id.tvNext);
                  if (nextButton != null) {
                     missingId = R.id.tvSkip;
                     if (ViewBindings.findChildViewById(root, R.id.tvSkip) != null) {
                        missingId = R.id.vpOnboard;
                        ViewPager pager = (ViewPager) ViewBindings.findChildViewById(root, R.id.vpOnboard);
                        if (pager != null) {
                           RelativeLayout layout = (RelativeLayout) root;
                           this.binding = new ExerciseDetailBinding(layout, indicator, adContainer, loading, nextButton, pager);
                           this.setContentView(layout);
                           this.adHelper = new PreferenceStore(this);
                           // The gradient runs diagonally from (0,0) to (200, text size) across
                           // three colours. CLAMP repeats the end colours outside that span, so
                           // text wider than 200 pixels keeps the last colour.
                           Shader textShader = new LinearGradient(
                              0.0F, 0.0F, 200.0F, ((TextView) this.binding.nextButton).getTextSize(),
                              new int[]{Color.parseColor("#3F51B5"), Color.parseColor("#2196F3"), Color.parseColor("#00BCD4")}, null, Shader.TileMode.CLAMP
                           );
                           ((TextView) this.binding.nextButton).getPaint().setShader(textShader);
                           // The dots indicator is attached to the same pager that receives this
                           // adapter.
                           TabPagerAdapter adapter = new TabPagerAdapter(this, this.getSupportFragmentManager(), 0);
                           ((ViewPager) this.binding.pager).setAdapter(adapter);
                           ((DotsIndicator) this.binding.indicator).setViewPager((ViewPager) this.binding.pager);
                           ((TextView) this.binding.nextButton).setOnClickListener(new ActionClickListener(this, 2));
                           // The native ad is observed only when both stored ad settings and the
                           // remote native_onboard flag allow it. Otherwise the container is set
                           // to GONE and takes no space in the layout.
                           if (this.adHelper.adsAllowed()
                              && this.adHelper.adsEnabled()
                              && RemoteConfig.getInstance().isEnabled("native_onboard")) {
                              // Using this activity as the lifecycle owner limits the subscription
                              // to this screen's lifecycle.
                              FitnessApplication.instance.appState.nativeAdData.observe(this, new ViewUpdateObserver(this, 1));
                           } else {
                              ((FrameLayout) this.binding.adContainer).setVisibility(View.GONE);
                           }
                           return;
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null; the message holds the resource name of the id
      // last stored in missingId.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }

   @Override
   public final void onBackPressed() {
      // Above page 0, back moves the pager one page left, for example from page 2 to page 1. On
      // page 0 the default back handling runs.
      if (this.currentPage > 0) {
         --this.currentPage;
         ((ViewPager) this.binding.pager).setCurrentItem(this.currentPage);
      } else {
         super.onBackPressed();
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Resets the app-wide native ad value to null once this screen ends, so later observers do
      // not receive the last ad value.
      FitnessApplication.instance.appState.nativeAdData.setValue(null);
   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      if (hasFocus) {
         // The system UI flags are applied again each time the window regains focus, not only
         // once.
         this.getWindow().getDecorView().setSystemUiVisibility(6146);
      }
   }
}
