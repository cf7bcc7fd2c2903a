package app.achievements;

import android.util.LruCache;

import java.util.HashMap;

public abstract class BadgeCache {
    public static volatile HashMap cache = null;
    public static final String[] ICON_EXTENSIONS = {"webp", "png", "jpg", "jpeg"};
    /**
     * Holds at most 48 decoded icons, keyed by icon name and target size.
     */
    public static final LruCache bitmapCache = new LruCache(48);
    /** Icon file names under badges/icons by their lower-case name; built once from the asset listing. */
    public static volatile java.util.Map<String, String> icons = null;
    public static final String[] extensions = ICON_EXTENSIONS;
}
