/*
 * Wraps one captured target and an index into a single-argument callback. invoke() casts both the
 * target and the argument to the types its branch expects, so building the adapter one way and
 * calling it another throws ClassCastException. Branches create views for embedding (a Lottie
 * view, an ad banner, or a view detached for reuse) and push values into activity or editor state.
 * Others format collection and map text, draw a gradient shape, hit-test list items, and handle
 * recomposer shutdown and locked bookkeeping on observer state.
 */
package app.ui.callbacks

import A3.I_2
import Ia.j_2
import Ia.m_2
import Y2.w_2
import Z.r0_2
import Z.x0_2
import Z.x_2
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdView
import dialog.QuitWorkoutDialog
import drawing.GradientSpec
import app.exercise.ExerciseCategory
import j0.z_2
import java.io.IOException
import java.util.concurrent.CancellationException
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.main.YogaActivity
import mint.woman.female.workout.activity.ui.plan.PersonalPlanActivity
import mint.woman.female.workout.activity.ui.plan.PlanFocus
import mint.woman.female.workout.activity.ui.plan.PlanSettings
import mint.woman.female.workout.activity.ui.workout.CategoryDetailActivity
import mint.woman.female.workout.activity.ui.workout.ChallengeActivity
import onboarding.AnimationAsset
import app.plan.PlanManager
import app.preview.screen.LazyListHolder
import s0.E_2
import s0.L_2
import s0.N_2
import w.A_2
import app.weight.WeightEditorState

