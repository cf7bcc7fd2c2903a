@file:JvmName("c_2")

package com.bumptech.glide

import A6.m_2
import A6.n_2
import A6.o_2
import B3.y_2
import F.M_2
import F.Q_2
import F.T
import F.U
import F.v_2
import F.x_2
import I0.I_2
import K0.u_2
import T4.p_2
import W.B1
import Y0.t_2
import Z.V_2
import Z.l0_2
import Z.q0_2
import Z.r_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.os.StrictMode
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.ActionMode
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.layout.FillElement
import com.google.android.gms.internal.ads.zzcbc
import components.AppColors
import components.ExploreWidgets
import explore.ExploreScreenRestart
import explore.ExploreSection
import explore.GroupCardRestart
import explore.HeroCardRestart
import explore.OpenGroupAction
import explore.OpenProgramAction
import explore.PremiumBadgeRestart
import explore.ProgramItemRestart
import explore.ProgramRowContent
import explore.SectionMoreAction
import explore.SectionRowContent
import explore.SectionType
import java.util.Locale
import java.util.concurrent.Callable
import l0.q_2
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.explore.ExploreFragment
import model.ProgramGroup
import model.ProgramObject
import s0.L_2
import s0.N_2
import screen.GroupGridRestart
import screen.HeaderRestart
import screen.SearchClickReference
import y0.G_2

@JvmField
var a: y0.f_2? = null

// Cached "Rounded.AccessibilityNew" icon.
@JvmField
var b: y0.f_2? = null

// Cached "Rounded.MusicNote" icon.
@JvmField
var c: y0.f_2? = null

fun A(callback: ActionMode.Callback?, view: TextView): ActionMode.Callback? {
    // Wraps only on API 27 and below. Null and an already wrapped callback pass through, so
    // repeated calls never nest wrappers.
    if (Build.VERSION.SDK_INT <= 27 && callback !is K1.h_2 && callback != null) {
        return K1.h_2(callback, view)
    }
    return callback
}

@Throws(o_2::class)
fun B(context: Context, name: String, call: n_2): Any? {
    // Any failure while loading or calling is rethrown as o_2, so callers handle a single type.
    try {
        return call.zza(D(context).b(name))
    } catch (e: Exception) {
        throw o_2(e)
    }
}

// Runs the callable with disk reads and writes permitted, restoring the previous policy afterwards.
fun C(context: Context, callable: Callable<*>): Any? {
    try {
        val threadPolicy = StrictMode.getThreadPolicy()
        try {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads()
                    .permitDiskWrites().build()
            )
            // The previous policy is restored in finally, before the catch below runs, even when
            // the callable throws.
            return callable.call()
        } finally {
            StrictMode.setThreadPolicy(threadPolicy)
        }
    } catch (e: Throwable) {
        // Any throwable from the callable or the policy calls is logged, reported and then
        // swallowed. A null return therefore means either a failure or a null result.
        m_2.d("Unexpected exception.", e)
        zzcbc.zza(context).zzh(e, "StrictModeUtil.runWithLaxStrictMode")
        return null
    }
}

@Throws(o_2::class)
fun D(context: Context): i7.e_2 {
    try {
        // Any load failure becomes o_2, as in B.
        return i7.e_2.c(context, i7.e_2.b, "com.google.android.gms.ads.dynamite")
    } catch (e: Exception) {
        throw o_2(e)
    }
}

// Program card: cover images, optional crown, duration chip, title and level.
fun a(program: ProgramObject, isPremium: Boolean, onClick: cb.a_2, composer: r_2, changed: Int) {
    composer.X(-1519317517)
    // Each parameter adds a flag to its own slot: 4 or 2 for program, 32 or 16 for isPremium, 256
    // or 128 for onClick.
    val dirty = changed or (if (composer.h(program)) 4 else 2) or (if (composer.g(isPremium)) 32 else 16) or
        (if (composer.h(onClick)) 256 else 128)
    // 0x93 keeps bit 0 and the low flag of each slot. The second argument is false only when the
    // result is 0x92 = 146, that is, bit 0 is clear and all three slots sit on their low flag (2,
    // 16, 128).
    if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
        val base = l0.n_2.a
        val clipped: q_2 = y_2.l(androidx.compose.foundation.layout.c_2.p(base, 170f), L.e_2.b(20f))
        val cardColor = AppColors.current().cardBackground
        val rectangle: L_2 = N_2.a
        val card: q_2 = androidx.compose.foundation.a_2.e(
            7, onClick, null, androidx.compose.foundation.a_2.b(clipped, cardColor, rectangle),
            false
        )
        val top = F.j_2.c
        val start = l0.b_2.I
        val columnPolicy: x_2 = v_2.a(top, start, composer, 0)
        val hash = composer.S.hashCode()
        val localMap: l0_2 = composer.l()
        val materialized: q_2 = l0.a_2.c(composer, card)
        val constructor = K0.i_2.b
        composer.Z()
        if (mint.woman.female.workout.R) {
            composer.k(constructor)
        } else {
            composer.j0()
        }
        val setMeasurePolicy = K0.i_2.e
        Z.b_2.w(composer, setMeasurePolicy, columnPolicy)
        val setLocalMap = K0.i_2.d
        Z.b_2.w(composer, setLocalMap, localMap)
        val setHash = K0.i_2.f
        if (mint.woman.female.workout.R || composer.J() != hash) {
            v9.d_2.j(hash, composer, hash, setHash)
        }
        val setModifier = K0.i_2.c
        Z.b_2.w(composer, setModifier, materialized)
        val imageArea: q_2 = y_2.m(
            androidx.compose.foundation.layout.c_2.e(
                androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                150f
            )
        )
        val boxPolicy: I_2 = F.q_2.e(l0.b_2.a, false)
        val boxHash = composer.S.hashCode()
        val boxLocalMap: l0_2 = composer.l()
        val boxMaterialized: q_2 = l0.a_2.c(composer, imageArea)
        composer.Z()
        if (mint.woman.female.workout.R) {
            composer.k(constructor)
        } else {
            composer.j0()
        }
        Z.b_2.w(composer, setMeasurePolicy, boxPolicy)
        Z.b_2.w(composer, setLocalMap, boxLocalMap)
        if (mint.woman.female.workout.R || composer.J() != boxHash) {
            v9.d_2.j(boxHash, composer, boxHash, setHash)
        }
        Z.b_2.w(composer, setModifier, boxMaterialized)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val imageUrl = ExploreWidgets.backgroundUrl(program)
        val fill: FillElement = androidx.compose.foundation.layout.c_2.c
        // The background is drawn first and the foreground on top with FIT_END; swapping the two
        // calls changes which one covers the other.
        ExploreWidgets.NetworkImage(imageUrl, fill, null, ExploreWidgets.placeholder(program), composer, 48, 4)
        ExploreWidgets.NetworkImage(
            ExploreWidgets.foregroundUrl(program), fill, ImageView.ScaleType.FIT_END, null, composer,
            432, 8
        )
        // 0x7e passes both the program and the isPremium slots, which g takes in the same order. g
        // then computes its own modifier slot.
        g(program, isPremium, boxScope.a(base, l0.b_2.c), composer, dirty and 0x7e)
        // A duration of 15 gives the prefix, a space, then "15'".
        val durationText = "\u23f1 " + program.getDuration() + "'"
        val chipSize = V4.d_2.r(12)
        val bold: t_2 = t_2.E
        val white = s0.v_2.c
        val bottomStart: q_2 = boxScope.a(base, l0.b_2.C)
        val inset = 8f
        val insetModifier: q_2 = androidx.compose.foundation.layout.a_2.j(bottomStart, inset)
        val chipRadius = 10f
        B1.b(
            durationText,
            androidx.compose.foundation.layout.a_2.k(
                androidx.compose.foundation.a_2.b(
                    y_2.l(insetModifier, L.e_2.b(chipRadius)),
                    s0.v_2.c(s0.v_2.b, 0.45f), rectangle
                ), inset, 3f
            ),
            white, chipSize, null, bold, 0L, null, null, 0L, 0, false, 0, 0, null,
            composer, 200064, 0, 131024
        )
        composer.p(true)
        // The vertical padding reuses chipRadius (10f), so both change together.
        val textArea: q_2 = androidx.compose.foundation.layout.a_2.k(base, 12f, chipRadius)
        val textPolicy: x_2 = v_2.a(top, start, composer, 0)
        val textHash = composer.S.hashCode()
        val textLocalMap: l0_2 = composer.l()
        val textMaterialized: q_2 = l0.a_2.c(composer, textArea)
        composer.Z()
        if (mint.woman.female.workout.R) {
            composer.k(constructor)
        } else {
            composer.j0()
        }
        Z.b_2.w(composer, setMeasurePolicy, textPolicy)
        Z.b_2.w(composer, setLocalMap, textLocalMap)
        if (mint.woman.female.workout.R || composer.J() != textHash) {
            v9.d_2.j(textHash, composer, textHash, setHash)
        }
        Z.b_2.w(composer, setModifier, textMaterialized)
        val title = program.getTitle()
        val subtitle = program.getSubtitle()
        // Title and non-blank subtitle joined by a space.
        val heading = Qa.m_2.h0(
            Qa.l.S(arrayOf<String?>(title, if (subtitle == null || kb.i_2.l0(subtitle)) null else subtitle)), " ", null, null,
            null, 62
        )
        val titleSize = V4.d_2.r(15)
        val titleLineHeight = V4.d_2.r(18)
        // A fixed height of 36f with at most two lines.
        B1.b(
            heading, androidx.compose.foundation.layout.c_2.e(base, 36f), 0L, titleSize, null, bold, 0L, null, null,
            titleLineHeight, 2, false, 2, 0, null, composer, 199728, 3126, 119764
        )
        val levelText = android.support.v4.media.session.a_2.H(t(program.getLevel()), composer)
        val levelSize = V4.d_2.r(12)
        B1.b(
            levelText, null, AppColors.current().accent, levelSize, null, bold, 0L, null, null, 0L, 0, false, 0, 0,
            null, composer, 199680, 0, 131026
        )
        composer.p(true)
        composer.p(true)
    } else {
        composer.P()
    }
    val scope: q0_2? = composer.r()
    if (scope != null) {
        // ProgramItemRestart is shared with f, where 1 selects this function and f stores 0. It
        // receives the caller's changed, not dirty.
        scope.d = ProgramItemRestart(changed, 1, onClick, program, isPremium)
    }
}

