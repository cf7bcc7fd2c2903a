package app.brinerex.ui;

import app.tasks.ModifierExtKt;

import Pa.t_2;

import Z.b_2;
import Z.r_2;

import java.util.ArrayList;

/**
 * Forwards fixed arguments to ModifierExtKt.content. min and max fill the two slots SetGoalContent
 * fills with the picker values.
 */
public class SetGoalPanel implements cb.e_2 {

    private final int min;
    private final int max;
    private final ArrayList items;
    private final cb.c_2 onFirstChanged;
    private final cb.c_2 onSecondChanged;
    private final cb.a_2 onFinish;
    private final cb.a_2 onSave;

    /**
     * The last argument is accepted but never stored.
     */
    public SetGoalPanel(int i, int i2, ArrayList arrayList, cb.c_2 onFirstChange, cb.c_2 onSecondChange, cb.a_2 onFinish, cb.a_2 onSave, int value) {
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

        // p2 is only unboxed. content always receives b_2.z(1), whatever value is passed.
        ModifierExtKt.content(
                min,
                max,
                items,
                onFirstChanged,
                onSecondChanged,
                onFinish,
                onSave,
                (r_2) p1,
                b_2.z(1)
        );

        return t_2.a;
    }
}
