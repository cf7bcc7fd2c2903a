/*
 * Lifecycle hook that, after an activity's onCreate has run, adds two views to its decor view,
 * sets the status and navigation bar icon appearance from bar and background colors, and installs
 * window inset listeners. It handles only activities whose class name starts with the app package
 * and that are not MealChangeListener, and it returns early if the decor view is not a ViewGroup,
 * has no content view or does not contain it. StatusBarInsetsListener goes on the decor's direct
 * child that holds the content, and PaddingInsetsListener goes on the content itself when there is
 * a support action bar.
 */
package app.signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import mint.woman.female.workout.R;

public final class SystemBarsLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  @Override
  public final void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    // Only the app's own activities, except those marked as MealChangeListener
    if (activity instanceof MealChangeListener || !activity.getClass().getName().startsWith("mint.woman.female.workout")) return;
    Window window = activity.getWindow();
    View frame = window.getDecorView();
    if (!(frame instanceof ViewGroup)) return;
    // Find the actual content view
    View content = frame.findViewById(android.R.id.content);
    if (content == null) return;

    // Walk up to the direct child of the decor view
    View target = content;
    ViewParent parent = target.getParent();
    // Stops at the decor view or at a parent that is not a View, so target ends as the decor's
    // direct child when content sits beneath it.
    while (parent instanceof View && parent != frame) {
      target = (View) parent;
      parent = target.getParent();
    }
    // Give up if the content does not sit below the decor view
    if (parent != frame) return;

    // Theme colors of the status bar and the navigation bar
    int status = SystemBarViews.getThemeColor(activity, R.attr.statusBarProtectionColor, SystemBarViews.getThemeColor(activity, android.R.attr.statusBarColor, 0));
    int navigation = SystemBarViews.getThemeColor(activity, android.R.attr.navigationBarColor, 0);
    Drawable background = frame.getBackground();
    // The window background color is the decor's ColorDrawable color when it has one, otherwise
    // the theme colorBackground with opaque white as the fallback argument.
    int baseline = (background instanceof ColorDrawable) ? ((ColorDrawable) background).getColor() : SystemBarViews.getThemeColor(activity, android.R.attr.colorBackground, 0xFFFFFFFF);

    // Passed to StatusBarInsetsListener as its isTopEdge flag, while hasPadding becomes that
    // listener's hasBottomInset flag.
    boolean hasBottomInset = SystemBarViews.hasFitsSystemWindows(content);
    boolean hasPadding = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null;

    // With hasBottomInset set, the top view gets color 0, which is fully transparent.
    int topH = hasBottomInset ? 0 : status;
    View topBar = SystemBarViews.createSpacerView(activity, topH, Gravity.TOP);
    View navBar = SystemBarViews.createSpacerView(activity, navigation, Gravity.BOTTOM);
    ViewGroup viewGroup = (ViewGroup) frame;
    // Added last, so both views draw above the decor's existing children.
    viewGroup.addView(topBar);
    viewGroup.addView(navBar);

    WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, frame);
    // Nearly transparent bar colors (alpha under 32) are judged by the window background instead
    int light = (Color.alpha(topH) < 32 ? baseline : topH) | 0xFF000000;
    // Always false when hasBottomInset is set, whatever the colors.
    boolean appearanceLightStatusBars = !hasBottomInset && ColorUtils.calculateLuminance(light) > 0.5;
    controller.setAppearanceLightStatusBars(appearanceLightStatusBars);
    controller.setAppearanceLightNavigationBars(ColorUtils.calculateLuminance((Color.alpha(navigation) < 32 ? baseline : navigation) | 0xFF000000) > 0.5);

    StatusBarInsetsListener listener = new StatusBarInsetsListener(topBar, navBar, hasBottomInset, hasPadding);

    // Attached to the decor's direct child rather than to the content view, so the padding covers
    // the whole subtree below the decor.
    ViewCompat.setOnApplyWindowInsetsListener(target, listener);

    // The content view keeps its own padding and adds the insets to it
    if (hasPadding && content != target) {
      // Captures the content's padding once, before any insets apply, so each inset pass adds to
      // this base instead of stacking.
      PaddingInsetsListener listener2 = new PaddingInsetsListener(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), content.getPaddingBottom());
      ViewCompat.setOnApplyWindowInsetsListener(content, listener2);
    }
    if (target instanceof ViewGroup) {
      ((ViewGroup) target).setClipToPadding(true);
    }
    // Requests a new inset dispatch so the listeners just installed run without waiting for the
    // next system change.
    ViewCompat.requestApplyInsets(target);
  }

  /**
   * The remaining lifecycle callbacks do nothing.
   */
  @Override public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

  @Override public final void onActivityStarted(@NonNull Activity activity) {}

  @Override public final void onActivityResumed(@NonNull Activity activity) {}

  @Override public final void onActivityPaused(@NonNull Activity activity) {}

  @Override public final void onActivityStopped(@NonNull Activity activity) {}

  @Override public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

  @Override public final void onActivityDestroyed(@NonNull Activity activity) {}
}
