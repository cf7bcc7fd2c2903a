/*
 * Packs several Compose content bodies into one three-argument callable. The integer kind picks a
 * branch, and the stored objects first and second carry that branch's inputs, which are cast back
 * to the types the branch expects. Every branch casts p2 to the composer Z.r_2 and p3 to an Int,
 * runs its body only when composer.M accepts the derived flags, and otherwise calls composer.P().
 * Some bodies hand off to screen helpers for the diet overview, history summary and sections, or
 * report labels; the others lay out nodes inline, opening each with composer.Z() and closing it
 * with composer.p(true) in nesting order. Every branch returns Pa.t_2.a.
 */
package app.diet

import B8.K_2
import F.Q_2
import F.U
import F.v_2
import F.y_2
import W.B1
import Z.Z_2
import Z.h0_2
import android.widget.ImageView
import app.avatar.ScreenComponents
import app.avatar.ThemeColors
import app.exercise.WorkoutRecord
import app.explore.ExploreActions
import app.history.ActivityHolder
import app.history.HistoryComposables
import app.preview.screen.PreviewComposables
import app.report.ReportComposables
import app.report.ReportViewModel
import app.weight.WeightEntryColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SortedMap
import mint.woman.female.workout.FitnessApplication
import mint.woman.female.workout.R
import mint.woman.female.workout.activity.ui.diet.DietFragment
import mint.woman.female.workout.activity.ui.preview.PreviewActivity
import app.signin.w_2

/** Shared holder for several composable content lambdas; [kind] selects which body runs. */
class ComposeContentLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : cb.f_2<Any?, Any?, Any?, Any?> {

    /**
     * Builds a kind-1 instance. The record becomes first and dateFormat becomes second, which is
     * exactly what branch 1 casts them back to when it draws the workout row.
     */
    constructor(record: WorkoutRecord, holder: ActivityHolder, dateFormat: SimpleDateFormat) :
        this(1, record, dateFormat)

