/*
 * Function object that replays the goal content call with values captured at construction: two
 * ints, a list, two listeners and two click actions. Each invoke forwards the stored values
 * unchanged to ModifierExtKt.content with the Composer it receives. Nothing is recomputed between
 * calls, so the picker values stay as they were when the panel was built.
 */
package app.brinerex.ui;

import app.tasks.ModifierExtKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public class SetGoalPanel implements Function2<Object, Object, Object> {

    /**
     * The two ints fill content's first two int parameters in the order min then max;
     * SetGoalContent fills the same positions with the goal picker and first-day picker values.
     */
    private final int min;
    private final int max;
    private final ArrayList items;
    private final Function1 onFirstChanged;
    private final Function1 onSecondChanged;
    private final Function0 onFinish;
    private final Function0 onSave;

    public SetGoalPanel(int i, int i2, ArrayList arrayList, Function1 onFirstChange, Function1 onSecondChange, Function0 onFinish, Function0 onSave, int value) {
        this.min = i;
        this.max = i2;
        this.items = arrayList;
        this.onFirstChanged = onFirstChange;
        this.onSecondChanged = onSecondChange;
        this.onFinish = onFinish;
        this.onSave = onSave;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();

        // p2 is only unboxed. content always receives updateChangedFlags(1), whatever value is passed.
        ModifierExtKt.content(
                min,
                max,
                items,
                onFirstChanged,
                onSecondChanged,
                onFinish,
                onSave,
                (Composer) p1,
                RecomposeScopeImplKt.updateChangedFlags(1)
        );

        return Unit.INSTANCE;
    }
}
