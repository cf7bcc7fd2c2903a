/*
 * Formats NumberPicker values zero-padded to at least two digits, for example 7 as "07" and 123 as
 * "123"; both mode branches give the same result.
 */
package onboarding;

import android.widget.NumberPicker;

public final class TwoDigitFormatter implements NumberPicker.Formatter {
    public final int mode;

    public TwoDigitFormatter(int i) {
        this.mode = i;
    }

    @Override
    public String format(int value) {
        switch (mode) {
            case 0:
                return String.format("%02d", Integer.valueOf(value));
            default:
                return String.format("%02d", Integer.valueOf(value));
        }
    }
}
