package app.history;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// This class implements the Action interface and is used to modify a boolean state value
public final class BooleanSetter implements Function0 {

    // This field controls how the boolean is updated (e.g., set to true, set to false, toggle, etc.)
    public final int kind;

    // A reference to the state object holding the boolean value
    public final MutableState state;

    // Constructor to initialize the state and kind
    public BooleanSetter(MutableState state, int kind) {
        // Kinds 0, 3, 4, 6 and 8 set true; 1, 5, 7 and every unlisted kind set false; only kind 2
        // reads the current value.
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Depending on the value of 'kind', set the state boolean differently
        switch (kind) {
            case 0:
            case 4:
                // Cases 0 and 4: Set the boolean to true
                Boolean trueVal = Boolean.TRUE;
                state.setValue(trueVal);
                return Unit.INSTANCE;

            // Unboxes the current value, so a null or non-Boolean state throws before anything is
            // set.
            case 2:
                // Case 2: Toggle the current boolean value
                state.setValue(!(Boolean) state.getValue()); // Flip true <-> false
                return Unit.INSTANCE;

            case 3:
                // Case 3: Set the boolean to true
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 6:
                // Case 6: Set the boolean to true (repeated of case 0/4)
                Boolean trueVal2 = Boolean.TRUE;
                state.setValue(trueVal2);
                return Unit.INSTANCE;

            // Any kind without its own case, negatives included, sets false; the cases written
            // after default still match normally.
            case 1:
            case 5:
            default:
                // Cases 1, 5 and default: Set the boolean to false
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;

            case 8:
                // Case 8: Set the boolean to true
                Boolean trueVal3 = Boolean.TRUE;
                state.setValue(trueVal3);
                return Unit.INSTANCE;

            case 7:
                // Case 7: Set the boolean to false
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