// Grid of program groups, two cards per row.
fun b(groups: List<*>, fragment: ExploreFragment, composer: r_2, changed: Int) {
    composer.X(17682104)
    var dirty: Int
    // A slot the caller already set (0x6, and 0x30 below) is kept as given; only an empty slot is
    // computed here.
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(groups)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        // With bit 0x40 set, the fragment is tested through h, otherwise through f.
        dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(fragment) else composer.h(fragment)) 32 else 16)
    }
    // Two slots only, so 0x13 is compared against 0x12 = 18.
    if (composer.M(dirty and 1, (dirty and 0x13) != 18)) {
        val base = l0.n_2.a
        val padded: q_2 = androidx.compose.foundation.layout.a_2.l(base, 16f, 0.0f, 2)
        val startArrangement = F.j_2.a
        val spacing = 12f
        val columnPolicy: x_2 = v_2.a(F.g_2(spacing), l0.b_2.I, composer, 6)
        val hash = composer.S.hashCode()
        val localMap: l0_2 = composer.l()
        val materialized: q_2 = l0.a_2.c(composer, padded)
        val constructor = K0.i_2.b
        composer.Z()
        if (mint.woman.female.workout.R) {
            composer.k(constructor)
        } else {
            composer.j0()
        }
        Z.b_2.w(composer, K0.i_2.e, columnPolicy)
        Z.b_2.w(composer, K0.i_2.d, localMap)
        val setHash = K0.i_2.f
        if (mint.woman.female.workout.R || composer.J() != hash) {
            v9.d_2.j(hash, composer, hash, setHash)
        }
        Z.b_2.w(composer, K0.i_2.c, materialized)
        composer.V(-1626127662)
        // Rows hold at most two groups, so with an odd count the last row holds one card.
        val rows = Qa.m_2.B0(groups, 2, 2)
        val size = rows.size
        var index = 0
        while (index < size) {
            val entry = rows.get(index)
            index++
            val row = entry as List<*>
            val rowArrangement = F.j_2.a
            val rowPolicy: T = Q_2.a(F.g_2(spacing), l0.b_2.F, composer, 6)
            val rowHash = composer.S.hashCode()
            val rowLocalMap: l0_2 = composer.l()
            val rowMaterialized: q_2 = l0.a_2.c(composer, base)
            val rowConstructor = K0.i_2.b
            composer.Z()
            if (mint.woman.female.workout.R) {
                composer.k(rowConstructor)
            } else {
                composer.j0()
            }
            Z.b_2.w(composer, K0.i_2.e, rowPolicy)
            Z.b_2.w(composer, K0.i_2.d, rowLocalMap)
            val rowSetHash = K0.i_2.f
            if (mint.woman.female.workout.R || composer.J() != rowHash) {
                v9.d_2.j(rowHash, composer, rowHash, rowSetHash)
            }
            Z.b_2.w(composer, K0.i_2.c, rowMaterialized)
            composer.V(862035766)
            for (item in row) {
                val group = item as ProgramGroup
                // Equal weights split each row between its cards after the 12f gap.
                val weighted: q_2 = U.a(1.0f)
                // A new action is created and stored only when the fragment or group bits call for
                // it, or when J() returned Z.l.a. Otherwise the value from J() is reused.
                val invalid = ((dirty and 0x70) == 32 || (dirty and 0x40) != 0 && composer.h(fragment)) or
                    composer.h(group)
                var onClick = composer.J()
                if (invalid || onClick === Z.l.a) {
                    // OpenGroupAction takes 1 here and 0 in e; the int is the only difference
                    // between the two call sites.
                    onClick = OpenGroupAction(fragment, group, 1)
                    composer.g0(onClick)
                }
                c(group, weighted, onClick as cb.a_2, composer, 0)
            }
            composer.p(false)
            // A lone card in the last row keeps half the width.
            if (row.size == 1) {
                composer.V(862041316)
                F.c_2.b(composer, U.a(1.0f))
            } else {
                composer.V(942793337)
            }
            composer.p(false)
            composer.p(true)
        }
        composer.p(false)
        composer.p(true)
    } else {
        composer.P()
    }
    val scope: q0_2? = composer.r()
    if (scope != null) {
        scope.d = GroupGridRestart(groups, changed, 1, fragment)
    }
}

