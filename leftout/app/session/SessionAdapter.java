// Left out of the build from src/main/java/app/session/SessionAdapter.java: library classes merged into the class (Compose fling/decay, FragmentManager and Play Billing activity results, Firebase Analytics sessions, AppCompat insets) on minified names that exist nowhere here; nothing in the app builds these roles.
// imports of the roles left out (first-commit lines 3-81, each at its own line)
import G1.S;
import G1.o_2;
import G1.x0_2;
import G7.g_2;
import J3.i_2;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzc;
import app.session.c_2;
import i3.u_2;
import java.lang.reflect.Method;
import k.y_2;
import k2.F_2;
import k2.J_2;
import q.T;
import q.Y0_2;
import q.Z0_2;
import r7.b0_2;
import r7.k0_2;
import r7.m1_2;
import w4.k_2;
import y.L_2;
import y.M_2;
import y.X_2;
import z.E_2;
import z.s_2;
import z.t_2;
import z.u0_2;
import z4.e_2;
// the library roles' interfaces in the class header (first-commit lines 87-89)
public class SessionAdapter implements h.b_2,
        o_2, E_2, q.T,
        u0_2, R4.a_2 {
// type 17: Compose's spline-based fling decay over scroll bounds (first-commit lines 95-106)
    /**
     * Type 17 wraps a decay over the scroll bounds; when no spline is given, c_2 is built from the
     * bounds alone.
     */
    public SessionAdapter(float startScrollX, float endScrollX, s_2 spline) {
        this.type= 17;
        t_2 splineBasedDecay = (spline != null) ?
                new I4.c_2(startScrollX, endScrollX, spline) :
                new c_2(startScrollX, endScrollX);
        this.delegate = new i_2(splineBasedDecay);
    }

// type 15: a library holder built from a Context (B4.b_2) (first-commit lines 118-122)
    public SessionAdapter(Context context) {
        this.type = 15;
        this.delegate = new B4.b_2(context, false);
    }

// type 14: Compose's fling calculator scaled by density (first-commit lines 123-135)
    /**
     * Type 14 stores a g_2 whose b scales with density. For example, density 2.0 gives 2 ×
     * 386.0878 × 160 × 0.84, about 103780.4.
     */
    public SessionAdapter(f1.b_2 density) {
        this.type = 14;
        g_2 g_ = new g_2(0);
        float f = X_2.a;
        g_.a = f;
        g_.b = density.a() * 386.0878f * 160.0f * 0.84f;
        delegate = g_;
    }

// Compose decay animation members (a-d), the ActivityResultCallback roles (e: FragmentManager's IntentSender result, ProxyBillingActivityV2's result), a dependency factory (f) and the decay/bottom-sheet callbacks (g-p) (first-commit lines 177-337)
    @Override
    public boolean a() {
        ((i_2) this.delegate).getClass();
        return false;
    }

    @Override
    public long b(s_2 s_2, s_2 s_22, s_2 s_23) {
        i_2 splineBasedFloatDecayAnimation = (i_2) this.delegate;
        return splineBasedFloatDecayAnimation.b(s_2, s_22, s_23);
    }

    @Override
    public float c() {
        return 0.0f;
    }

    @Override
    public float d(float f, float v, long playTime) {
        // playTime is in nanoseconds. For example, 16,000,000 becomes 16 ms.
        long playTimeMillis = playTime / 1000000;
        L_2 splineDecayAnimation = ((g_2) (this.delegate)).a(v);
        long j = splineDecayAnimation.c;
        // A duration of zero or less jumps to fraction 1.0, the end state, instead of dividing by
        // zero.
        float timeOffset = j > 0 ? (float) playTimeMillis / j : 1.0f;
        y.a_2 splineDecayAnimationState2 = y.b_2.a(timeOffset);
        return f + splineDecayAnimationState2.a * splineDecayAnimation.b * Math.signum(splineDecayAnimation.a);
    }

    @Override
    public void e(Object o) {

        switch (this.type) {
            case 3: {
                h.a_2 result = (h.a_2) o;
                // pollFirst removes the oldest pending launch, so results must arrive in the order
                // the launches were queued.
                F_2 pollFirst = (F_2) ((J_2) this.delegate).D.pollFirst();
                if (pollFirst == null) {
                    Log.w("FragmentManager", "No IntentSenders were started for " + this);
                } else {
                    String who = pollFirst.a;
                    k2.t_2 f = ((J_2) this.delegate).c.t(who);
                    if (f == null) {
                        Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment "
                                + who);
                    } else {
                        int requestCode = pollFirst.b;
                        int resultCode = result.a;
                        Intent data = result.b;
                        f.I(requestCode, resultCode, data);
                    }
                }
                break;
            }
            // Every type other than 3 lands here, so delegate must be a ProxyBillingActivityV2.
            default: {
                h.a_2 result = (h.a_2) o;
                ProxyBillingActivityV2 proxyBillingActivityV2 = ((ProxyBillingActivityV2) this.delegate);
                proxyBillingActivityV2.getClass();
                Intent mData = result.b;
                int responseCode = zzc.zzi(mData, "ProxyBillingActivityV2").a;
                ResultReceiver receiver = proxyBillingActivityV2.b0;
                // The receiver may be absent. Extras are sent as null when the result carries no
                // intent.
                if (receiver != null) {
                    receiver.send(
                            responseCode, mData == null ? null : mData.getExtras());
                }
                int dataResultCode = result.a;
                // Logs only when the activity result or the billing response is not OK. The
                // activity finishes in every case.
                if (dataResultCode != Activity.RESULT_OK || responseCode != BillingClient.BillingResponseCode.OK) {
                    zzc.zzn(
                            "ProxyBillingActivityV2",
                            "Subscription management action finished with resultCode: "
                                    + dataResultCode
                                    + " and billing's responseCode: "
                                    + responseCode);
                }
                proxyBillingActivityV2.finish();
                break;
            }
        }
    }

    @Override
    public Object f() {
        P8.c_2 result = (P8.c_2) this.delegate;
        e_2 primary = (e_2) result.a;
        k_2 firstOption = (k_2) result.e;
        k_2 secondOption = (k_2) result.f;
        return new w4.o_2(primary, (e_2) result.b, (e_2) result.c,
                (e_2) result.d, firstOption, secondOption, (HistoryDao) result.C);
    }

    @Override
    public void g(int i) {
    }

    @Override
    public s_2 h(long v, s_2 s_2, s_2 s_22, s_2 s_23) {
        i_2 splineBasedFloatDecayAnimation = (i_2) this.delegate;
        return splineBasedFloatDecayAnimation.h(v, s_2, s_22, s_23);
    }

    @Override
    public long i(float v) {
        // The delay is computed in milliseconds, truncated to a long, and then turned into
        // nanoseconds. For example, an exponential of 0.5 gives 500 ms, which is 500,000,000 ns.
        return (long) (Math.exp(((g_2) this.delegate).b(v) /
                (M_2.a - 1.0)) * 1000.0) * 1000000L;
    }

    @Override
    public float j(float f, float v) {
        double d12 = M_2.a;
        g_2 flingCalculator = (g_2) this.delegate;
        double d = flingCalculator.b(v);
        double d1 = d12 - 1.0;
        double d2 = flingCalculator.a * flingCalculator.b;
        // The distance is a × b × exp(M/(M−1) × b(v)). It takes the sign of v and is offset by the
        // start position f.
        double e = Math.exp(d12 / d1 * d);
        return Math.signum(v) * (float) (e * d2) + f;
    }

    @Override
    public s_2 k(s_2 s_2, s_2 s_22, s_2 s_23) {
        i_2 splineBasedFloatDecayAnimation = (i_2) this.delegate;
        return splineBasedFloatDecayAnimation.k(s_2, s_22, s_23);
    }

    @Override
    public float l(long v, float f1) {
        long playTimeMillis = v / 1000000;
        L_2 splineDecayAnimation = ((g_2) (this.delegate)).a(f1);
        long j = splineDecayAnimation.c;
        y.a_2 splineDecayAnimationState =
                y.b_2.a(j > 0 ? (float) playTimeMillis / j : 1.0f);
        // The division by j ms and the × 1000 give a velocity per second.
        return splineDecayAnimation.b * splineDecayAnimationState.b / ((float) j)
                * Math.signum(splineDecayAnimation.a) * 1000.0f;
    }


    @Override
    public void m(int newState) {
    }

    @Override
    public void n(int state, float slideOffset) {
    }

    @Override
    public s_2 p(long v, s_2 s_, s_2 s_2, s_2 s_22) {
        i_2 splineBasedFloatDecayAnimation = (i_2) this.delegate;
        return splineBasedFloatDecayAnimation.p(v, s_, s_2, s_22);
    }

