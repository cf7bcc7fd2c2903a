// Stand-in for Google Mobile Ads (not served): the error a failed load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code Google Mobile Ads gives when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