// Program group card with a gradient, name and workout count.
fun c(group: ProgramGroup, modifier: q_2, onClick: cb.a_2, composer: r_2, changed: Int) {
    composer.X(-1939709904)
    val dirty = changed or (if (composer.h(group)) 4 else 2) or (if (composer.f(modifier)) 32 else 16) or
        (if (composer.h(onClick)) 256 else 128)
    if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
        // programObjectList must not be empty, because its first program supplies both images.
        val program = group.programObjectList.get(0) as ProgramObject
        val card: q_2 = androidx.compose.foundation.a_2.e(
            7, onClick, null,
            y_2.m(y_2.l(androidx.compose.foundation.layout.c_2.e(modifier, 150f), L.e_2.b(22f))), false
        )
        val boxPolicy: I_2 = F.q_2.e(l0.b_2.a, false)
        val hash = composer.S.hashCode()
        val localMap: l0_2 = composer.l()
        val materialized: q_2 = l0.a_2.c(composer, card)
        val constructor = K0.i_2.b
        composer.Z()
        if (mint.woman.female.workout.R) {
            composer.k(constructor)
        } else {
            composer.j0()
        }
        val setMeasurePolicy = K0.i_2.e
        Z.b_2.w(composer, setMeasurePolicy, boxPolicy)
        val setLocalMap = K0.i_2.d
        Z.b_2.w(composer, setLocalMap, localMap)
        val setHash = K0.i_2.f
        if (mint.woman.female.workout.R || composer.J() != hash) {
            v9.d_2.j(hash, composer, hash, setHash)
        }
        val setModifier = K0.i_2.c
        Z.b_2.w(composer, setModifier, materialized)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val imageUrl = ExploreWidgets.backgroundUrl(program)
        val base = l0.n_2.a
        val fill: FillElement = androidx.compose.foundation.layout.c_2.c
        ExploreWidgets.NetworkImage(imageUrl, fill, null, ExploreWidgets.placeholder(program), composer, 48, 4)
        ExploreWidgets.NetworkImage(
            ExploreWidgets.foregroundUrl(program), fill, ImageView.ScaleType.FIT_END, null, composer,
            432, 8
        )
        val stops = arrayOfNulls<Pa.j_2>(2)
        // Stops are transparent at 0.35 and 65% black at 1.0; nothing before 0.35 is shaded.
        val firstStop: Float = 0.35f
        val transparent = s0.v_2.f
        val firstColor = s0.v_2(transparent)
        stops[0] = Pa.j_2(firstStop, firstColor)
        val lastStop: Float = 1.0f
        val shade = s0.v_2.c(s0.v_2.b, 0.65f)
        val lastColor = s0.v_2(shade)
        stops[1] = Pa.j_2(lastStop, lastColor)
        F.q_2.a(androidx.compose.foundation.a_2.a(fill, L_2.h(stops), null, 6), composer, 6)
        val textArea: q_2 = androidx.compose.foundation.layout.a_2.j(boxScope.a(base, l0.b_2.C), 12f)
        val columnPolicy: x_2 = v_2.a(F.j_2.c, l0.b_2.I, composer, 0)
        val textHash = composer.S.hashCode()
        val textLocalMap: l0_2 = composer.l()
        val textMaterialized: q_2 = l0.a_2.c(composer, textArea)
        composer.Z()
        if (mint.woman.female.workout.R) {
            composer.k(constructor)
        } else {
            composer.j0()
        }
        Z.b_2.w(composer, setMeasurePolicy, columnPolicy)
        Z.b_2.w(composer, setLocalMap, textLocalMap)
        if (mint.woman.female.workout.R || composer.J() != textHash) {
            v9.d_2.j(textHash, composer, textHash, setHash)
        }
        Z.b_2.w(composer, setModifier, textMaterialized)
        val name = group.name
        val white = s0.v_2.c
        val nameSize = V4.d_2.r(16)
        val nameLineHeight = V4.d_2.r(19)
        B1.b(
            name, null, white, nameSize, null, t_2.E, 0L, null, null, nameLineHeight, 2, false, 2, 0, null,
            composer, 200064, 3126, 119762
        )
        // Counts every program in the group. A count of 3 gives "3 " followed by the lowercased
        // label.
        val count = group.programObjectList.size
        // Locale.ROOT keeps the casing independent of the device language.
        val label = android.support.v4.media.session.a_2.H(R.string.txt_workout, composer).lowercase(Locale.ROOT)
        B1.b(
            "$count $label", null, s0.v_2.c(white, 0.85f), V4.d_2.r(12), null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, composer, 3456, 0, 131058
        )
        composer.p(true)
        composer.p(true)
    } else {
        composer.P()
    }
    val scope: q0_2? = composer.r()
    if (scope != null) {
        scope.d = GroupCardRestart(changed, 0, group, modifier, onClick)
    }
}

