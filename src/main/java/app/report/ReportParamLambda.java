/*
 * Replays a ReportComposables.StatItem call with a stored title, subtitle, unit, value and l0.q_2
 * modifier as a composer-and-Integer function. The Integer argument must not be null but is not
 * read.
 */
package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportParamLambda implements Function2 {

    public final String title;
    public final String subtitle;
    public final String unit;
    public final float value;
    public final l0.q_2 modifier;
    public final int flags;

    public ReportParamLambda(String str, String str2, String str3, float f, l0.q_2 modifier, int i) {
        this.title = str;
        this.subtitle = str2;
        this.unit = str3;
        this.value = f;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Z.r_2 composer = (Z.r_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before Z.b_2.z is applied, so stored flags of 6 are passed as 7.
        int changedFlags = Z.b_2.z(this.flags | 1);
        String str = this.title;
        float f = this.value;
        l0.q_2 itemModifier = this.modifier;
        ReportComposables.StatItem(str, this.subtitle, this.unit, f, itemModifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
