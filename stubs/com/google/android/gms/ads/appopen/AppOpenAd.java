// Stand-in for Google Mobile Ads (not served): the app-open ad. No app-open ad is ever loaded here
// (every load reports "no fill"), so show is never reached with a real ad.
package com.google.android.gms.ads.appopen;

import android.app.Activity;

public abstract class AppOpenAd {
    public abstract void show(Activity activity);
}