// Firebase Analytics' session start and timeout (startSessionIfForeground, checkSessionTimeout, startSession) and AppCompatDelegateImpl's window-insets status guard (u) (first-commit lines 463-680)
    public void startSessionIfForeground() {
        m1_2 appMeasurementManager = (m1_2) this.delegate;
        appMeasurementManager.v();
        b0_2 preferences = appMeasurementManager.t();
        k0_2 kt = (k0_2) appMeasurementManager.b;
        kt.J.getClass();

        long now = System.currentTimeMillis();

        // When the session has expired, the flag is set first, so a later timeout check starts a
        // session even if the app is not in the foreground now.
        boolean sessionExpired = preferences.z(now);
        if (sessionExpired) {
            appMeasurementManager.t().J.a(true);
            ActivityManager.RunningAppProcessInfo mi = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(mi);
            // 100 equals RunningAppProcessInfo.IMPORTANCE_FOREGROUND, so a session starts here
            // only while the process is in the foreground.
            if (mi.importance == 100) {
                appMeasurementManager.zzj().K.b("Detected application was in foreground");
                kt.J.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    public void checkSessionTimeout(long timestamp) {
        m1_2 objects = (m1_2) this.delegate;
        objects.v();
        objects.C();
        if (objects.t().z(timestamp)) {
            objects.t().J.a(true);
            ((k0_2) objects.b).j().E();
        }
        // The timestamp is stored before the flag is read, whether or not a new session starts.
        objects.t().N.b(timestamp);
        if (objects.t().J.b()) {
            startSession(timestamp);
        }
    }

    public void startSession(long timestamp) {
        m1_2 objects = (m1_2) this.delegate;
        objects.v();
        // Nothing is recorded unless k0_2.f() is true, and then the flag stays set for a later
        // attempt.
        if (((k0_2) objects.b).f()) {
            objects.t().N.b(timestamp);
            ((k0_2) objects.b).J.getClass();
            Long elapsedRealtime = SystemClock.elapsedRealtime();
            objects.zzj().K.c("Session started, time", elapsedRealtime);
            // The session id is the start time in whole seconds. For example, 123,456,789 ms gives
            // 123456.
            long id = timestamp / 1000;
            Long sessionId = id;
            objects.w().C(timestamp, sessionId, "auto", "_sid");
            objects.t().O.b(id);
            // Clearing the flag keeps the next timeout check from starting this session again.
            objects.t().J.a(false);
            Bundle startSessionBundle = new Bundle();
            startSessionBundle.putLong("_sid", id);
            objects.w().F(startSessionBundle, "auto", "_s", timestamp);
            String plString = objects.t().T.p();
            // _ssr is logged only when a non-empty stored value exists.
            if (!TextUtils.isEmpty(plString)) {
                Bundle idBundle = O9.a_2.h("_ffr", plString);
                objects.w().F(idBundle, "auto", "_ssr", timestamp);
            }
        }
    }

    @Override
    public x0_2 u(View v, x0_2 window) {
        int oldTopWindowInset = window.d();
        y_2 proActivity = (y_2) this.delegate;
        proActivity.getClass();
        int newTopWindowInset = window.d();
        View alignTargetView = mint.woman.female.workout.R;

        boolean showStatusGuard;

        if (alignTargetView != null
                && alignTargetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) alignTargetView.getLayoutParams();
            boolean needsActionBarInsets = true;
            if (alignTargetView.isShown()) {
                // Both rects are allocated once and reused on every inset pass.
                if (proActivity.y0 == null) {
                    proActivity.y0 = new Rect();
                    proActivity.z0 = new Rect();
                }

                Rect baseContentInsets = proActivity.y0;
                Rect insets = proActivity.z0;
                baseContentInsets.set(window.b(), window.d(), window.c(), window.a());
                ViewGroup insetsParent = proActivity.W;
                if (Build.VERSION.SDK_INT >= 29) {
                    Y0_2.a(insetsParent, baseContentInsets, insets);
                } else {
                    // Older platforms only expose computeFitSystemWindows through reflection
                    if (!Z0_2.a) {
                        Z0_2.a = true;
                        try {
                            Z0_2.b = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            if (!Z0_2.b.isAccessible()) {
                                Z0_2.b.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method computeFitSystemWindows = Z0_2.b;
                    if (computeFitSystemWindows != null) {
                        try {
                            computeFitSystemWindows.invoke(insetsParent, baseContentInsets, insets);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }

                int newLeftInset = baseContentInsets.left;

                int newTopInset = baseContentInsets.top;
                int newRightInset = baseContentInsets.right;
                ViewGroup wrapper = proActivity.W;
                x0_2 windowInset = G1.J_2.a(wrapper);
                int leftMargin =
                        windowInset == null ? 0 : windowInset.b();
                int rightMargin =
                        windowInset == null ? 0 : windowInset.c();
                boolean marginsChanged = false;
                if (lp.topMargin != newTopInset || lp.leftMargin != newLeftInset || lp.rightMargin != newRightInset) {
                    marginsChanged = true;
                    lp.topMargin = newTopInset;
                    lp.leftMargin = newLeftInset;
                    lp.rightMargin = newRightInset;
                }

                Context context = proActivity.G;
                // The status guard view is created once, on the first pass with a positive top
                // inset. -1 is MATCH_PARENT, and 51 is Gravity.TOP | Gravity.LEFT.
                if (newTopInset > 0 && proActivity.Y == null) {
                    proActivity.Y = new View(context);
                    proActivity.Y.setVisibility(View.GONE);
                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(-1, lp.topMargin, 51);
                    params.leftMargin = leftMargin;
                    params.rightMargin = rightMargin;
                    proActivity.W.addView(proActivity.Y, -1, params);
                } else {
                    View statusBarView = proActivity.Y;
                    if (statusBarView != null) {
                        ViewGroup.MarginLayoutParams statusLP =
                                (ViewGroup.MarginLayoutParams) statusBarView.getLayoutParams();
                        // The layout params are reapplied only when height or side margins
                        // changed, which avoids needless relayouts.
                        if (statusLP.height != lp.topMargin || statusLP.leftMargin != leftMargin || statusLP.rightMargin != rightMargin) {
                            statusLP.height = lp.topMargin;
                            statusLP.leftMargin = leftMargin;
                            statusLP.rightMargin = rightMargin;
                            proActivity.Y.setLayoutParams(statusLP);
                        }
                    }
                }

                View statusBarView = proActivity.Y;
                showStatusGuard = statusBarView != null;
                if (showStatusGuard && statusBarView.getVisibility() != View.VISIBLE) {
                    statusBarView = proActivity.Y;
                    int windowSystemUiVis = statusBarView.getWindowSystemUiVisibility();
                    // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and selects the light guard
                    // color.
                    int statusBarColor = (windowSystemUiVis & 8192) != 0 ?
                            v1.a_2.getColor(context, R.color.abc_decor_view_status_guard_light) :
                            v1.a_2.getColor(context, R.color.abc_decor_view_status_guard);
                    statusBarView.setBackgroundColor(statusBarColor);
                }

                // When d0 is false and the guard is shown, the top inset is consumed, so children
                // below do not pad for the status bar twice.
                if (!proActivity.d0 && showStatusGuard) {
                    newTopWindowInset = 0;
                }

                needsActionBarInsets = marginsChanged;
            } else if (lp.topMargin != 0) {
                lp.topMargin = 0;
                showStatusGuard = false;
            } else {
                showStatusGuard = false;
                needsActionBarInsets = false;
            }

            if (needsActionBarInsets) {
                alignTargetView.setLayoutParams(lp);
            }
        } else {
            showStatusGuard = false;
        }

        View compatBar = proActivity.Y;
        if (compatBar != null) {
            compatBar.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
        }

        x0_2 consumed = window;
        // A new insets object is built only when the top inset changed. Otherwise the incoming one
        // is passed on unchanged.
        if (oldTopWindowInset != newTopWindowInset) {
            consumed = window.f(
                    window.b(), newTopWindowInset, window.c(), window.a());
        }

        return S.i(v, consumed);
    }

