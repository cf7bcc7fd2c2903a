/*
 * Two fixed sets of onboarding step ids, built once when the class loads: a short set of 9 ids and
 * a full set of 22.
 */
package app.onboarding;

import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class StepSets {

    /**
     * Every id in this set also appears in fullStepIds.
     */
    public static final Set shortStepIds = SetsKt.setOf(new String[]{
            "step1",
            "step4",
            "step6",
            "step9",
            "step10",
            "step10b",
            "step27",
            "step45",
            "step46",
    });

    /**
     * Ids are compared as exact strings, so step10b is a separate entry from step10.
     */
    public static final Set fullStepIds = SetsKt.setOf(new String[]{
            "step1",
            "step2",
            "step3",
            "step4",
            "step6",
            "step9",
            "step10",
            "step10b",
            "step14",
            "step17",
            "step18",
            "step19",
            "step22",
            "step26",
            "step27",
            "step28",
            "step29",
            "step31",
            "step32",
            "step45",
            "step46",
            "step47",
    });
}