// Explore screen: header followed by one block per section.
fun d(sections: List<*>, isPremium: Boolean, fragment: ExploreFragment, composer: r_2, changed: Int) {
    composer.X(-1442109075)
    val dirty = changed or (if (composer.h(sections)) 4 else 2) or (if (composer.g(isPremium)) 32 else 16) or
        (if (composer.f(fragment)) 256 else 128)
    if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
        // 28f of bottom padding under the last section.
        val screen: q_2 = androidx.compose.foundation.layout.a_2.n(
            T4.i_2.z(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.c,
                    AppColors.current().screenBackground, N_2.a
                ), T4.i_2.t(composer)
            ), 0.0f, 0.0f, 0.0f, 28f, 7
        )
        val top = F.j_2.c
        val start = l0.b_2.I
        val columnPolicy: x_2 = v_2.a(top, start, composer, 0)
        val hash = composer.S.hashCode()
        val localMap: l0_2 = composer.l()
        val materialized: q_2 = l0.a_2.c(composer, screen)
        val constructor = K0.i_2.b
        composer.Z()
        if (mint.woman.female.workout.R) {
            composer.k(constructor)
        } else {
            composer.j0()
        }
        Z.b_2.w(composer, K0.i_2.e, columnPolicy)
        Z.b_2.w(composer, K0.i_2.d, localMap)
        val setHash = K0.i_2.f
        if (mint.woman.female.workout.R || composer.J() != hash) {
            v9.d_2.j(hash, composer, hash, setHash)
        }
        Z.b_2.w(composer, K0.i_2.c, materialized)
        // Moves the fragment slot (0x380) down to h's first slot: 256 shr 6 = 4.
        h(fragment, composer, dirty shr 6 and 0xe)
        composer.V(-553723365)
        for (item in sections) {
            val section = item as ExploreSection
            val title = section.title
            val type = section.type
            // The key is the title followed by the type; two sections equal in both share a key.
            composer.T(-287374997, title + type)
            val base = l0.n_2.a
            val sectionArea: q_2 = androidx.compose.foundation.layout.a_2.n(base, 0.0f, 20f, 0.0f, 0.0f, 13)
            val sectionPolicy: x_2 = v_2.a(F.j_2.c, start, composer, 0)
            val sectionHash = composer.S.hashCode()
            val sectionLocalMap: l0_2 = composer.l()
            val sectionMaterialized: q_2 = l0.a_2.c(composer, sectionArea)
            val nodeConstructor = K0.i_2.b
            composer.Z()
            if (mint.woman.female.workout.R) {
                composer.k(nodeConstructor)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = K0.i_2.e
            Z.b_2.w(composer, setMeasurePolicy, sectionPolicy)
            val setLocalMap = K0.i_2.d
            Z.b_2.w(composer, setLocalMap, sectionLocalMap)
            val setSectionHash = K0.i_2.f
            if (mint.woman.female.workout.R || composer.J() != sectionHash) {
                v9.d_2.j(sectionHash, composer, sectionHash, setSectionHash)
            }
            val setModifier = K0.i_2.c
            Z.b_2.w(composer, setModifier, sectionMaterialized)
            val horizontal = 16f
            val headerArea: q_2 = androidx.compose.foundation.layout.a_2.l(base, horizontal, 0.0f, 2)
            val programs = section.programs
            val moreText: String?
            if (!programs.isEmpty() && type != SectionType.HERO) {
                composer.V(585610298)
                moreText = android.support.v4.media.session.a_2.H(R.string.explore_more, composer)
                composer.p(false)
            } else {
                composer.V(974091688)
                composer.p(false)
                moreText = null
            }
            // 256 means the fragment slot carries its high flag.
            val fragmentChanged = dirty and 0x380
            val invalid = (fragmentChanged == 256) or composer.h(section)
            var onMore = composer.J()
            val empty: V_2 = Z.l.a
            if (invalid || onMore === empty) {
                onMore = SectionMoreAction(0, fragment, section)
                composer.g0(onMore)
            }
            val onMoreClick = onMore as cb.a_2
            ExploreWidgets.SectionHeader(section.title, headerArea, moreText, onMoreClick, null, composer, 48, 16)
            val subtitle = section.subtitle
            if (subtitle == null) {
                composer.V(974240023)
                composer.p(false)
            } else {
                composer.V(974240024)
                val subtitleSize = V4.d_2.r(14)
                val subtitleLineHeight = V4.d_2.r(19)
                val subtitleColor = AppColors.current().secondaryText
                B1.b(
                    subtitle, androidx.compose.foundation.layout.a_2.n(base, horizontal, 2f, horizontal, 0.0f, 8),
                    subtitleColor, subtitleSize, null, null, 0L, null, null, subtitleLineHeight, 2, false, 2, 0,
                    null, composer, 3072, 3126, 119792
                )
                composer.p(false)
            }
            val gap = 12f
            F.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(base, gap))
            // Branches follow SectionType declaration order: 0 hero card, 1 group grid, 2
            // horizontal row, 3 vertical list. Reordering the constants changes each section's
            // layout, and any constant past 3 throws D8.l().
            val ordinal = type.ordinal
            val groups = section.groups
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            composer.V(585634544)
                            composer.p(false)
                            throw D8.l()
                        }
                        // Vertical list of program rows.
                        composer.V(585661058)
                        val listArea: q_2 = androidx.compose.foundation.layout.a_2.l(base, horizontal, 0.0f, 2)
                        val listPolicy: x_2 = v_2.a(F.g_2(10f), start, composer, 6)
                        val listHash = composer.S.hashCode()
                        val listLocalMap: l0_2 = composer.l()
                        val listMaterialized: q_2 = l0.a_2.c(composer, listArea)
                        composer.Z()
                        if (mint.woman.female.workout.R) {
                            composer.k(nodeConstructor)
                        } else {
                            composer.j0()
                        }
                        Z.b_2.w(composer, setMeasurePolicy, listPolicy)
                        Z.b_2.w(composer, setLocalMap, listLocalMap)
                        if (mint.woman.female.workout.R || composer.J() != listHash) {
                            v9.d_2.j(listHash, composer, listHash, setSectionHash)
                        }
                        Z.b_2.w(composer, setModifier, listMaterialized)
                        composer.V(1391876371)
                        for (entry in programs) {
                            val program = entry as ProgramObject
                            val programInvalid = (fragmentChanged == 256) or composer.h(program)
                            var onProgram = composer.J()
                            if (programInvalid || onProgram === empty) {
                                onProgram = OpenProgramAction(fragment, program, 0)
                                composer.g0(onProgram)
                            }
                            // isPremium is the second parameter in both functions, so its slot
                            // bits pass unchanged.
                            f(program, isPremium, onProgram as cb.a_2, composer, dirty and 0x70)
                        }
                        composer.p(false)
                        composer.p(true)
                        composer.p(false)
                    } else {
                        // Horizontally scrolling row.
                        composer.V(585645672)
                        val contentPadding: M_2 = androidx.compose.foundation.layout.a_2.a(horizontal, 0.0f, 2)
                        val spacing = F.g_2(gap)
                        // The row content also depends on isPremium, so that slot (32) is part of
                        // the check.
                        val rowInvalid = (fragmentChanged == 256) or (composer.h(section) or ((dirty and 0x70) == 32))
                        var rowContent = composer.J()
                        if (rowInvalid || rowContent === empty) {
                            rowContent = SectionRowContent(0, section, fragment, isPremium)
                            composer.g0(rowContent)
                        }
                        p_2.c(
                            null, null, contentPadding, spacing, null, null, false, rowContent as cb.c_2, composer,
                            24960, 235
                        )
                        composer.p(false)
                    }
                } else {
                    composer.V(585642334)
                    // The fragment slot shifted by 3 lands in b's second slot, so 256 becomes 32.
                    b(groups, fragment, composer, dirty shr 3 and 0x70)
                    composer.p(false)
                }
            } else {
                // Hero card for the first group, if any.
                composer.V(974868146)
                val hero = Qa.m_2.d0(groups) as ProgramGroup?
                if (hero == null) {
                    composer.V(974868145)
                } else {
                    composer.V(974868146)
                    e(
                        hero, fragment, androidx.compose.foundation.layout.a_2.l(base, horizontal, 0.0f, 2), composer,
                        dirty shr 3 and 0x70 or 0x180
                    )
                }
                composer.p(false)
                composer.p(false)
            }
            composer.p(true)
            composer.p(false)
        }
        composer.p(false)
        composer.p(true)
    } else {
        composer.P()
    }
    val scope: q0_2? = composer.r()
    if (scope != null) {
        scope.d = ExploreScreenRestart(sections, isPremium, fragment, changed, 0)
    }
}

