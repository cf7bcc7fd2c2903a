/*
 * Renders one section of the personal plan options, chosen by kind, as a Compose content lambda
 * that takes a Composer and a changed-flags int. Option sections build two remembered callbacks
 * from the shared settings and the outer callback, a PlanOptionPredicate and a
 * PlanSettingsUpdater, both given the same small code for the section. Those callbacks go to
 * PlanOptionGroup along with the option list and a label. The remembered pair is rebuilt only when
 * the settings or the callback change, and the injury section also adds a note while any injury is
 * set.
 */
package app.plan;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Collection;
import java.util.List;

import mint.woman.female.workout.R;
import mint.woman.female.workout.activity.ui.plan.PlanDuration;
import mint.woman.female.workout.activity.ui.plan.PlanGoal;
import mint.woman.female.workout.activity.ui.plan.PlanInjury;
import mint.woman.female.workout.activity.ui.plan.PlanLevel;
import mint.woman.female.workout.activity.ui.plan.PlanPace;
import mint.woman.female.workout.activity.ui.plan.PlanSettings;

/**
 * kind picks the section: 0 goals, 1 durations, 2 and 4 the focus areas (PlanFocusSection), 3 levels,
 * 5 and 6 paces, and any other value injuries. Each option group is PersonalPlanScreen's PlanOptionGroup,
 * its labels app.diet.PlanScreenContent (kinds 4 to 8) or PlanDurationContent.
 */
public final class PlanOptionsContent implements Function2 {
    /**
     * Fixed per instance, so one object always renders the same section.
     */
    public final int kind;
    public final PlanSettings settings;
    public final Function1 callback;

    /**
     * Builds the kind 2 focus section whatever int is passed.
     */
    public PlanOptionsContent(int i, Function1 callback1, PlanSettings settings) {
        this.kind = 2;
        this.settings = settings;
        this.callback = callback1;
    }

