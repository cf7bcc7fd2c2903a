/*
 * Compose content for the goal-setting screen, split into two levels by type. Type 0 wraps the
 * screen in appTheme and passes it a remembered composable lambda built from a type 1 instance
 * with the same activity and items. Type 1 reads the goal picker and first-day picker values from
 * the activity and pairs each start day with an item. It then passes these, with two slider
 * listeners and two click actions, to ModifierExtKt.content. The callbacks are kept in remembered
 * slots so that recomposition reuses them.
 */
package app.brinerex.ui;

import app.avatar.ScreenComponents;
import app.preview.screen.ClickAction;
import app.tasks.ModifierExtKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import mint.woman.female.workout.activity.ui.brinerex.SetGoalActivity;

public class SetGoalContent implements Function2<Object, Object, Object> {

    private final int type;
    private final SetGoalActivity activity;
    private final ArrayList items;

    public SetGoalContent(SetGoalActivity activity, ArrayList items, int type) {
        this.type = type;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is the Composer and p2 carries the changed flags as an Integer.
        int intValue = (Integer) p2;
        switch(type) {
            case 0: {
                // The content is built unless the low two bits of the flags are 2 and the composer
                // is skipping; then skipToGroupEnd is called instead.
                if((intValue & 3) != 2 || !((Composer) p1).getSkipping()) {
                    // The inner lambda is a new SetGoalContent of type 1, so the theme's content
                    // runs the default branch below.
                    ScreenComponents.appTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(1320321600, true, new SetGoalContent(activity, items, 1), (Composer) p1, 54), (Composer) p1, 48);
                } else {
                    ((Composer) p1).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                if((intValue & 3) != 2 || !((Composer) p1).getSkipping()) {
                    int value = activity.getGoalPicker().getIntValue();
                    int value2 = activity.getFirstDayPicker().getIntValue();
                    // zip pairs startDays with items by position and stops at the shorter list, so
                    // any extra entries in either list are dropped.
                    java.util.List arrayList2 = CollectionsKt.zip(SetGoalActivity.startDays, items);

                    // callbacks are remembered and only recreated when the activity changes
                    boolean changed = ((Composer) p1).changed(activity);
                    Object dayCallback = ((Composer) p1).rememberedValue();
                    // Listener type 0 writes goalPicker and type 1 writes firstDayPicker, matching
                    // value and value2. Stored values are cast below to Function1 for the listeners
                    // and Function0 for the clicks, so they must keep those types.
                    if(changed || dayCallback == Composer.Companion.getEmpty()) {
                        dayCallback = new SetGoalSliderListener(activity, 0);
                        ((Composer) p1).updateRememberedValue(dayCallback);
                    }
                    // Each rememberedValue call reads the next slot in turn, so these four
                    // read-and-update pairs must keep the same order in every composition.
                    changed = ((Composer) p1).changed(activity);
                    Object minuteCallback = ((Composer) p1).rememberedValue();
                    if(changed || minuteCallback == Composer.Companion.getEmpty()) {
                        minuteCallback = new SetGoalSliderListener(activity, 1);
                        ((Composer) p1).updateRememberedValue(minuteCallback);
                    }
                    changed = ((Composer) p1).changed(activity);
                    Object finishClick = ((Composer) p1).rememberedValue();
                    if(changed || finishClick == Composer.Companion.getEmpty()) {
                        // finishClick and saveClick are both ClickAction objects on the activity;
                        // they differ in the method name and signature strings and in the last
                        // argument, 13 versus 14.
                        finishClick = new ClickAction(0, activity, SetGoalActivity.class, "finish", "finish()V", 0, 13);
                        ((Composer) p1).updateRememberedValue(finishClick);
                    }
                    changed = ((Composer) p1).changed(activity);
                    Object saveClick = ((Composer) p1).rememberedValue();
                    if(changed || saveClick == Composer.Companion.getEmpty()) {
                        saveClick = new ClickAction(0, activity, SetGoalActivity.class, "saveGoal", "saveGoal()V", 0, 14);
                        ((Composer) p1).updateRememberedValue(saveClick);
                    }
                    // The trailing 0 is passed as content's changed-flags argument.
                    ModifierExtKt.content(value, value2, arrayList2, (Function1) dayCallback, (Function1) minuteCallback, (Function0) finishClick, (Function0) saveClick, (Composer) p1, 0);
                } else {
                    ((Composer) p1).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