// Large hero card with a "hot" badge, group name and up to three level chips.
fun e(group: ProgramGroup, fragment: ExploreFragment, modifier: q_2, composer: r_2, changed: Int) {
    composer.X(-1257432200)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.h(group)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) composer.f(fragment) else composer.h(fragment)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
        // Needs at least one program, and the first one supplies the images.
        val program = group.programObjectList.get(0) as ProgramObject
        val shaped: q_2 = y_2.m(
            y_2.l(
                androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 210f
                ), L.e_2.b(26f)
            )
        )
        val fragmentBits = dirty and 0x70
        val invalid = (fragmentBits == 32 || (dirty and 0x40) != 0 && composer.h(fragment)) or composer.h(group)
        var onClick = composer.J()
        val empty: V_2 = Z.l.a
        if (invalid || onClick === empty) {
            onClick = OpenGroupAction(fragment, group, 0)
            composer.g0(onClick)
        }
        val card: q_2 = androidx.compose.foundation.a_2.e(7, onClick as cb.a_2, null, shaped, false)
        val boxPolicy: I_2 = F.q_2.e(l0.b_2.a, false)
        val hash = composer.S.hashCode()
        val localMap: l0_2 = composer.l()
        val materialized: q_2 = l0.a_2.c(composer, card)
        val constructor = K0.i_2.b
        composer.Z()
        if (mint.woman.female.workout.R) {
            composer.k(constructor)
        } else {
            composer.j0()
        }
        val setMeasurePolicy = K0.i_2.e
        Z.b_2.w(composer, setMeasurePolicy, boxPolicy)
        val setLocalMap = K0.i_2.d
        Z.b_2.w(composer, setLocalMap, localMap)
        val setHash = K0.i_2.f
        if (mint.woman.female.workout.R || composer.J() != hash) {
            v9.d_2.j(hash, composer, hash, setHash)
        }
        val setModifier = K0.i_2.c
        Z.b_2.w(composer, setModifier, materialized)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val imageUrl = ExploreWidgets.backgroundUrl(program)
        val base = l0.n_2.a
        val fill: FillElement = androidx.compose.foundation.layout.c_2.c
        ExploreWidgets.NetworkImage(imageUrl, fill, null, ExploreWidgets.placeholder(program), composer, 48, 4)
        ExploreWidgets.NetworkImage(
            ExploreWidgets.foregroundUrl(program),
            boxScope.a(
                androidx.compose.foundation.layout.c_2.p(
                    androidx.compose.foundation.layout.c_2.c(base, 1.0f),
                    190f
                ), l0.b_2.E
            ), ImageView.ScaleType.FIT_END, null, composer, 384, 8
        )
        // Stops are 60% black at 0, 10% black at 0.65 and transparent at 1.
        val stops = arrayOfNulls<Pa.j_2>(3)
        val firstStop: Float = 0.0f
        val black = s0.v_2.b
        val firstShade = s0.v_2.c(black, 0.6f)
        val firstColor = s0.v_2(firstShade)
        stops[0] = Pa.j_2(firstStop, firstColor)
        val middleStop: Float = 0.65f
        val middleShade = s0.v_2.c(black, 0.1f)
        val middleColor = s0.v_2(middleShade)
        stops[1] = Pa.j_2(middleStop, middleColor)
        val lastStop: Float = 1.0f
        val transparent = s0.v_2.f
        val lastColor = s0.v_2(transparent)
        stops[2] = Pa.j_2(lastStop, lastColor)
        F.q_2.a(androidx.compose.foundation.a_2.a(fill, L_2.c(stops), null, 6), composer, 6)
        // Uppercased with Locale.ROOT, just as the label in c is lowercased.
        val hotLabel = android.support.v4.media.session.a_2.H(R.string.explore_tag_hot, composer).uppercase(Locale.ROOT)
        val badgeText = "\ud83d\udd25 " + hotLabel
        val badgeSize = V4.d_2.r(12)
        val bold: t_2 = t_2.E
        val white = s0.v_2.c
        val badgeInset: q_2 = androidx.compose.foundation.layout.a_2.j(base, 14f)
        val badgeRadius = 10f
        val badgeBackground: q_2 = androidx.compose.foundation.a_2.b(
            y_2.l(badgeInset, L.e_2.b(badgeRadius)), AppColors.current().accent, N_2.a
        )
        // badgeVertical is also the chips' vertical padding below.
        val badgeVertical = 4f
        B1.b(
            badgeText, androidx.compose.foundation.layout.a_2.k(badgeBackground, badgeRadius, badgeVertical), white,
            badgeSize, null, bold, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131024
        )
        // The info column takes 0.68 of the card width after a 16f inset.
        val infoArea: q_2 = androidx.compose.foundation.layout.c_2.d(
            androidx.compose.foundation.layout.a_2.j(
                boxScope.a(base, l0.b_2.C), 16f
            ), 0.68f
        )
        val columnPolicy: x_2 = v_2.a(F.j_2.c, l0.b_2.I, composer, 0)
        val infoHash = composer.S.hashCode()
        val infoLocalMap: l0_2 = composer.l()
        val infoMaterialized: q_2 = l0.a_2.c(composer, infoArea)
        composer.Z()
        if (mint.woman.female.workout.R) {
            composer.k(constructor)
        } else {
            composer.j0()
        }
        Z.b_2.w(composer, setMeasurePolicy, columnPolicy)
        Z.b_2.w(composer, setLocalMap, infoLocalMap)
        if (mint.woman.female.workout.R || composer.J() != infoHash) {
            v9.d_2.j(infoHash, composer, infoHash, setHash)
        }
        Z.b_2.w(composer, setModifier, infoMaterialized)
        val name = group.name
        B1.b(
            name, null, white, V4.d_2.r(24), null, bold, 0L, null, null, V4.d_2.r(27), 2, false, 2, 0, null,
            composer, 200064, 3126, 119762
        )
        // The gap reuses badgeRadius, so changing the badge radius also changes this spacing.
        F.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(base, badgeRadius))
        val rowPolicy: T = Q_2.a(F.g_2(6f), l0.b_2.F, composer, 6)
        val rowHash = composer.S.hashCode()
        val rowLocalMap: l0_2 = composer.l()
        val rowMaterialized: q_2 = l0.a_2.c(composer, base)
        composer.Z()
        if (mint.woman.female.workout.R) {
            composer.k(constructor)
        } else {
            composer.j0()
        }
        Z.b_2.w(composer, setMeasurePolicy, rowPolicy)
        Z.b_2.w(composer, setLocalMap, rowLocalMap)
        if (mint.woman.female.workout.R || composer.J() != rowHash) {
            v9.d_2.j(rowHash, composer, rowHash, setHash)
        }
        Z.b_2.w(composer, setModifier, rowMaterialized)
        composer.V(734131753)
        val programs = group.programObjectList
        // At most three chips are shown, and each opens its own program.
        for (entry in Qa.m_2.q0(programs, 3) as List<*>) {
            val item = entry as ProgramObject
            val levelText = android.support.v4.media.session.a_2.H(t(item.getLevel()), composer)
            val levelSize = V4.d_2.r(12)
            val levelWeight: t_2 = t_2.E
            val chipColor = s0.v_2.c
            val chipRadius = 12f
            val chip: q_2 = A3.I_2.g(
                y_2.l(base, L.e_2.b(chipRadius)), 1f, s0.v_2.c(chipColor, 0.7f),
                L.e_2.b(chipRadius)
            )
            val fragmentInvalid = fragmentBits == 32 || (dirty and 0x40) != 0 && composer.h(fragment)
            val chipInvalid = composer.h(item) or fragmentInvalid
            var onChip = composer.J()
            if (chipInvalid || onChip === empty) {
                // OpenProgramAction takes 1 here and 0 in the list of d.
                onChip = OpenProgramAction(fragment, item, 1)
                composer.g0(onChip)
            }
            B1.b(
                levelText,
                androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.e(7, onChip as cb.a_2, null, chip, false), 9f, badgeVertical
                ),
                chipColor, levelSize, null, levelWeight, 0L, null, null, 0L, 0, false, 1, 0, null, composer,
                200064, 3072, 122832
            )
        }
        composer.p(false)
        composer.p(true)
        composer.p(true)
        composer.p(true)
    } else {
        composer.P()
    }
    val scope: q0_2? = composer.r()
    if (scope != null) {
        scope.d = HeroCardRestart(changed, 0, group, fragment, modifier)
    }
}