    @Suppress("UNCHECKED_CAST")
    override fun b(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as Z.r_2
                val changed = p3 as Int
                // The first argument is bit 0 of changed, and the second is true unless exactly
                // the bits 0x11 equal 16. For example, changed = 17 gives (1, true), while changed
                // = 16 gives (0, false); a false result sends control to composer.P() instead of
                // the body.
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    // Passes first as w_2 and second as the DietFragment straight to
                    // DietScreens.dietOverview with a zero flags argument.
                    DietScreens.dietOverview(first as w_2, second as DietFragment, composer, 0)
                } else {
                    composer.P()
                }
                // Every branch ends on this same value, whichever path ran.
                Pa.t_2.a
            }
            1 -> {
                p1 as y_2
                val composer = p2 as Z.r_2
                val changed = p3 as Int
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    val verticalAlignment = l0.b_2.G
                    val modifier = l0.n_2.a
                    // Outer row: thumbnail, details, status badge
                    val rowPolicy = Q_2.a(F.j_2.a, verticalAlignment, composer, 48)
                    // Each node block repeats the same order: take the measure policy, the hash of
                    // composer.S, the locals from composer.l() and the modifier; call
                    // composer.Z(); call k(nodeFactory) or j0() depending on composer.R; then
                    // write the policy, locals, hash and modifier through the K0.i_2 setters.
                    val rowHash = composer.S.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = l0.a_2.c(composer, modifier)
                    val nodeFactory = K0.i_2.b
                    composer.Z()
                    if (composer.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = K0.i_2.e
                    Z.b_2.w(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = K0.i_2.d
                    Z.b_2.w(composer, setLocals, rowLocals)
                    val setCompositeHash = K0.i_2.f
                    // The hash is written only when composer.R is true or composer.J() returns a
                    // value other than the current hash. Otherwise this step is skipped and the
                    // remaining setters still run.
                    if (composer.R || composer.J() != rowHash) {
                        v9.d_2.j(rowHash, composer, rowHash, setCompositeHash)
                    }
                    val setModifier = K0.i_2.c
                    Z.b_2.w(composer, setModifier, rowModifier)

                    // Thumbnail box
                    val clipped = B3.y_2.l(
                        androidx.compose.foundation.layout.c_2.l(modifier, 64f),
                        L.e_2.b(16f)
                    )
                    val imageBackground = ThemeColors.current().imageBackground
                    val rectangle = s0.N_2.a
                    // The thumbnail modifier starts from a 64f size, is clipped with L.e_2.b(16f),
                    // and then gets the theme's imageBackground colour on s0.N_2.a.
                    val thumbnailModifier =
                        B3.y_2.m(androidx.compose.foundation.a_2.b(clipped, imageBackground, rectangle))
                    val boxPolicy = F.q_2.e(l0.b_2.a, false)
                    val boxHash = composer.S.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = l0.a_2.c(composer, thumbnailModifier)
                    composer.Z()
                    if (composer.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    Z.b_2.w(composer, setMeasurePolicy, boxPolicy)
                    Z.b_2.w(composer, setLocals, boxLocals)
                    if (composer.R || composer.J() != boxHash) {
                        v9.d_2.j(boxHash, composer, boxHash, setCompositeHash)
                    }
                    Z.b_2.w(composer, setModifier, boxModifier)
                    val record = first as WorkoutRecord
                    // Picks the image source in three steps. If the program item is found and has
                    // a non-empty image, the path is baseUrl(item) plus that image. Otherwise, if
                    // the record's own image is non-empty, the path is the asset images folder
                    // plus that name. If neither applies, the bundled custom_workout.webp asset is
                    // used.
                    val item = FitnessApplication.instance.findItem(record.getProgramId())
                    val itemImage = item?.getImage()
                    val thumb = if (item != null && itemImage != null && itemImage.length != 0) {
                        ScreenComponents.baseUrl(item) + item.getImage()
                    } else {
                        val image = record.getImage()
                        if (image != null && image.length != 0) "file:///android_asset/images/" + image
                        else "file:///android_asset/images/custom_workout.webp"
                    }
                    // The same custom_workout.webp asset path is also passed as the last string
                    // argument, next to the thumbnail chosen above.
                    ScreenComponents.loadImage(
                        thumb,
                        androidx.compose.foundation.layout.c_2.c,
                        ImageView.ScaleType.CENTER_CROP,
                        "file:///android_asset/images/custom_workout.webp",
                        composer, 3504, 0
                    )
                    // Closes the thumbnail box only, so the details column that follows is still a
                    // child of the outer row.
                    composer.p(true)
                    val gap = 12f
                    // A 12f spacer goes between the thumbnail and the details column; the same gap
                    // is reused as the stats row spacing.
                    F.c_2.b(composer, androidx.compose.foundation.layout.c_2.p(modifier, gap))

                    // Details column
                    val weighted = U.a(1.0f)
                    val columnPolicy = v_2.a(F.j_2.c, l0.b_2.I, composer, 0)
                    val columnHash = composer.S.hashCode()
                    val columnLocals = composer.l()
                    // The column's modifier comes from U.a(1.0f), so it is built from the weighted
                    // scope passed in as p1's type rather than from the plain modifier.
                    val columnModifier = l0.a_2.c(composer, weighted)
                    composer.Z()
                    if (composer.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    Z.b_2.w(composer, setMeasurePolicy, columnPolicy)
                    Z.b_2.w(composer, setLocals, columnLocals)
                    if (composer.R || composer.J() != columnHash) {
                        v9.d_2.j(columnHash, composer, columnHash, setCompositeHash)
                    }
                    Z.b_2.w(composer, setModifier, columnModifier)
                    val name = record.getName()
                    // A record with a null name gets an empty title instead of skipping the text
                    // call.
                    val title = name ?: ""
                    val titleSize = V4.d_2.r(16)
                    val bold = Y0.t_2.E
                    B1.b(
                        title, null, 0L, titleSize, null, bold, 0L, null, null, 0L, 2, false, 1, 0, null,
                        composer, 199680, 3120, 120790
                    )
                    F.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 4f))

                    // Stats row: start time, duration, calories
                    val statsPolicy = Q_2.a(F.g_2(gap), l0.b_2.F, composer, 6)
                    val statsHash = composer.S.hashCode()
                    val statsLocals = composer.l()
                    val statsModifier = l0.a_2.c(composer, modifier)
                    composer.Z()
                    if (composer.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    // The stats row is spaced by F.g_2(gap), so its three labels sit 12f apart,
                    // and it is nested inside the details column.
                    Z.b_2.w(composer, setMeasurePolicy, statsPolicy)
                    Z.b_2.w(composer, setLocals, statsLocals)
                    if (composer.R || composer.J() != statsHash) {
                        v9.d_2.j(statsHash, composer, statsHash, setCompositeHash)
                    }
                    Z.b_2.w(composer, setModifier, statsModifier)
                    val date = Date(record.getStartTime())
                    // The start time is formatted with the SimpleDateFormat held in second, so its
                    // pattern and locale decide how the date reads.
                    val startText = "🕒 " + (second as SimpleDateFormat).format(date)
                    B1.b(
                        startText, null, ThemeColors.current().textSecondary, V4.d_2.r(13), null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058
                    )
                    val dur = record.getRealDuration()
                    // Treats getRealDuration as a total split into minutes and seconds by 60. For
                    // example, 125 gives "02:05"; values of 6000 or more produce a first field
                    // wider than two digits, e.g. "100:00".
                    val durationText = "⏱ " + String.format("%02d:%02d", dur / 60, dur % 60)
                    B1.b(
                        durationText, null, ThemeColors.current().textSecondary, V4.d_2.r(13), null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058
                    )
                    // Calories are concatenated as-is, so whatever getCalories returns is shown
                    // followed by " kcal".
                    val caloriesText = "🔥 " + record.getCalories() + " kcal"
                    B1.b(
                        caloriesText, null, ThemeColors.current().textSecondary, V4.d_2.r(13), null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058
                    )
                    // This first p(true) closes the stats row, and the next one closes the details
                    // column, leaving only the outer row open.
                    composer.p(true)
                    composer.p(true)

                    // Completion badge
                    val badgeModifier = androidx.compose.foundation.a_2.b(
                        B3.y_2.l(androidx.compose.foundation.layout.c_2.l(modifier, 26f), L.e_2.a),
                        if (record.isPassed()) ThemeColors.current().success else ThemeColors.current().inactive,
                        rectangle
                    )
                    // The badge background is chosen earlier from isPassed(): the theme's success
                    // colour when it is true, inactive otherwise. The badge is sized 26f and drawn
                    // with s0.N_2.a.
                    val badgePolicy = F.q_2.e(l0.b_2.e, false)
                    val badgeHash = composer.S.hashCode()
                    val badgeLocals = composer.l()
                    val badgeNodeModifier = l0.a_2.c(composer, badgeModifier)
                    composer.Z()
                    if (composer.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    Z.b_2.w(composer, setMeasurePolicy, badgePolicy)
                    Z.b_2.w(composer, setLocals, badgeLocals)
                    if (composer.R || composer.J() != badgeHash) {
                        v9.d_2.j(badgeHash, composer, badgeHash, setCompositeHash)
                    }
                    Z.b_2.w(composer, setModifier, badgeNodeModifier)
                    B1.b(
                        "\u2713", null, s0.v_2.c, V4.d_2.r(14), null, bold, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 200070, 0, 131026
                    )
                    // This first p(true) closes the badge box, and the second closes the outer row
                    // opened at the start of the branch, so every Z() in this branch is matched.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.P()
                }
                Pa.t_2.a
            }
            2 -> {
                p1 as y_2
                val composer = p2 as Z.r_2
                val changed = p3 as Int
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    val label = HistoryComposables.button
                    val holder = first as ActivityHolder
                    // Keeps one action object across calls. A new ExploreActions(2, holder,
                    // second) is built and handed to composer.g0 only when composer.h(holder) is
                    // true or composer.J() returns Z.l.a; otherwise the object returned by J() is
                    // passed on.
                    val holderChanged = composer.h(holder)
                    var action = composer.J()
                    if (holderChanged || action == Z.l.a) {
                        action = ExploreActions(2, holder, second as Z_2<*>)
                        composer.g0(action)
                    }
                    // The cast to cb.a_2 relies on the value read back from composer.J() being the
                    // ExploreActions stored in an earlier call.
                    W.i_2.b(label, action as cb.a_2<Pa.t_2>, null, false, null, null, composer, 6)
                } else {
                    composer.P()
                }
                Pa.t_2.a
            }
            3 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as Z.r_2
                val changed = p3 as Int
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    // The first argument is the list held in the value of first's c field, and the
                    // second is the number of keys in the sorted map held in second.
                    HistoryComposables.summary(
                        ((first as K_2).c as h0_2<*>).value as List<*>,
                        (second as SortedMap<*, *>).size,
                        composer, 0
                    )
                } else {
                    composer.P()
                }
                Pa.t_2.a
            }
            4 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as Z.r_2
                val changed = p3 as Int
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    // Both first and second must be non-null here; the !! operator throws a
                    // NullPointerException otherwise.
                    val day = first as Long?
                    val longValue = day!!
                    val entries = second as List<*>?
                    HistoryComposables.section(longValue, entries!!, composer, 0)
                } else {
                    composer.P()
                }
                Pa.t_2.a
            }
            5 -> {
                p1 as y_2
                val composer = p2 as Z.r_2
                val changed = p3 as Int
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    // Same cached-action pattern as kind 2, but it builds ExploreActions with code
                    // 8 around the PreviewActivity and the state held in second.
                    val label = PreviewComposables.placeholderContent
                    val activity = first as PreviewActivity
                    val activityChanged = composer.h(activity)
                    var action = composer.J()
                    if (activityChanged || action == Z.l.a) {
                        action = ExploreActions(8, activity, second as Z_2<*>)
                        composer.g0(action)
                    }
                    W.i_2.b(label, action as cb.a_2<Pa.t_2>, null, false, null, null, composer, 6)
                } else {
                    composer.P()
                }
                Pa.t_2.a
            }
            6 -> {
                p1 as y_2
                val composer = p2 as Z.r_2
                val changed = p3 as Int
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    // A heading from R.string.rec_title, followed by a 12f spacer and then up to
                    // three rows of report statistics, each row separated by the same spacer.
                    B1.b(
                        android.support.v4.media.session.a_2.H(R.string.rec_title, composer), null, 0L,
                        V4.d_2.r(18), null, Y0.t_2.E, 0L, null, null, 0L, 0, false, 0, 0, null, composer,
                        199680, 0, 131030
                    )
                    val modifier = l0.n_2.a
                    val spacing = 12f
                    F.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacing))
                    val arrangement = F.j_2.a
                    val alignment = l0.b_2.F

                    // Row 1: workouts, time
                    val firstRowPolicy = Q_2.a(arrangement, alignment, composer, 0)
                    val firstRowHash = composer.S.hashCode()
                    val firstRowLocals = composer.l()
                    val firstRowModifier = l0.a_2.c(composer, modifier)
                    val nodeFactory = K0.i_2.b
                    composer.Z()
                    if (composer.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = K0.i_2.e
                    Z.b_2.w(composer, setMeasurePolicy, firstRowPolicy)
                    val setLocals = K0.i_2.d
                    Z.b_2.w(composer, setLocals, firstRowLocals)
                    val setCompositeHash = K0.i_2.f
                    if (composer.R || composer.J() != firstRowHash) {
                        v9.d_2.j(firstRowHash, composer, firstRowHash, setCompositeHash)
                    }
                    val setModifier = K0.i_2.c
                    Z.b_2.w(composer, setModifier, firstRowModifier)
                    // Every statistic below is read through f() or value on the ReportViewModel's
                    // fields, so this body reads them again each time it runs.
                    val vm = first as ReportViewModel
                    ReportComposables.labeledText(
                        vm.totalWorkouts.f().toString(),
                        android.support.v4.media.session.a_2.H(R.string.rec_total_workouts, composer),
                        U.a(1.0f), composer, 0
                    )
                    val totalMinutes = vm.totalMinutes
                    val durText: String
                    // Under an hour, the minutes are shown with the unit string held in second,
                    // e.g. 45 becomes "45 " plus that unit. From 60 up, the rec_hours string is
                    // filled with minutes divided by 60.0f, e.g. 90 gives 1.5.
                    if (totalMinutes.f() < 60) {
                        // Each path opens a group with its own key through composer.V and closes
                        // it with p(false). The close comes before the text is built in the first
                        // path and after it in the second.
                        composer.V(-132561273)
                        composer.p(false)
                        durText = totalMinutes.f().toString() + " " + (second as String?)
                    } else {
                        composer.V(-132559393)
                        durText = android.support.v4.media.session.a_2.I(
                            R.string.rec_hours, arrayOf<Any>(totalMinutes.f() / 60.0f), composer
                        )
                        composer.p(false)
                    }
                    ReportComposables.labeledText(
                        durText,
                        android.support.v4.media.session.a_2.H(R.string.rec_total_time, composer),
                        U.a(1.0f), composer, 0
                    )
                    // Closes the first row, so the spacer and second row that follow are siblings
                    // of it under the report column.
                    composer.p(true)
                    F.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacing))

                    // Row 2: kcal, best week
                    val secondRowPolicy = Q_2.a(arrangement, alignment, composer, 0)
                    val secondRowHash = composer.S.hashCode()
                    val secondRowLocals = composer.l()
                    val secondRowModifier = l0.a_2.c(composer, modifier)
                    composer.Z()
                    if (composer.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    Z.b_2.w(composer, setMeasurePolicy, secondRowPolicy)
                    Z.b_2.w(composer, setLocals, secondRowLocals)
                    if (composer.R || composer.J() != secondRowHash) {
                        v9.d_2.j(secondRowHash, composer, secondRowHash, setCompositeHash)
                    }
                    Z.b_2.w(composer, setModifier, secondRowModifier)
                    ReportComposables.labeledText(
                        vm.totalKcal.f().toString() + " kcal",
                        android.support.v4.media.session.a_2.H(R.string.rec_total_kcal, composer),
                        U.a(1.0f), composer, 0
                    )
                    ReportComposables.labeledText(
                        android.support.v4.media.session.a_2.I(
                            R.string.rec_workouts_value, arrayOf<Any>(vm.bestWeekWorkouts.f()), composer
                        ),
                        android.support.v4.media.session.a_2.H(R.string.rec_best_week, composer),
                        U.a(1.0f), composer, 0
                    )
                    // Closes the second row. The longest-workout label below is emitted without
                    // its own row node and uses c_2.d(modifier, 1.0f) instead.
                    composer.p(true)
                    F.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, spacing))

                    // Row 3: longest workout
                    val longest = vm.longestDuration
                    // Formats the longest duration with Locale.US as minutes and zero-padded
                    // seconds. For example, 3725 gives "62:05" and 59 gives "0:59".
                    val longestText = String.format(Locale.US, "%d:%02d", longest.f() / 60, longest.f() % 60)
                    val label = StringBuilder()
                        .append(android.support.v4.media.session.a_2.H(R.string.rec_longest, composer))
                    val longestName = vm.longestWorkoutName
                    // The workout name is appended after " · " only when kb.i_2.l0 returns false
                    // for it; otherwise the label is just rec_longest. The name value is cast to
                    // String, so a value of any other type throws.
                    ReportComposables.labeledText(
                        longestText,
                        label.append(
                            if (!kb.i_2.l0(longestName.value as String)) " · " + (longestName.value as String)
                            else ""
                        ).toString(),
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), composer, 384
                    )
                } else {
                    composer.P()
                }
                Pa.t_2.a
            }
            else -> {
                // Handles every kind outside 0 to 6: it shows first as text at size 22, coloured
                // with the border colour from the WeightEntryColors held in second.
                p1 as U
                val composer = p2 as Z.r_2
                val changed = p3 as Int
                if (composer.M(changed and 1, (changed and 0x11) != 16)) {
                    val colors = second as WeightEntryColors
                    val textSize = V4.d_2.r(22)
                    B1.b(
                        first as String, null, colors.border, textSize, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 3072, 0, 131058
                    )
                } else {
                    composer.P()
                }
                Pa.t_2.a
            }
        }
    }
}
