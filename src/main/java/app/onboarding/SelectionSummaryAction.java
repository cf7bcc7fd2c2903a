/*
 * Handles a tap on one option of a multi-select step. It works out the new selection from a set
 * captured at construction and writes that selection to the view model's profile fields as a
 * single comma-joined string, keyed by the step's id.
 */
package app.onboarding;

import java.util.Set;
import collections.CollectionUtil;
import collections.SetUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import sets.SetFactory;

/**
 * Toggles the selected option in the stored comma-separated selection.
 * Picking "none" clears everything else; picking any other option drops "none".
 */
public final class SelectionSummaryAction implements Function0 {
    /**
     * Snapshot of the selection taken at construction. invoke reads this set and never re-reads
     * the stored string.
     */
    public final Set options;
    public final OnboardStep key;
    public final ObOption selection;
    public final OnboardViewModel store;

    @Override
    public final Object invoke() {
        String value = this.selection.key;
        float horizontalPadding = OnboardingScreens.horizontalPadding;
        Set sel;
        // Example: with options {a, none}, picking b removes none and adds b, so the joined value
        // holds a and b. Picking a from {a, b} leaves b. Picking none always stores just none.
        if (value.equals("none")) {
            sel = SetFactory.setOf("none");
        } else if (this.options.contains(value)) {
            sel = SetUtil.minus(this.options, value);
        } else {
            sel = SetUtil.plus(SetUtil.minus(this.options, "none"), value);
        }
        // The new set is joined with commas and written under the step's id, replacing whatever
        // that key held before.
        this.store.profileFields.put(this.key.id, CollectionUtil.joinToString((Iterable) sel, ",", null, null, null, 62));
        return Unit.INSTANCE; 
    }

    public SelectionSummaryAction(ObOption selection, Set options, OnboardViewModel store, OnboardStep key) {
        this.selection = selection;
        this.options = options;
        this.store = store;
        this.key = key;
    }
}