// Full-width clickable program row.
fun f(program: ProgramObject, isPremium: Boolean, onClick: cb.a_2, composer: r_2, changed: Int) {
    composer.X(-2017787837)
    val dirty = changed or (if (composer.h(program)) 4 else 2) or (if (composer.g(isPremium)) 32 else 16) or
        (if (composer.h(onClick)) 256 else 128)
    if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
        ExploreWidgets.ClickableCard(
            androidx.compose.foundation.layout.c_2.d(l0.n_2.a, 1.0f), onClick, 10,
            h0.i_2.d(191672351, ProgramRowContent(program, isPremium), composer), composer,
            dirty shr 3 and 0x70 or 0xd86, 0
        )
    } else {
        composer.P()
    }
    val scope: q0_2? = composer.r()
    if (scope != null) {
        scope.d = ProgramItemRestart(changed, 0, onClick, program, isPremium)
    }
}

// Crown badge for premium-only programs when the user is not premium.
fun g(program: ProgramObject, isPremium: Boolean, modifier: q_2, composer: r_2, changed: Int) {
    composer.X(-1380402146)
    var dirty = (if (composer.h(program)) 4 else 2) or changed or (if (composer.g(isPremium)) 32 else 16)
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    // The program and isPremium slots are always filled here. The modifier slot is filled only
    // when the caller left 0x180 clear.
    if (composer.M(dirty and 1, (dirty and 0x93) != 146)) {
        // The crown shows only for a flag of exactly 1 with a non-premium user; any other flag
        // value shows nothing.
        if (program.getPremiumFlag() == 1 && !isPremium) {
            composer.V(751671370)
            val crownSize = V4.d_2.r(13)
            B1.b(
                "\ud83d\udc51",
                androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.b(
                        y_2.l(
                            androidx.compose.foundation.layout.a_2.j(modifier, 8f), L.e_2.a
                        ), s0.v_2.c(s0.v_2.c, 0.9f), N_2.a
                    ), 6f, 3f
                ), 0L, crownSize, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, composer, 3078, 0, 131060
            )
        } else {
            composer.V(735629924)
        }
        composer.p(false)
    } else {
        composer.P()
    }
    val scope: q0_2? = composer.r()
    if (scope != null) {
        scope.d = PremiumBadgeRestart(program, isPremium, modifier, changed)
    }
}

// Screen title and search bar.
fun h(fragment: ExploreFragment, composer: r_2, changed: Int) {
    composer.X(-1363168219)
    val dirty: Int
    if ((changed and 6) == 0) {
        dirty = changed or (if (if ((changed and 8) == 0) composer.f(fragment) else composer.h(fragment)) 4 else 2)
    } else {
        dirty = changed
    }
    // A single slot, so 3 is compared against 2.
    if (composer.M(dirty and 1, (dirty and 3) != 2)) {
        val base = l0.n_2.a
        val columnPolicy: x_2 = v_2.a(F.j_2.c, l0.b_2.I, composer, 0)
        val hash = composer.S.hashCode()
        val localMap: l0_2 = composer.l()
        val materialized: q_2 = l0.a_2.c(composer, base)
        val constructor = K0.i_2.b
        composer.Z()
        if (mint.woman.female.workout.R) {
            composer.k(constructor)
        } else {
            composer.j0()
        }
        val setMeasurePolicy = K0.i_2.e
        Z.b_2.w(composer, setMeasurePolicy, columnPolicy)
        val setLocalMap = K0.i_2.d
        Z.b_2.w(composer, setLocalMap, localMap)
        val setHash = K0.i_2.f
        if (mint.woman.female.workout.R || composer.J() != hash) {
            v9.d_2.j(hash, composer, hash, setHash)
        }
        val setModifier = K0.i_2.c
        Z.b_2.w(composer, setModifier, materialized)
        ExploreWidgets.ScreenTitle(
            android.support.v4.media.session.a_2.H(R.string.training, composer), null, 0.0f, null, composer,
            0, 14
        )
        val searchBar: q_2 = androidx.compose.foundation.a_2.b(
            y_2.l(
                androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.a_2.l(base, 16f, 0.0f, 2), 1.0f
                    ), 50f
                ), L.e_2.b(25f)
            ), AppColors.current().searchBackground, N_2.a
        )
        // 1 when the fragment slot holds 4, or when bit 8 is set and h(fragment) holds.
        val invalid = if ((dirty and 0xe) != 4 && ((dirty and 8) == 0 || !composer.h(fragment))) 0 else 1
        var onSearch = composer.J()
        if (invalid != 0 || onSearch === Z.l.a) {
            // Stored after creation, so later passes reuse the same reference unless invalid is
            // set.
            val reference = SearchClickReference(0, fragment, ExploreFragment::class.java, "onSearch", "onSearch()V", 0, 1)
            composer.g0(reference)
            onSearch = reference
        }
        val clickable: q_2 = androidx.compose.foundation.layout.a_2.l(
            androidx.compose.foundation.a_2.e(7, (onSearch as ib.e_2) as cb.a_2, null, searchBar, false), 18f, 0.0f, 2
        )
        val centerVertically: l0.h_2 = l0.b_2.G
        val rowPolicy: T = Q_2.a(F.j_2.a, centerVertically, composer, 48)
        val rowHash = composer.S.hashCode()
        val rowLocalMap: l0_2 = composer.l()
        val rowMaterialized: q_2 = l0.a_2.c(composer, clickable)
        composer.Z()
        if (mint.woman.female.workout.R) {
            composer.k(constructor)
        } else {
            composer.j0()
        }
        Z.b_2.w(composer, setMeasurePolicy, rowPolicy)
        Z.b_2.w(composer, setLocalMap, rowLocalMap)
        if (mint.woman.female.workout.R || composer.J() != rowHash) {
            v9.d_2.j(rowHash, composer, rowHash, setHash)
        }
        Z.b_2.w(composer, setModifier, rowMaterialized)
        B1.b(
            "\ud83d\udd0d", null, 0L, V4.d_2.r(18), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
            3078, 0, 131062
        )
        F.c_2.b(composer, androidx.compose.foundation.layout.c_2.p(base, 10f))
        val hint = android.support.v4.media.session.a_2.H(R.string.abc_search_hint, composer)
        val hintSize = V4.d_2.r(16)
        B1.b(
            hint, null, AppColors.current().hintText, hintSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            composer, 3072, 0, 131058
        )
        composer.p(true)
        composer.p(true)
    } else {
        composer.P()
    }
    val scope: q0_2? = composer.r()
    if (scope != null) {
        scope.d = HeaderRestart(fragment, changed, 1)
    }
}

// True when the attached node's bounds contain the given position.
fun i(node: o0.d_2, position: Long): Boolean {
    if ((node as l0.p_2).a.I) {
        val coordinator = K0.f_2.t(node).S_2.d as u_2
        if (coordinator.f0.I) {
            // Size holds the width in its high 32 bits and the height in its low 32 bits, and both
            // edges count as inside. Width 100 and height 50 at origin (10, 20) accept x from 10
            // to 110 and y from 20 to 70.
            val size = coordinator.c
            val origin = coordinator.M(0L)
            val left = r0.c_2.d(origin)
            val top = r0.c_2.e(origin)
            val bottom = (size and 0xffffffffL).toInt() + top
            val x = r0.c_2.d(position)
            if (left <= x && x <= (size shr 32).toInt() + left) {
                val y = r0.c_2.e(position)
                if (top <= y && y <= bottom) {
                    return true
                }
            }
        }
    }
    return false
}

