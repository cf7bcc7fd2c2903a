package mint.woman.female.workout;

/**
 * The build's constants (what an Android Gradle build generates as BuildConfig). Monetization is on: ads and the
 * paywall run as the code says.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "mint.woman.female.workout";
    public static final boolean MONETIZATION_DISABLED = false;
}