class LambdaAdapter(
    @JvmField val target: Any?,
    @JvmField val index: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (this.index) {
            0 -> {
                val player = arg as Ea.e_2 as j_2
                val listener = target as m_2
                // Adding the listener under the player's own lock c keeps it in step with
                // TrackerPlayerListener, which removes itself from d under the same lock.
                synchronized(player.c) {
                    player.d.add(listener)
                }
                Unit
            }

            1 -> {
                val granted = arg as Boolean
                (target as YogaActivity).getPreferenceStore().setHealthPermissionsGranted(granted)
                Unit
            }

            2 -> {
                val context = arg as Context
                // Each call builds a new view that reads images from <folder>/images and the
                // animation from <folder>/data.json, e.g. folder intro gives intro/data.json;
                // composition caching is turned off.
                val view = LottieAnimationView(context)
                view.setCacheComposition(false)
                view.setMaintainOriginalImageBounds(true)
                val asset = target as AnimationAsset
                view.setImageAssetsFolder(asset.folder + "/images")
                view.setAnimation(asset.folder + "/data.json")
                view.setSpeed(asset.speed)
                view.e()
                view
            }

            3 -> {
                // Any IOException only sets the target's G flag to true; the exception itself is
                // dropped.
                arg as IOException
                (target as Q3.f_2).G = true
                Unit
            }

            // The collection itself prints as (this Collection), so a collection that contains
            // itself does not recurse forever while being rendered.
            4 -> if (arg === (target as Qa.a_2<*>)) "(this Collection)" else arg.toString()

            // Formats one entry as key=value, with (this Map) standing in for a key or value that
            // is the map itself, e.g. entry (a, 1) gives a=1.
            5 -> {
                val entry = arg as Map.Entry<*, *>
                val map = target as Qa.f_2<*, *>
                val builder = StringBuilder()
                val key = entry.key
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }

            6 -> {
                val settings = arg as PlanSettings
                (target as PersonalPlanActivity).settingsState.value = settings
                Unit
            }

            7 -> {
                val focus = arg as PlanFocus
                val titleRes = PlanManager.getFocusTitleRes(focus)
                (target as Context).getString(titleRes)
            }

            8 -> {
                // Trapezoid filled with the reversed-order gradient, rounded block under it
                val drawScope = arg as u0.d_2
                // Every coordinate is a fraction of the draw size. For a 100x200 area the
                // trapezoid runs from (38,0)-(62,0) down to (72,140)-(28,140). The block starts at
                // y=124 with size 100x76, so the two shapes overlap between 124 and 140.
                val width = r0.f_2.d(drawScope.i())
                val height = r0.f_2.b(drawScope.i())
                val path = N_2.h()
                path.h(width * 0.38f, 0.0f)
                path.g(width * 0.62f, 0.0f)
                val bottom = 0.7f * height
                path.g(0.72f * width, bottom)
                path.g(0.28f * width, bottom)
                path.d()
                val gradient = target as GradientSpec
                u0.d_2.i0(drawScope, path, L_2.g(Qa.m_2.o0(gradient.colors), 0.0f, 0.0f, 14), 0.0f, null, 60)
                val brush: E_2 = L_2.g(gradient.colors, 0.0f, 0.0f, 14)
                val topLeft = I_2.c(0.0f, 0.62f * height)
                val size = J3.f_2.e(width, height * 0.38f)
                // The same W(10) value is used for both corner radii, so the corners are circular.
                val radius = drawScope.W(10)
                u0.d_2.x0(drawScope, brush, topLeft, size, t8.b_2.b(radius, radius), null, 240)
                Unit
            }

            9 -> {
                // The Boolean is only checked by cast, and the callback runs whatever its value.
                arg as Boolean
                (target as () -> Any?).invoke()
                Unit
            }

            10 -> {
                arg as Context
                val view = target as View
                // A View that still has a parent cannot be added elsewhere, so it is detached
                // first; the Context argument is not used.
                val parent = view.parent
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
                view
            }

            11 -> {
                val position = (arg as r0.c_2).a
                val holder = target as LazyListHolder
                var found: Any? = null
                // Only visible items with index a of at least 1 are candidates. An item spans from
                // offset l to l+m inclusive, e.g. y=150 hits an item with l=100 and m=80. The
                // first hit wins; a miss leaves the selection and offsets unchanged.
                for (item in holder.listState.h().j) {
                    val info = item as G.t_2
                    val start = info.l
                    val end = info.m + start
                    val y = r0.c_2.e(position).toInt()
                    if (start <= y && y <= end && info.a >= 1) {
                        found = item
                        break
                    }
                }
                val info = found as G.t_2?
                if (info != null) {
                    holder.selectedIndex.value = info.a
                    holder.selectedOffset.g(info.l)
                    holder.dragOffset.g(0.0f)
                }
                Unit
            }

            12 -> {
                val view = arg as ImageView
                ac.f_2.a(target as ac.g_2, view, null)
                Unit
            }

            13 -> {
                (target as CategoryDetailActivity).categoryState.value = arg as ExerciseCategory
                Unit
            }

            14 -> {
                val context = arg as Context
                val view = AdView(context)
                // Each call creates a new banner that replaces any earlier view in
                // activity.adView, so only the latest one stays referenced.
                view.setAdSize(n6.i_2.h)
                val activity = target as ChallengeActivity
                view.setAdUnitId(activity.getString(R.string.ad_banner_unit_id))
                val requestBuilder = n6.g_2(6)
                view.b(n6.h_2(requestBuilder))
                activity.adView = view
                view
            }

            15 -> {
                (target as x_2).y(arg)
                Unit
            }

            16 -> {
                val recomposer = target as x0_2
                val cause = arg as Throwable?
                val exception = CancellationException("Recomposer effect job completed")
                exception.initCause(cause)
                // The state and job fields change together under lock b. With a job, the state
                // becomes ShuttingDown, the job is cancelled with an exception caused by the
                // argument, q is cleared and a completion handler is attached. Without a job, the
                // exception is kept in d and the state goes straight to ShutDown.
                synchronized(recomposer.b) {
                    val job = recomposer.c
                    if (job != null) {
                        recomposer.t.k(null, r0_2.ShuttingDown)
                        job.cancel(exception)
                        recomposer.q = null
                        job.invokeOnCompletion(Cb.k_2(6, recomposer, cause))
                    } else {
                        recomposer.d = exception
                        recomposer.t.k(null, r0_2.ShutDown)
                    }
                }
                Unit
            }

            17 -> {
                // Only z_2 arguments get e(4) before the value is handed to the target.
                if (arg is z_2) {
                    arg.e(4)
                }
                (target as A_2).a(arg)
                Unit
            }

            18 -> {
                (target as QuitWorkoutDialog).selectedOption = arg as Int
                Unit
            }

            19 -> {
                val intValue = arg as Int
                ((target as WeightEditorState).onToggle as (Boolean) -> Any?).invoke(intValue == 0)
                Unit
            }

            20 -> {
                val validator = (target as i0.f_2).c
                // With no validator, every value is accepted.
                if (validator != null) validator.b(arg) else true
            }

            21 -> {
                val observer = target as w_2
                synchronized(observer.h) {
                    val scopeMap = observer.j as j0.u_2
                    // scopeMap.b must be set before this runs, or !! throws NullPointerException.
                    // The scope collection c is created on first use and registered in f under the
                    // current scope, then the argument is recorded with token d.
                    val currentScope = scopeMap.b!!
                    val token = scopeMap.d
                    var scopes = scopeMap.c
                    if (scopes == null) {
                        scopes = w.w_2()
                        scopeMap.c = scopes
                        scopeMap.f.k(currentScope, scopes)
                    }
                    scopeMap.c(arg, token, currentScope, scopes)
                }
                Unit
            }

            else -> (target as e0.l).u(arg as Int)
        }
    }
}