// Runs the tasks, then every collected clean-up; failures are combined and rethrown.
suspend fun j(tasks: List<*>, runner: Y1.x_2) {
    // The tasks fill this list while runner.a runs. Clean-ups start only after it returns, and run
    // in the order they were added.
    val cleanUps = ArrayList<suspend () -> Any?>()
    runner.a(Y1.g_2(tasks, cleanUps, null))
    var failure: Throwable? = null
    for (cleanUp in cleanUps) {
        // Every clean-up runs even when an earlier one threw.
        try {
            cleanUp()
        } catch (e: Throwable) {
            // The first failure is kept and each later one is handed to d_2.b with it, so the
            // thrown error is always the earliest.
            val first = failure
            if (first == null) {
                failure = e
            } else {
                d_2.b(first, e)
            }
        }
    }
    if (failure != null) {
        throw failure
    }
}

fun k(count: Int, values: Array<Any?>) {
    // Only the first count entries are checked, and the first null is reported by index, as in "at
    // index 2". A count of 0 checks nothing. A count above values.size throws
    // ArrayIndexOutOfBoundsException instead.
    for (index in 0 until count) {
        if (values[index] == null) {
            throw NullPointerException(StringBuilder(20).append("at index ").append(index).toString())
        }
    }
}

fun l(drawable: Drawable, config: Bitmap.Config?, size: Y3.g_2, scale: Y3.f_2, allowAnySize: Boolean): Bitmap {
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // The original bitmap is reusable only in the exact config that would be created below,
        // where null and HARDWARE both mean ARGB_8888.
        if (bitmap.config
            == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)
        ) {
            // With allowAnySize, a bitmap in the matching config is returned as is, whatever its
            // size.
            if (allowAnySize) {
                return bitmap
            }
            val width = bitmap.width
            val height = bitmap.height
            val original = Y3.g_2.c
            // Otherwise it is returned only when the multiplier is exactly 1.0. A size equal to
            // Y3.g_2.c makes the bitmap's own dimensions the target.
            if (c5.f_2.e(
                    width, height, if (size == original) bitmap.width else a4.e_2.d(size.a, scale),
                    if (size == original) bitmap.height else a4.e_2.d(size.b, scale), scale
                ) == 1.0
            ) {
                return bitmap
            }
        }
    }
    val mutated = drawable.mutate()
    val defaultConfig = a4.e_2.a
    val isBitmapDrawable = mutated is BitmapDrawable
    val widthDrawable: BitmapDrawable? = if (isBitmapDrawable) mutated as BitmapDrawable else null
    val widthBitmap = widthDrawable?.bitmap
    var width = if (widthBitmap != null) widthBitmap.width else mutated.intrinsicWidth
    // Drawables with no intrinsic size report zero or a negative value such as -1. These fall back
    // to 512 per side, giving a 512 by 512 source before scaling.
    var height = 512
    if (width <= 0) {
        width = 512
    }
    val heightDrawable: BitmapDrawable? = if (isBitmapDrawable) mutated as BitmapDrawable else null
    val heightBitmap = heightDrawable?.bitmap
    val intrinsicHeight = if (heightBitmap != null) heightBitmap.height else mutated.intrinsicHeight
    if (intrinsicHeight > 0) {
        height = intrinsicHeight
    }
    val original = Y3.g_2.c
    val multiplier = c5.f_2.e(
        width, height, if (size == original) width else a4.e_2.d(size.a, scale),
        if (size == original) height else a4.e_2.d(size.b, scale), scale
    )
    // Width 200 and height 100 with a multiplier of 0.5 give about 100 by 50.
    val scaledWidth = eb.a_2.R(width * multiplier)
    val scaledHeight = eb.a_2.R(multiplier * height)
    // A HARDWARE bitmap cannot be drawn into, so that config and null both become ARGB_8888.
    val result = Bitmap.createBitmap(
        scaledWidth, scaledHeight,
        if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
    )
    val bounds: Rect = mutated.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    // Bounds are stretched to the new bitmap only for drawing, then put back so the drawable keeps
    // its own layout.
    mutated.setBounds(0, 0, scaledWidth, scaledHeight)
    mutated.draw(Canvas(result))
    mutated.setBounds(left, top, right, bottom)
    return result
}

fun m(argument: Any?, tag: String, format: String) {
    val fullTag = "TRuntime." + tag
    // 3 is Log.DEBUG, and the message is formatted only when that level is enabled for the
    // prefixed tag.
    if (Log.isLoggable(fullTag, 3)) {
        Log.d(fullTag, String.format(format, argument))
    }
}

fun n(error: Exception?, tag: String, message: String?) {
    val fullTag = "TRuntime." + tag
    // 6 is Log.ERROR.
    if (Log.isLoggable(fullTag, 6)) {
        Log.e(fullTag, message, error)
    }
}

