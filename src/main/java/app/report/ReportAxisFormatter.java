/*
 * Chart axis value formatter with two setups. The one-argument constructor sets mode 3 and a
 * grouped DecimalFormat with the given number of decimals. The two-argument constructor stores the
 * given mode and a "dd/M" date format in the default locale. getFormattedValue casts the shared
 * formatter field by mode, so the mode and the formatter's type have to match.
 */
package app.report;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class ReportAxisFormatter extends ValueFormatter {

    public final int mode;
    /**
     * Holds a DecimalFormat after the one-argument constructor and a SimpleDateFormat after the
     * two-argument one.
     */
    public Format formatter;

    public ReportAxisFormatter(int i) {
        this.mode = 3;
        configureDecimals(i);
    }

    // Mode 3 formats plain numbers; the other modes read the value as a day count and show a date.
    @Override
    public final String getFormattedValue(float f) {
        int i = mode;
        if (i == 0) {
            // The cast to long truncates toward zero, so 19000.9 becomes day 19000. That Date is
            // midnight UTC, formatted in the device's default time zone.
            return ((SimpleDateFormat) this.formatter).format(new Date(TimeUnit.DAYS.toMillis((long) f)));
        } else if (i != 1) {
            return i != 2 ? ((DecimalFormat) this.formatter).format((double) f) : ((SimpleDateFormat) this.formatter).format(new Date(TimeUnit.DAYS.toMillis((long) f)));
        } else {
            return ((SimpleDateFormat) this.formatter).format(new Date(TimeUnit.DAYS.toMillis((long) f)));
        }
    }

    public ReportAxisFormatter(int i, byte b) {
        this.mode = i;
        if (i != 1) {
            this.formatter = new SimpleDateFormat("dd/M", Locale.getDefault());
        } else {
            this.formatter = new SimpleDateFormat("dd/M", Locale.getDefault());
        }
    }

    /**
     * Builds the fraction part of the pattern from i zeros after one point. For example, 2 gives
     * "###,###,###,##0.00", so 1234.5 shows as "1,234.50". A value of 0 or less adds no point, so
     * 1234.6 shows as "1,235".
     */
    public void configureDecimals(int i) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int digit = 0; digit < i; digit++) {
            // The point is added only before the first zero, so the pattern never has more than
            // one decimal separator.
            if (digit == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.formatter = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }
}
