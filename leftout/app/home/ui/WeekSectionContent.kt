// Left out of the build from src/main/java/app/home/ui/WeekSectionContent.kt: its two kinds as the Compose compiler wrote them (a plain Function3.invoke on the obfuscated runtime's composer and node names, Z.r_2, F.y_2, K0.i_2, B1 ..., calling ScreenComponents.ProgressBar and WeekDayCell, which exist nowhere); Kotlin can't call @Composable code from there. The build holds the same two kinds as @Composable source (Content(), which HomeComposables draws).
// The imports only this form used (first-commit lines 3-5, 10, 13)
import F.Q_2
import F.U
import W.B1
import kotlin.reflect.KFunction0
import s0.N_2
// The class's Function3 type and its invoke (first-commit lines 23-318)
) : Function3<F.y_2, Z.r_2, Int, Unit> {
    override fun invoke(scope: F.y_2, composer: Z.r_2, changed: Int): Unit {
        when (kind) {
            0 -> {
                // The guard reads bit 0, and bits 0 and 4, of changed. For changed = 16, (16 and
                // 0x11) = 16, so the second argument is false; 17 gives 17, so it is true. When
                // the guard fails, only composer.P() runs.
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    B1.b(
                        android.support.v4.media.session.a_2.H(R.string.txt_this_week, composer), null, 0L, V4.d_2.r(18),
                        null, Y0.t_2.E, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030
                    )
                    // An empty list leaves only the title. The 12f spacer comes before every
                    // exercise, so the first one is also spaced from the title.
                    for (exercise in state.exercises.value) {
                        val modifier = l0.n_2.a
                        val gap = 12f
                        F.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, gap))
                        val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        val corner = 14f
                        val rounded = B3.y_2.l(fullWidth, L.e_2.b(corner))
                        // A new HomeActionHandler is stored only when clickChanged is true or the
                        // slot still holds Z.l.a. Otherwise the clickable reuses the stored
                        // handler.
                        val clickChanged = composer.h(fragment) or composer.h(exercise)
                        var rememberedClick = composer.J()
                        if (clickChanged || rememberedClick == Z.l.a) {
                            rememberedClick = HomeActionHandler(fragment, exercise, 3)
                            composer.g0(rememberedClick)
                        }
                        // The cast throws ClassCastException if the stored value is not a () ->
                        // Unit, so anything stored through composer.g0 above must keep that type.
                        val clickable = androidx.compose.foundation.a_2.e(7, rememberedClick as () -> Unit, null, rounded, false)
                        val centerVertically = l0.b_2.G
                        val start = F.j_2.a

                        // Row node holding the image, the texts and the chevron of one exercise
                        val rowPolicy = Q_2.a(start, centerVertically, composer, 48)
                        // Every node block here follows one order. The hash and locals are read,
                        // composer.Z() opens the node, then the measure policy, locals, hash and
                        // modifier are set, and a later composer.p(true) closes it. Opens and
                        // closes must stay balanced.
                        val rowHash = composer.S.hashCode()
                        val rowLocals = composer.l()
                        val rowModifier = l0.a_2.c(composer, clickable)
                        val nodeFactory = K0.i_2.b
                        composer.Z()
                        if (mint.woman.female.workout.R) {
                            composer.k(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        val setMeasurePolicy = K0.i_2.e
                        Z.b_2.w(composer, setMeasurePolicy, rowPolicy)
                        val setLocals = K0.i_2.d
                        Z.b_2.w(composer, setLocals, rowLocals)
                        val setHash = K0.i_2.f
                        // setHash runs only when the value from composer.J() differs from the hash
                        // taken before the node was opened.
                        if (mint.woman.female.workout.R || composer.J() != rowHash) {
                            v9.d_2.j(rowHash, composer, rowHash, setHash)
                        }
                        val setModifier = K0.i_2.c
                        Z.b_2.w(composer, setModifier, rowModifier)

                        // Box node with the layered exercise images
                        val imageModifier = B3.y_2.l(androidx.compose.foundation.layout.c_2.l(modifier, 58f), L.e_2.b(corner))
                        val boxPolicy = F.q_2.e(l0.b_2.a, false)
                        val boxHash = composer.S.hashCode()
                        val boxLocals = composer.l()
                        val boxModifier = l0.a_2.c(composer, imageModifier)
                        composer.Z()
                        if (mint.woman.female.workout.R) {
                            composer.k(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        Z.b_2.w(composer, setMeasurePolicy, boxPolicy)
                        Z.b_2.w(composer, setLocals, boxLocals)
                        if (mint.woman.female.workout.R || composer.J() != boxHash) {
                            v9.d_2.j(boxHash, composer, boxHash, setHash)
                        }
                        Z.b_2.w(composer, setModifier, boxModifier)
                        // The cover is drawn first and the foreground second, so swapping the two
                        // calls changes which image lies on top.
                        val cover = ScreenComponents.coverImage(exercise)
                        val fillSize = androidx.compose.foundation.layout.c_2.c
                        ScreenComponents.NetImage(cover, fillSize, null, ScreenComponents.coverPlaceholder(exercise), composer, 48, 4)
                        ScreenComponents.NetImage(ScreenComponents.foregroundImage(exercise), fillSize, ImageView.ScaleType.FIT_CENTER, null, composer, 432, 8)
                        composer.p(true)
                        F.c_2.b(composer, androidx.compose.foundation.layout.c_2.p(modifier, gap))

                        // Column node with the exercise texts
                        val textModifier = U.a(1.0f)
                        val columnPolicy = F.v_2.a(F.j_2.c, l0.b_2.I, composer, 0)
                        val columnHash = composer.S.hashCode()
                        val columnLocals = composer.l()
                        val columnModifier = l0.a_2.c(composer, textModifier)
                        composer.Z()
                        if (mint.woman.female.workout.R) {
                            composer.k(nodeFactory)
                        } else {
                            composer.j0()
                        }
                        Z.b_2.w(composer, setMeasurePolicy, columnPolicy)
                        Z.b_2.w(composer, setLocals, columnLocals)
                        if (mint.woman.female.workout.R || composer.J() != columnHash) {
                            v9.d_2.j(columnHash, composer, columnHash, setHash)
                        }
                        Z.b_2.w(composer, setModifier, columnModifier)
                        val name = exercise.name
                        val nameSize = V4.d_2.r(16)
                        val bold = Y0.t_2.E
                        B1.b(name, null, 0L, nameSize, null, bold, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 199680, 3120, 120790)
                        val smallGap = 6f
                        F.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, smallGap))
                        // Only type 1 exercises with a positive total show a progress bar. Every
                        // other case, including type 1 with a total of 0, passes getTotal() to
                        // R.string.x_minutes. The total > 0 check also keeps the division below
                        // from dividing by zero.
                        if (exercise.getExerciseType() == 1 && exercise.getTotal() > 0) {
                            // Each branch opens a group with its own key and closes it with
                            // composer.p(false). The two keys must stay different.
                            composer.V(-1648995254)
                            val progress = state.exerciseProgress.value[exercise.getExerciseId()]
                            // An id missing from the map counts as 0. Example: progress 3 of a
                            // total of 4 gives 0.75.
                            val fraction = (progress ?: 0).toFloat() / exercise.getTotal()
                            val progressPolicy = Q_2.a(start, centerVertically, composer, 48)
                            val progressHash = composer.S.hashCode()
                            val progressLocals = composer.l()
                            val progressModifier = l0.a_2.c(composer, modifier)
                            composer.Z()
                            if (mint.woman.female.workout.R) {
                                composer.k(nodeFactory)
                            } else {
                                composer.j0()
                            }
                            Z.b_2.w(composer, setMeasurePolicy, progressPolicy)
                            Z.b_2.w(composer, setLocals, progressLocals)
                            if (mint.woman.female.workout.R || composer.J() != progressHash) {
                                v9.d_2.j(progressHash, composer, progressHash, setHash)
                            }
                            Z.b_2.w(composer, setModifier, progressModifier)
                            ScreenComponents.ProgressBar(fraction, U.a(1.0f), smallGap, 0L, null, composer, 384, 24)
                            F.c_2.b(composer, androidx.compose.foundation.layout.c_2.p(modifier, 8f))
                            // toInt() truncates, so 0.75 gives "75%" and 0.999 gives "99%".
                            val percent = "${(fraction * 100).toInt()}%"
                            val percentSize = V4.d_2.r(13)
                            B1.b(percent, null, ThemeColors.colors().primary, percentSize, null, bold, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                                199680, 0, 131026)
                            composer.p(true)
                            composer.p(false)
                        } else {
                            composer.V(-1648428295)
                            val minutes = android.support.v4.media.session.a_2.I(R.string.x_minutes,
                                arrayOf<Any?>(exercise.getTotal()), composer)
                            val minutesSize = V4.d_2.r(13)
                            B1.b(minutes, null, ThemeColors.colors().secondaryText, minutesSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                composer, 3072, 0, 131058)
                            composer.p(false)
                        }
                        composer.p(true)
                        val chevronSize = V4.d_2.r(26)
                        val chevronColor = ThemeColors.colors().hintText
                        B1.b("\u203a", androidx.compose.foundation.layout.a_2.n(modifier, 8f, 0.0f, 0.0f, 0.0f, 14), chevronColor, chevronSize,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3126, 0, 131056)
                        composer.p(true)
                    }
                } else {
                    composer.P()
                }
                return Unit
            }
            else -> {
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    val centerVertically = l0.b_2.G
                    val modifier = l0.n_2.a

                    // Header row with the title, the counter and the edit button
                    val headerPolicy = Q_2.a(F.j_2.a, centerVertically, composer, 48)
                    val headerHash = composer.S.hashCode()
                    val headerLocals = composer.l()
                    val headerModifier = l0.a_2.c(composer, modifier)
                    val nodeFactory = K0.i_2.b
                    composer.Z()
                    if (mint.woman.female.workout.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = K0.i_2.e
                    Z.b_2.w(composer, setMeasurePolicy, headerPolicy)
                    val setLocals = K0.i_2.d
                    Z.b_2.w(composer, setLocals, headerLocals)
                    val setHash = K0.i_2.f
                    if (mint.woman.female.workout.R || composer.J() != headerHash) {
                        v9.d_2.j(headerHash, composer, headerHash, setHash)
                    }
                    val setModifier = K0.i_2.c
                    Z.b_2.w(composer, setModifier, headerModifier)
                    // Locale.ROOT keeps the uppercasing independent of the device locale, for
                    // example the Turkish dotted i.
                    val uppercase = android.support.v4.media.session.a_2.H(R.string.txt_week_goal, composer)
                        .uppercase(Locale.ROOT)
                    val titleSize = V4.d_2.r(18)
                    val bold = Y0.t_2.E
                    B1.b(uppercase, U.a(1.0f), 0L, titleSize, null, bold, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0,
                        131028)
                    val done = state.weekDone.f()
                    val goal = state.brineRex
                    // Example: 3 done against a goal of 5 gives "3/5".
                    val counter = "$done/${goal.f()}"
                    val counterSize = V4.d_2.r(18)
                    B1.b(counter, null, ThemeColors.colors().primary, counterSize, null, bold, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680,
                        0, 131026)
                    F.c_2.b(composer, androidx.compose.foundation.layout.c_2.p(modifier, 10f))
                    val editBackground = androidx.compose.foundation.a_2.b(B3.y_2.l(androidx.compose.foundation.layout.c_2.l(modifier,
                        32f), L.e_2.a), ThemeColors.colors().accent, N_2.a)
                    val fragmentChanged = composer.h(fragment)
                    var editGoal = composer.J()
                    // The fragment::onEditGoal reference is stored again only when fragmentChanged
                    // is true or the slot still holds Z.l.a.
                    if (fragmentChanged || editGoal == Z.l.a) {
                        val reference = fragment::onEditGoal
                        composer.g0(reference)
                        editGoal = reference
                    }
                    // The cast to KFunction0<Unit> holds only as long as this slot stores nothing
                    // but the bound reference from above.
                    val editClickable = androidx.compose.foundation.a_2.e(7, editGoal as KFunction0<Unit>, null, editBackground, false)
                    val editPolicy = F.q_2.e(l0.b_2.e, false)
                    val editHash = composer.S.hashCode()
                    val editLocals = composer.l()
                    val editModifier = l0.a_2.c(composer, editClickable)
                    composer.Z()
                    if (mint.woman.female.workout.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    Z.b_2.w(composer, setMeasurePolicy, editPolicy)
                    Z.b_2.w(composer, setLocals, editLocals)
                    if (mint.woman.female.workout.R || composer.J() != editHash) {
                        v9.d_2.j(editHash, composer, editHash, setHash)
                    }
                    Z.b_2.w(composer, setModifier, editModifier)
                    val pencilSize = V4.d_2.r(16)
                    B1.b("\u270e", null, ThemeColors.colors().primary, pencilSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        3078, 0, 131058)
                    composer.p(true)
                    composer.p(true)
                    val sectionGap = 14f
                    F.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, sectionGap))

                    // Row with one cell per week day
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val daysPolicy = Q_2.a(F.j_2.f, l0.b_2.F, composer, 6)
                    val daysHash = composer.S.hashCode()
                    val daysLocals = composer.l()
                    val daysModifier = l0.a_2.c(composer, fullWidth)
                    composer.Z()
                    if (mint.woman.female.workout.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    Z.b_2.w(composer, setMeasurePolicy, daysPolicy)
                    Z.b_2.w(composer, setLocals, daysLocals)
                    if (mint.woman.female.workout.R || composer.J() != daysHash) {
                        v9.d_2.j(daysHash, composer, daysHash, setHash)
                    }
                    Z.b_2.w(composer, setModifier, daysModifier)
                    // This keyed group wraps the loop. composer.p(false) closes it before
                    // composer.p(true) closes the days row.
                    composer.V(-1752321420)
                    // One WeekDayCell is drawn per entry, in list order.
                    for (day in state.weekDays.value) {
                        WeekDayCell(day, composer, 0)
                    }
                    composer.p(false)
                    composer.p(true)
                    F.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, sectionGap))
                    // A goal of 0 or less gives 0f instead of dividing. Example: 3 done of 5 gives
                    // 0.6.
                    val target = if (goal.f() > 0) state.weekDone.f().toFloat() / goal.f() else 0.0f
                    ScreenComponents.ProgressBar(z.h_2.a(target,
                        z.e_2.r(700, 0, null, 6), "brineRex", composer, 3120).value,
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 0.0f, 0L, null, composer, 48, 28)
                } else {
                    composer.P()
                }
                return Unit
            }
        }
    }