fun o(): y0.f_2 {
    // Built on the first call and kept in b; later calls return that same instance.
    val cached = b
    if (cached != null) {
        return cached
    }
    val builder = y0.e_2("Rounded.AccessibilityNew", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fillType = G_2.a
    val fill = s0.V_2(s0.v_2.b)
    val path = L4.b_2(2)
    path.i(20.75f, 6.99f)
    path.d(-0.14f, -0.55f, -0.69f, -0.87f, -1.24f, -0.75f)
    path.d(-2.38f, 0.53f, -5.03f, 0.76f, -7.51f, 0.76f)
    path.k(-5.13f, -0.23f, -7.51f, -0.76f)
    path.d(-0.55f, -0.12f, -1.1f, 0.2f, -1.24f, 0.75f)
    path.d(-0.14f, 0.56f, 0.2f, 1.13f, 0.75f, 1.26f)
    path.d(1.61f, 0.36f, 3.35f, 0.61f, 5.0f, 0.75f)
    path.m(12.0f)
    path.d(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
    path.k(1.0f, -0.45f, 1.0f, -1.0f)
    path.m(-5.0f)
    path.f(2.0f)
    path.m(5.0f)
    path.d(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
    path.k(1.0f, -0.45f, 1.0f, -1.0f)
    path.l(9.0f)
    path.d(1.65f, -0.14f, 3.39f, -0.39f, 4.99f, -0.75f)
    path.d(0.56f, -0.13f, 0.9f, -0.7f, 0.76f, -1.26f)
    path.a()
    path.i(12.0f, 6.0f)
    path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
    path.k(-0.9f, -2.0f, -2.0f, -2.0f)
    path.k(-2.0f, 0.9f, -2.0f, 2.0f)
    path.k(0.9f, 2.0f, 2.0f, 2.0f)
    path.a()
    y0.e_2.a(builder, path.a, fill)
    val icon = builder.b()
    b = icon
    return icon
}

fun p(): y0.f_2 {
    // Built on the first call and kept in c; later calls return that same instance.
    val cached = c
    if (cached != null) {
        return cached
    }
    val builder = y0.e_2("Rounded.MusicNote", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
    val fillType = G_2.a
    val fill = s0.V_2(s0.v_2.b)
    val path = L4.b_2(2)
    path.i(12.0f, 5.0f)
    path.m(8.55f)
    path.d(-0.94f, -0.54f, -2.1f, -0.75f, -3.33f, -0.32f)
    path.d(-1.34f, 0.48f, -2.37f, 1.67f, -2.61f, 3.07f)
    path.d(-0.46f, 2.74f, 1.86f, 5.08f, 4.59f, 4.65f)
    path.d(1.96f, -0.31f, 3.35f, -2.11f, 3.35f, -4.1f)
    path.l(7.0f)
    path.f(2.0f)
    path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
    path.k(-0.9f, -2.0f, -2.0f, -2.0f)
    path.f(-2.0f)
    path.d(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
    path.a()
    y0.e_2.a(builder, path.a, fill)
    val icon = builder.b()
    c = icon
    return icon
}

fun q(view: View): V1.a_2 {
    var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as V1.a_2?
    if (holder == null) {
        holder = V1.a_2()
        view.setTag(R.id.pooling_container_listener_holder_tag, holder)
    }
    return holder
}

fun r(view: AppCompatTextView): E1.c_2 {
    val sdk = Build.VERSION.SDK_INT
    // API 28 and up take the params straight from the view; below that, they are rebuilt from its
    // settings.
    if (sdk >= 28) {
        return E1.c_2(C1.h_2.n(view))
    }
    // A copy, so later changes to the view's paint don't alter these params.
    val paint = TextPaint(view.paint)
    var heuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
    val breakStrategy = view.breakStrategy
    val hyphenationFrequency = view.hyphenationFrequency
    // Password fields are always laid out left to right.
    if (view.transformationMethod is PasswordTransformationMethod) {
        heuristic = TextDirectionHeuristics.LTR
    } else {
        var rtlLayout = 1
        if (sdk >= 28 && (view.inputType and 0xf) == 3) {
            val directionality = Character.getDirectionality(
                C1.h_2.c(DecimalFormatSymbols.getInstance(view.textLocale))[0]
                    .codePointAt(0)
            )
            heuristic = if (directionality != 1.toByte() && directionality != 2.toByte()) TextDirectionHeuristics.LTR
            else TextDirectionHeuristics.RTL
        } else {
            // Layout direction 1 is RTL, and it only matters for the default case.
            if (view.layoutDirection != 1) {
                rtlLayout = 0
            }
            // The values follow View.TEXT_DIRECTION_*. 6 keeps FIRSTSTRONG_LTR, and 0 and 1 go by
            // the first strong character, falling back to RTL in an RTL layout.
            when (view.textDirection) {
                2 -> heuristic = TextDirectionHeuristics.ANYRTL_LTR
                3 -> heuristic = TextDirectionHeuristics.LTR
                4 -> heuristic = TextDirectionHeuristics.RTL
                5 -> heuristic = TextDirectionHeuristics.LOCALE
                6 -> {
                }
                7 -> heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                else -> if (rtlLayout != 0) {
                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                }
            }
        }
    }
    return E1.c_2(paint, heuristic, breakStrategy, hyphenationFrequency)
}

fun s(text: EditText): Boolean {
    // Any non-zero input type counts; 0 is InputType.TYPE_NULL.
    return text.inputType != 0
}

// String resource for a program level.
fun t(level: Int): Int = when (level) {
    // Levels 1 to 3 have their own strings; 0, negatives and anything above 3 fall back to
    // any_level.
    1 -> R.string.beginner
    2 -> R.string.intermediate
    3 -> R.string.advanced
    else -> R.string.any_level
}

fun u(view: TextView, distance: Int) {
    J3.f_2.l(distance)
    // API 28 and up set the distance directly on the view.
    if (Build.VERSION.SDK_INT >= 28) {
        C1.h_2.q(view, distance)
        return
    }
    val fontMetricsInt: Paint.FontMetricsInt = view.paint.fontMetricsInt
    val top: Int
    // With font padding the line box starts at top, otherwise at ascent.
    if (view.includeFontPadding) {
        top = fontMetricsInt.top
    } else {
        top = fontMetricsInt.ascent
    }
    // Padding only grows. top is negative, so with top -20 a distance of 30 sets the top padding
    // to 10, while 20 or less leaves it unchanged.
    if (distance > Math.abs(top)) {
        view.setPadding(view.paddingLeft, distance + top, view.paddingRight, view.paddingBottom)
    }
}

fun v(view: TextView, distance: Int) {
    J3.f_2.l(distance)
    val fontMetricsInt: Paint.FontMetricsInt = view.paint.fontMetricsInt
    val bottom: Int
    if (view.includeFontPadding) {
        bottom = fontMetricsInt.bottom
    } else {
        bottom = fontMetricsInt.descent
    }
    // bottom is positive. With bottom 6 a distance of 10 gives a bottom padding of 4, while 6 or
    // less leaves it unchanged.
    if (distance > Math.abs(bottom)) {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, distance - bottom)
    }
}

fun w(view: TextView, lineHeight: Int) {
    J3.f_2.l(lineHeight)
    val fontHeight = view.paint.getFontMetricsInt(null)
    // The extra spacing is the difference, with multiplier 1. A line height of 24 over a font
    // height of 19 adds 5, and a smaller line height gives a negative extra.
    if (lineHeight != fontHeight) {
        view.setLineSpacing((lineHeight - fontHeight).toFloat(), 1.0f)
    }
}

fun x(context: Context, parameters: u5.c_2, view: TextView) {
    val termsMissing = TextUtils.isEmpty(parameters.f)
    val policyMissing = TextUtils.isEmpty(parameters.C)
    // The footer resource is used only when both f and C are non-empty; otherwise -1 is passed.
    J3.c_2.b0(context, parameters, -1, if (!termsMissing && !policyMissing) R.string.fui_tos_and_pp_footer else -1, view)
}

// Starts the block in the caller's frame and returns its result, or the suspended marker.
fun y(coroutine: sb.r_2, receiver: sb.r_2, block: cb.e_2): Any? {
    var result: Any?
    try {
        // Va.a_2 blocks are invoked directly; any other block goes through ac.b_2.F.
        if (block !is Va.a_2) {
            result = ac.b_2.F(block, receiver, coroutine)
        } else {
            result = block.invoke(receiver, coroutine)
        }
    } catch (e: Throwable) {
        // A throw from the block is wrapped as mb.v_2, so it passes through coroutine.L like a
        // normal result.
        result = mb.v_2(false, e)
    }
    var outcome: Any? = Ua.a_2.COROUTINE_SUSPENDED
    // A suspended block returns the marker without touching the coroutine state.
    if (result !== outcome) {
        val state = coroutine.L(result)
        // When L answers mb.G_2.e, the suspended marker is returned as well. An mb.v_2 state
        // rethrows its throwable, and any other state is unwrapped by D.
        if (state !== mb.G_2.e) {
            if (state is mb.v_2) {
                throw state.a
            }
            outcome = mb.G_2.D(state)
        }
    }
    return outcome
}

fun z(callback: ActionMode.Callback?): ActionMode.Callback? {
    // Undoes A: a K1.h_2 yields its a, and anything else, including null, is returned as is.
    return if (callback is K1.h_2) callback.a else callback
}
