package app.ads;

/**
 * The switches of the app-open ad shown when the app comes back to the front: screens turn it off around a
 * purchase flow or an outside link. No app-open ad is loaded in this tree, so the switches are only kept.
 */
public final class AppOpenManager {
    private static AppOpenManager instance;

    /** True while a full-screen ad is on screen. */
    public static boolean isShowingAd;

    public boolean isAppResumeEnabled = true;
    public boolean isShowingEnabled = true;
    public boolean disableAdResumeByClick;
    public boolean skipNextShow;

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    /** No app-open ad is loaded here, so no loading dialog is ever shown. */
    public void dismissLoadingDialog() {
    }

    /** No app-open ad is loaded here: a load reports no fill, so nothing is kept. */
    public void fetchAd() {
    }
}
