package app.plan;

import Pa.Unit;

import Qa.ArraysKt;
import Qa.CollectionsKt;

import W.B1;

import Z.V_2;

import app.avatar.AppColors;
import app.diet.OptionLabelContent;

import java.util.ArrayList;
import java.util.Collection;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.plan.PlanDuration;
import mint.woman.female.workout.activity.ui.plan.PlanGoal;
import mint.woman.female.workout.activity.ui.plan.PlanInjury;
import mint.woman.female.workout.activity.ui.plan.PlanLevel;
import mint.woman.female.workout.activity.ui.plan.PlanPace;
import mint.woman.female.workout.activity.ui.plan.PlanSettings;

/**
 * kind picks the section: 0 goals, 1 durations, 2 and 4 call a_2.d, 3 levels, 5 and 6 paces, and
 * any other value injuries.
 */
public final class PlanOptionsContent implements cb.Function2 {
    public final int kind;
    public final PlanSettings settings;
    public final cb.c_2 callback;

    /**
     * Always builds kind 2, whatever i is.
     */
    public PlanOptionsContent(int i, cb.c_2 callback1, PlanSettings settings) {
        this.kind = 2;
        this.settings = settings;
        this.callback = callback1;
    }

    public PlanOptionsContent(PlanSettings settings, cb.c_2 callback1, int i, byte b) {
        this.kind = i;
        this.settings = settings;
        this.callback = callback1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Z.r_2 composer = (Z.r_2) obj;
        int intValue = (Integer) obj2;
        // Each case passes one option id to both its predicate and its updater. Kind 6 uses this 3
        // and kind 3 uses the 1 below. The other cases write theirs inline: kind 0 uses 2, kind 1
        // uses 4, kind 5 uses 5 and the default uses 0.
        int i = 3;
        Unit unit = Unit.INSTANCE;
        int i3 = 1;
        PlanSettings planSettings = this.settings;
        cb.c_2 callback = this.callback;
        switch (this.kind) {
            case 0:
                if (composer.M(intValue & 1, (intValue & 3) != 2)) {
                    OptionLabelContent sectionListItem = new OptionLabelContent(6);
                    boolean h = composer.h(planSettings);
                    Object J = composer.J();
                    V_2 composer_empty = Z.l.a;
                    // The predicate depends only on planSettings, so only that check decides
                    // whether it is rebuilt.
                    if (h || J == composer_empty) {
                        J = new PlanOptionPredicate(planSettings, 2);
                        composer.g0(J);
                    }
                    cb.c_2 callback1 = (cb.c_2) J;
                    // Uses | instead of || so both checks always run. The updater is rebuilt when
                    // either the callback check or the settings check is true.
                    boolean h2 = composer.f(callback) | composer.h(planSettings);
                    Object J2 = composer.J();
                    if (h2 || J2 == composer_empty) {
                        J2 = new PlanSettingsUpdater(2, callback, planSettings);
                        composer.g0(J2);
                    }
                    android.support.v4.media.session.a_2.a(ArraysKt.d0(PlanGoal.values()), sectionListItem, callback1, (cb.c_2) J2, composer, 0);
                } else {
                    composer.P();
                }
                return unit;
            case 1:
                if (composer.M(intValue & 1, (intValue & 3) != 2)) {
                    // Durations take a label built from the pp_min string instead of an
                    // OptionLabelContent.
                    PlanDurationContent title = new PlanDurationContent(android.support.v4.media.session.a_2.H(R.string.pp_min, composer), 0);
                    boolean h3 = composer.h(planSettings);
                    Object J3 = composer.J();
                    V_2 composer_empty2 = Z.l.a;
                    if (h3 || J3 == composer_empty2) {
                        J3 = new PlanOptionPredicate(planSettings, 4);
                        composer.g0(J3);
                    }
                    cb.c_2 callback12 = (cb.c_2) J3;
                    boolean h4 = composer.f(callback) | composer.h(planSettings);
                    Object J4 = composer.J();
                    if (h4 || J4 == composer_empty2) {
                        J4 = new PlanSettingsUpdater(4, callback, planSettings);
                        composer.g0(J4);
                    }
                    android.support.v4.media.session.a_2.a(ArraysKt.d0(PlanDuration.values()), title, callback12, (cb.c_2) J4, composer, 0);
                } else {
                    composer.P();
                }
                return unit;
            case 2:
                // Unlike kind 4, this call runs with no check on intValue and passes Z.b_2.z(1)
                // rather than 0.
                android.support.v4.media.session.a_2.d(planSettings, callback, composer, Z.b_2.z(1));
                return unit;
            case 3:
                if (composer.M(intValue & 1, (intValue & 3) != 2)) {
                    OptionLabelContent sectionListItem2 = new OptionLabelContent(5);
                    boolean h5 = composer.h(planSettings);
                    Object J5 = composer.J();
                    V_2 composer_empty3 = Z.l.a;
                    if (h5 || J5 == composer_empty3) {
                        J5 = new PlanOptionPredicate(planSettings, i3);
                        composer.g0(J5);
                    }
                    cb.c_2 callback13 = (cb.c_2) J5;
                    boolean h6 = composer.f(callback) | composer.h(planSettings);
                    Object J6 = composer.J();
                    if (h6 || J6 == composer_empty3) {
                        J6 = new PlanSettingsUpdater(i3, callback, planSettings);
                        composer.g0(J6);
                    }
                    android.support.v4.media.session.a_2.a(ArraysKt.d0(PlanLevel.values()), sectionListItem2, callback13, (cb.c_2) J6, composer, 0);
                } else {
                    composer.P();
                }
                return unit;
            case 4:
                if (composer.M(intValue & 1, (intValue & 3) != 2)) {
                    android.support.v4.media.session.a_2.d(planSettings, callback, composer, 0);
                } else {
                    composer.P();
                }
                return unit;
            case 5:
                if (composer.M(intValue & 1, (intValue & 3) != 2)) {
                    // Kinds 5 and 6 both list PlanPace values but differ in label (8 vs 7) and
                    // option id (5 vs 3), so each kind reads and writes through its own id.
                    OptionLabelContent sectionListItem3 = new OptionLabelContent(8);
                    boolean h7 = composer.h(planSettings);
                    Object J7 = composer.J();
                    V_2 composer_empty4 = Z.l.a;
                    if (h7 || J7 == composer_empty4) {
                        J7 = new PlanOptionPredicate(planSettings, 5);
                        composer.g0(J7);
                    }
                    cb.c_2 callback14 = (cb.c_2) J7;
                    boolean h8 = composer.f(callback) | composer.h(planSettings);
                    Object J8 = composer.J();
                    if (h8 || J8 == composer_empty4) {
                        J8 = new PlanSettingsUpdater(5, callback, planSettings);
                        composer.g0(J8);
                    }
                    android.support.v4.media.session.a_2.a(ArraysKt.d0(PlanPace.values()), sectionListItem3, callback14, (cb.c_2) J8, composer, 0);
                } else {
                    composer.P();
                }
                return unit;
            case 6:
                if (composer.M(intValue & 1, (intValue & 3) != 2)) {
                    OptionLabelContent sectionListItem4 = new OptionLabelContent(7);
                    boolean h9 = composer.h(planSettings);
                    Object J9 = composer.J();
                    V_2 composer_empty5 = Z.l.a;
                    if (h9 || J9 == composer_empty5) {
                        J9 = new PlanOptionPredicate(planSettings, i);
                        composer.g0(J9);
                    }
                    cb.c_2 callback15 = (cb.c_2) J9;
                    boolean h10 = composer.f(callback) | composer.h(planSettings);
                    Object J10 = composer.J();
                    if (h10 || J10 == composer_empty5) {
                        J10 = new PlanSettingsUpdater(i, callback, planSettings);
                        composer.g0(J10);
                    }
                    android.support.v4.media.session.a_2.a(ArraysKt.d0(PlanPace.values()), sectionListItem4, callback15, (cb.c_2) J10, composer, 0);
                } else {
                    composer.P();
                }
                return unit;
            default:
                if (composer.M(intValue & 1, (intValue & 3) != 2)) {
                    Collection collection = (Collection) Z4.l.C("none");
                    // The list mixes strings with enum constants: "none", the PlanInjury values
                    // and "no_jump" all appear as options, so items cannot be assumed to be
                    // PlanInjury.
                    ArrayList elements = CollectionsKt.m0(CollectionsKt.l0((Iterable) ArraysKt.d0(PlanInjury.values()), collection), "no_jump");
                    OptionLabelContent sectionListItem5 = new OptionLabelContent(4);
                    boolean h11 = composer.h(planSettings);
                    Object J11 = composer.J();
                    V_2 composer_empty6 = Z.l.a;
                    if (h11 || J11 == composer_empty6) {
                        J11 = new PlanOptionPredicate(planSettings, 0);
                        composer.g0(J11);
                    }
                    cb.c_2 callback16 = (cb.c_2) J11;
                    boolean h12 = composer.f(callback) | composer.h(planSettings);
                    Object J12 = composer.J();
                    if (h12 || J12 == composer_empty6) {
                        J12 = new PlanSettingsUpdater(0, callback, planSettings);
                        composer.g0(J12);
                    }
                    android.support.v4.media.session.a_2.a(elements, sectionListItem5, callback16, (cb.c_2) J12, composer, 0);
                    // The note appears only while at least one injury is selected.
                    if (!((Collection) planSettings.getInjuries()).isEmpty()) {
                        // Each branch calls V with its own key, and the p(false) below follows
                        // both branches. A new branch must keep that pairing.
                        composer.V(-1295714537);
                        // The note text is the pp_injury_note string prefixed with ⓘ and a space.
                        String s = "ⓘ " + android.support.v4.media.session.a_2.H(R.string.pp_injury_note, composer);
                        long r = V4.d_2.r(13);
                        long r8 = V4.d_2.r(18);
                        long textColor = AppColors.current().textColor;
                        B1.b(s, androidx.compose.foundation.layout.a_2.n(l0.n_2.a, 20, 8, 20, 0.0f, 8), textColor, r, null, null, 0L, null, null, r8, 0, false, 0, 0, null, composer, 3072, 6, 130032);
                    } else {
                        composer.V(-1309558052);
                    }
                    composer.p(false);
                } else {
                    composer.P();
                }
                return unit;
        }
    }
}