    /**
     * Here kind comes from i, so any value outside 0 to 6 falls to the injury section.
     */
    public PlanOptionsContent(PlanSettings settings, Function1 callback1, int i, byte b) {
        this.kind = i;
        this.settings = settings;
        this.callback = callback1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is the Composer and obj2 the boxed changed flags; an obj2 that is not an Integer
        // fails the cast.
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Section codes shared by predicate and updater: i = 3 is used by kind 6 and i3 = 1 by
        // kind 3, while the other branches pass 2, 4, 5 and 0 inline.
        int i = 3;
        Unit unit = Unit.INSTANCE;
        int i3 = 1;
        PlanSettings planSettings = this.settings;
        Function1 callback = this.callback;
        switch (this.kind) {
            case 0:
                // Skips only when the low two bits of intValue equal 2 and the composer allows
                // skipping; for example, intValue 2 with skipping on runs skipToGroupEnd, while
                // intValue 3 always composes.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    app.diet.PlanScreenContent sectionListItem = new app.diet.PlanScreenContent(6);
                    boolean h = composer.changed(planSettings);
                    // rememberedValue reads the next slot, so the predicate block and the updater
                    // block must stay in this order for each read to find its own stored value.
                    Object J = composer.rememberedValue();
                    Object composer_empty = Composer.Companion.getEmpty();
                    // A new predicate is made only when the settings changed or the slot still
                    // holds the empty marker, as on first composition; otherwise the stored one is
                    // reused.
                    if (h || J == composer_empty) {
                        J = new PlanOptionPredicate(planSettings, 2);
                        composer.updateRememberedValue(J);
                    }
                    Function1 callback1 = (Function1) J;
                    // The non-short-circuit | runs both changed checks every time, so each one
                    // records its value and the slot reads stay aligned; || would skip the second
                    // check whenever the first is true.
                    boolean h2 = composer.changed(callback) | composer.changed(planSettings);
                    Object J2 = composer.rememberedValue();
                    if (h2 || J2 == composer_empty) {
                        J2 = new PlanSettingsUpdater(2, callback, planSettings);
                        composer.updateRememberedValue(J2);
                    }
                    // The options are every PlanGoal constant, in declaration order.
                    PersonalPlanScreenKt.PlanOptionGroup(ArraysKt.toList(PlanGoal.values()), sectionListItem, callback1, (Function1) J2, composer, 0);
                } else {
                    // Skipping keeps what the previous composition emitted for this group.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // The label wraps the pp_min string resource, resolved through the composer.
                    PlanDurationContent title = new PlanDurationContent(StringResources_androidKt.stringResource(R.string.pp_min, composer, 0), 0);
                    boolean h3 = composer.changed(planSettings);
                    Object J3 = composer.rememberedValue();
                    Object composer_empty2 = Composer.Companion.getEmpty();
                    if (h3 || J3 == composer_empty2) {
                        J3 = new PlanOptionPredicate(planSettings, 4);
                        composer.updateRememberedValue(J3);
                    }
                    Function1 callback12 = (Function1) J3;
                    boolean h4 = composer.changed(callback) | composer.changed(planSettings);
                    Object J4 = composer.rememberedValue();
                    if (h4 || J4 == composer_empty2) {
                        J4 = new PlanSettingsUpdater(4, callback, planSettings);
                        composer.updateRememberedValue(J4);
                    }
                    // The options are every PlanDuration constant, with code 4 for both predicate
                    // and updater.
                    PersonalPlanScreenKt.PlanOptionGroup(ArraysKt.toList(PlanDuration.values()), title, callback12, (Function1) J4, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                // Unlike kind 4, this call runs with no check on intValue and passes updateChangedFlags(1)
                // rather than 0.
                PersonalPlanScreenKt.PlanFocusSection(planSettings, callback, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 3:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    app.diet.PlanScreenContent sectionListItem2 = new app.diet.PlanScreenContent(5);
                    boolean h5 = composer.changed(planSettings);
                    Object J5 = composer.rememberedValue();
                    Object composer_empty3 = Composer.Companion.getEmpty();
                    if (h5 || J5 == composer_empty3) {
                        J5 = new PlanOptionPredicate(planSettings, i3);
                        composer.updateRememberedValue(J5);
                    }
                    Function1 callback13 = (Function1) J5;
                    boolean h6 = composer.changed(callback) | composer.changed(planSettings);
                    Object J6 = composer.rememberedValue();
                    if (h6 || J6 == composer_empty3) {
                        J6 = new PlanSettingsUpdater(i3, callback, planSettings);
                        composer.updateRememberedValue(J6);
                    }
                    // Levels use label 5 and section code 1 (i3).
                    PersonalPlanScreenKt.PlanOptionGroup(ArraysKt.toList(PlanLevel.values()), sectionListItem2, callback13, (Function1) J6, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 4:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // PlanFocusSection receives the settings and callback as they stand, with no
                    // remembered wrappers built here.
                    PersonalPlanScreenKt.PlanFocusSection(planSettings, callback, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 5:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    app.diet.PlanScreenContent sectionListItem3 = new app.diet.PlanScreenContent(8);
                    boolean h7 = composer.changed(planSettings);
                    Object J7 = composer.rememberedValue();
                    Object composer_empty4 = Composer.Companion.getEmpty();
                    if (h7 || J7 == composer_empty4) {
                        J7 = new PlanOptionPredicate(planSettings, 5);
                        composer.updateRememberedValue(J7);
                    }
                    Function1 callback14 = (Function1) J7;
                    boolean h8 = composer.changed(callback) | composer.changed(planSettings);
                    Object J8 = composer.rememberedValue();
                    if (h8 || J8 == composer_empty4) {
                        J8 = new PlanSettingsUpdater(5, callback, planSettings);
                        composer.updateRememberedValue(J8);
                    }
                    // Kinds 5 and 6 both list every PlanPace constant but differ in label (8
                    // versus 7) and in section code (5 versus 3).
                    PersonalPlanScreenKt.PlanOptionGroup(ArraysKt.toList(PlanPace.values()), sectionListItem3, callback14, (Function1) J8, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 6:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    app.diet.PlanScreenContent sectionListItem4 = new app.diet.PlanScreenContent(7);
                    boolean h9 = composer.changed(planSettings);
                    Object J9 = composer.rememberedValue();
                    Object composer_empty5 = Composer.Companion.getEmpty();
                    if (h9 || J9 == composer_empty5) {
                        J9 = new PlanOptionPredicate(planSettings, i);
                        composer.updateRememberedValue(J9);
                    }
                    Function1 callback15 = (Function1) J9;
                    boolean h10 = composer.changed(callback) | composer.changed(planSettings);
                    Object J10 = composer.rememberedValue();
                    if (h10 || J10 == composer_empty5) {
                        J10 = new PlanSettingsUpdater(i, callback, planSettings);
                        composer.updateRememberedValue(J10);
                    }
                    PersonalPlanScreenKt.PlanOptionGroup(ArraysKt.toList(PlanPace.values()), sectionListItem4, callback15, (Function1) J10, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    Collection collection = (Collection) CollectionsKt.listOf("none");
                    // The elements are "none", then each PlanInjury constant in order, then
                    // "no_jump", so the list mixes two strings with enum values and has two more
                    // entries than the enum.
                    List elements = CollectionsKt.plus((Collection) CollectionsKt.plus(collection, (Iterable) ArraysKt.toList(PlanInjury.values())), "no_jump");
                    app.diet.PlanScreenContent sectionListItem5 = new app.diet.PlanScreenContent(4);
                    boolean h11 = composer.changed(planSettings);
                    Object J11 = composer.rememberedValue();
                    Object composer_empty6 = Composer.Companion.getEmpty();
                    if (h11 || J11 == composer_empty6) {
                        J11 = new PlanOptionPredicate(planSettings, 0);
                        composer.updateRememberedValue(J11);
                    }
                    Function1 callback16 = (Function1) J11;
                    boolean h12 = composer.changed(callback) | composer.changed(planSettings);
                    Object J12 = composer.rememberedValue();
                    if (h12 || J12 == composer_empty6) {
                        J12 = new PlanSettingsUpdater(0, callback, planSettings);
                        composer.updateRememberedValue(J12);
                    }
                    // The injury group takes this mixed list, so PlanOptionGroup receives strings
                    // here as well as PlanInjury values.
                    PersonalPlanScreenKt.PlanOptionGroup(elements, sectionListItem5, callback16, (Function1) J12, composer, 0);
                    // The note shows only while the settings hold at least one injury; an empty
                    // injury collection takes the else branch.
                    if (!((Collection) planSettings.getInjuries()).isEmpty()) {
                        // Each branch starts a replace group with its own key, and the endReplaceGroup()
                        // below follows both branches. A new branch must keep that pairing.
                        composer.startReplaceGroup(-1295714537);
                        // The ⓘ mark and a space come before the resolved pp_injury_note text.
                        String s = "ⓘ " + StringResources_androidKt.stringResource(R.string.pp_injury_note, composer, 0);
                        // 13 sp on 18 sp lines in the palette's text colour (PlanNote).
                        PersonalPlanScreenKt.PlanNote(s, composer, 0);
                    } else {
                        // With no injuries the group opens and closes empty, so a group still sits
                        // at this place in the composition.
                        composer.startReplaceGroup(-1309558052);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                // Every branch returns Unit, the value a Function2 content lambda yields.
                return unit;
        }
    }
}
