// Left out of the build from src/main/java/com/bumptech/glide/c_2.kt: library helpers merged into the file (the ads SDK's dynamite loading and lax strict mode, a Compose node hit test on LayoutNode internals, DataStore's migration clean-ups, the pooling-container tag holder, FirebaseUI's terms footer, kotlinx.coroutines' undispatched start); nothing in the app calls them, and their libraries aren't served or keep these members internal.
// The imports only these functions used (first-commit lines 5-7, 16, 47)
import A6.m_2
import A6.n_2
import A6.o_2
import K0.u_2
import com.google.android.gms.internal.ads.zzcbc
// B, C, D: the ads SDK's dynamite loading and lax strict mode (first-commit lines 96-138)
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
// i: a hit test on a Compose node's coordinator; j: DataStore's migration clean-ups (first-commit lines 1054-1104)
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
// q: the pooling container's listener holder (first-commit lines 1275-1282)
fun q(view: View): V1.a_2 {
    var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as V1.a_2?
    if (holder == null) {
        holder = V1.a_2()
        view.setTag(R.id.pooling_container_listener_holder_tag, holder)
    }
    return holder
}
// x: FirebaseUI's terms footer; y: kotlinx.coroutines' undispatched start (first-commit lines 1395-1431)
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
// The Explore screen's composables as the Compose compiler wrote them, on the obfuscated runtime's composer and node
// classes (r_2, V_2, y0.f_2 ...), which no served Compose exposes; the build holds them as @Composable source.
// (first-commit lines 5-23)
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
// (first-commit lines 46-58)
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
// (first-commit lines 67-74)
import model.ProgramGroup
import model.ProgramObject
import s0.L_2
import s0.N_2
import screen.GroupGridRestart
import screen.HeaderRestart
import screen.SearchClickReference
import y0.G_2
// (first-commit lines 141-185)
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
// (first-commit lines 187-196)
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
// (first-commit lines 198-237)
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
// (first-commit lines 239-253)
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
// (first-commit lines 255-285)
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
// (first-commit lines 290-328)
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
// (first-commit lines 330-366)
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
// (first-commit lines 372-380)
                c(group, weighted, onClick as cb.a_2, composer, 0)
            }
            composer.p(false)
            // A lone card in the last row keeps half the width.
            if (row.size == 1) {
                composer.V(862041316)
                F.c_2.b(composer, U.a(1.0f))
            } else {
                composer.V(942793337)
// (first-commit lines 385-392)
        composer.p(false)
        composer.p(true)
    } else {
        composer.P()
    }
    val scope: q0_2? = composer.r()
    if (scope != null) {
        scope.d = GroupGridRestart(groups, changed, 1, fragment)
// (first-commit lines 397-438)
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
// (first-commit lines 440-463)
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
// (first-commit lines 465-490)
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
// (first-commit lines 495-531)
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
// (first-commit lines 537-632)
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
// (first-commit lines 634-642)
                        Z.b_2.w(composer, setModifier, listMaterialized)
                        composer.V(1391876371)
                        for (entry in programs) {
                            val program = entry as ProgramObject
                            val programInvalid = (fragmentChanged == 256) or composer.h(program)
                            var onProgram = composer.J()
                            if (programInvalid || onProgram === empty) {
                                onProgram = OpenProgramAction(fragment, program, 0)
                                composer.g0(onProgram)
// (first-commit lines 648-662)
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
// (first-commit lines 664-668)
                        p_2.c(
                            null, null, contentPadding, spacing, null, null, false, rowContent as cb.c_2, composer,
                            24960, 235
                        )
                        composer.p(false)
// (first-commit lines 670-674)
                } else {
                    composer.V(585642334)
                    // The fragment slot shifted by 3 lands in b's second slot, so 256 becomes 32.
                    b(groups, fragment, composer, dirty shr 3 and 0x70)
                    composer.p(false)
// (first-commit lines 676-690)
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
// (first-commit lines 695-702)
        composer.p(false)
        composer.p(true)
    } else {
        composer.P()
    }
    val scope: q0_2? = composer.r()
    if (scope != null) {
        scope.d = ExploreScreenRestart(sections, isPremium, fragment, changed, 0)
// (first-commit lines 707-773)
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
// (first-commit lines 776-790)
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
// (first-commit lines 809-865)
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
// (first-commit lines 867-873)
            val fragmentInvalid = fragmentBits == 32 || (dirty and 0x40) != 0 && composer.h(fragment)
            val chipInvalid = composer.h(item) or fragmentInvalid
            var onChip = composer.J()
            if (chipInvalid || onChip === empty) {
                // OpenProgramAction takes 1 here and 0 in the list of d.
                onChip = OpenProgramAction(fragment, item, 1)
                composer.g0(onChip)
// (first-commit lines 875-882)
            B1.b(
                levelText,
                androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.e(7, onChip as cb.a_2, null, chip, false), 9f, badgeVertical
                ),
                chipColor, levelSize, null, levelWeight, 0L, null, null, 0L, 0, false, 1, 0, null, composer,
                200064, 3072, 122832
            )
// (first-commit lines 884-893)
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
// (first-commit lines 898-914)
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
// (first-commit lines 918-952)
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
// (first-commit lines 957-1007)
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
// (first-commit lines 1012-1029)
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
// (first-commit lines 1031-1050)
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
// (first-commit lines 1211-1241)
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
// (first-commit lines 1252-1270)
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
