package app.badge;

import B9.x_2;

import D7.l;

import a8.i_2;
import a8.j_2;

import app.achievements.BadgeNavigator;
import app.achievements.BadgeProgress;

import app.ads.AppOpenManager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.google.android.material.snackbar.SnackbarContentLayout;

import mint.woman.female.workout.R;

/**
 * actionType 0: first is a BadgeProgress and second is the badge dialog. Any other value: host is
 * an AuthMethodPickerActivity, first the provider and second the user.
 */
public final class NetworkRetryClickListener implements View.OnClickListener {
    public final int actionType;
    public final Activity hostActivity;
    public final Object first;
    public final Object second;

    public NetworkRetryClickListener(Activity activity, Object obj, Object obj2, int i) {
        actionType = i;
        hostActivity = activity;
        first = obj;
        second = obj2;
    }

    @Override
    public void onClick(View view) {
        switch (this.actionType) {
            case 0:
                // Navigation starts before the dialog is dismissed.
                AppOpenManager.getInstance().disableAdResumeByClick = true;
                BadgeNavigator.navigate(this.hostActivity, (BadgeProgress) this.first);
                ((l) second).dismiss();
                break;

            default:
                AuthMethodPickerActivity activity = (AuthMethodPickerActivity) this.hostActivity;
                F5.c_2 provider = (F5.c_2) this.first;
                t5.b_2 user = (t5.b_2) this.second;

                // "connectivity" is Context.CONNECTIVITY_SERVICE. A missing manager or a missing
                // or unconnected network is treated as offline.
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService("connectivity");
                if (connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {

                    final View mainView = activity.findViewById(android.R.id.content);
                    final CharSequence h = activity.getString(R.string.fui_no_internet);
                    final int[] iArr = i_2.B;
                    View view2 = mainView;
                    ViewGroup viewGroup = null;
                    // Climbs from the content view toward the root. A CoordinatorLayout, or the
                    // FrameLayout with id android.R.id.content, ends the search. Any other
                    // FrameLayout is kept as a fallback while climbing continues.
                    do {
                        if (view2 instanceof CoordinatorLayout) {
                            viewGroup = (ViewGroup) view2;
                            break;
                        }
                        if (view2 instanceof FrameLayout) {
                            if (view2.getId() == android.R.id.content) {
                                viewGroup = (ViewGroup) view2;
                                break;
                            } else {
                                viewGroup = (ViewGroup) view2;
                            }
                        }
                        if (view2 != null) {
                            ViewParent parent = view2.getParent();
                            view2 = parent instanceof View ? (View) parent : null;
                        }
                    } while (view2 != null);

                    if (viewGroup != null) {
                        final Context context = viewGroup.getContext();

                        final LayoutInflater from = LayoutInflater.from(context);
                        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(iArr);
                        final int resourceId = obtainStyledAttributes.getResourceId(0, -1);
                        final int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);

                        // Both ids are read before recycle(). After recycle() the TypedArray must
                        // not be used.
                        obtainStyledAttributes.recycle();

                        SnackbarContentLayout inflate;
                        // If either attribute is missing (-1), the design layout is used.
                        // Otherwise the mtrl layout is used.
                        if (resourceId == -1 || resourceId2 == -1) {
                            inflate = (SnackbarContentLayout) from.inflate(R.layout.design_layout_snackbar_include, viewGroup, false);
                        } else {
                            inflate = (SnackbarContentLayout) from.inflate(R.layout.mtrl_layout_snackbar_include, viewGroup, false);
                        }

                        final i_2 baseTransientBottomBar = new i_2(context, viewGroup, inflate, inflate);
                        ((SnackbarContentLayout) baseTransientBottomBar.i.getChildAt(0)).getMessageView().setText(h);
                        baseTransientBottomBar.k = -1;
                        final x_2 y = x_2.y();
                        final int duration = baseTransientBottomBar.k;

                        int duration2 = duration;
                        if (duration == -2) {
                            duration2 = -2;
                        } else if (Build.VERSION.SDK_INT >= 29) {
                            duration2 = a8.h_2.b(baseTransientBottomBar.A, duration);
                        }
                        final a8.e_2 t = baseTransientBottomBar.t;
                        // All queue fields of y are read and written while holding y.a.
                        synchronized (y.a) {
                            if (y.C(t)) {
                                final j_2 c = (j_2) y.c;
                                c.b = duration2;
                                ((Handler) y.b).removeCallbacksAndMessages((Object) c);
                                y.I((j_2) y.c);
                                return;
                            }
                            final j_2 d = (j_2) y.d;
                            if (d != null && d.a.get() == t) {
                                ((j_2) y.d).b = duration2;
                            } else {
                                y.d = new j_2(duration2, t);
                            }
                            final j_2 next = (j_2) y.c;
                            if (next != null && y.r(next, 4)) {
                                return;
                            }
                            y.c = null;
                            y.K();
                        }
                        return;
                    }
                    // Thrown only when no CoordinatorLayout or FrameLayout exists on the path to
                    // the root.
                    throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                }
                // Reached only when online. The offline path always returns or throws before this
                // line.
                provider.l(activity.B().b, activity, user.a);
        }
    }
}
