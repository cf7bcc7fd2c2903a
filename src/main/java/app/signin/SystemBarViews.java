package app.signin;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The views and theme lookups that {@link SystemBarsLifecycleCallbacks} uses: the theme's bar colours, whether the
 * content fits system windows, and the spacer views drawn behind the status and navigation bars.
 */
public final class SystemBarViews {

  private SystemBarViews() {}

  /** The theme's colour for {@code attr}, or {@code fallback} when the theme gives none. */
  public static int getThemeColor(Context context, int attr, int fallback) {
    TypedValue value = new TypedValue();
    if (!context.getTheme().resolveAttribute(attr, value, true)) return fallback;
    if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) return value.data;
    return value.resourceId != 0 ? context.getColor(value.resourceId) : fallback;
  }

  /** True when the view or one of its descendants fits system windows. */
  public static boolean hasFitsSystemWindows(View view) {
    if (view.getFitsSystemWindows()) return true;
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        if (hasFitsSystemWindows(group.getChildAt(i))) return true;
      }
    }
    return false;
  }

  /** A full-width view in {@code color} at the top or bottom of the decor; its height follows the insets. */
  public static View createSpacerView(Activity activity, int color, int gravity) {
    View view = new View(activity);
    view.setBackgroundColor(color);
    view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, gravity));
    return view;
  }
}
