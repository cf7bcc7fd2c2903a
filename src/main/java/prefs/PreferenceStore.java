package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.ump.UserMessagingPlatform;

import java.util.Locale;

/**
 * The app's settings wrapper over the default SharedPreferences, the same file the settings screen
 * writes. prefs, preferences and sharedPreferences are that one file under the names callers use.
 * editor is one shared editor: callers put a value, then apply.
 */
public class PreferenceStore {
    private static PreferenceStore instance;

    private final Context context;
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        preferences = prefs;
        sharedPreferences = prefs;
        editor = prefs.edit();
    }

    /** One store for the whole process, bound to the application context. */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    public static PreferenceStore get(Context context) {
        return getInstance(context);
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static PreferenceStore newInstance(Context context) {
        return new PreferenceStore(context);
    }

    /** The default preferences, for attachBaseContext, before any store exists. */
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    /** The name of the default preferences file, for getSharedPreferences(name, MODE_PRIVATE). */
    public static String getPrefsName(Context context) {
        return PreferenceManager.getDefaultSharedPreferencesName(context);
    }

    public static String getSharedPreferencesName(Context context) {
        return getPrefsName(context);
    }

    public static String prefsName(Context context) {
        return getPrefsName(context);
    }

    public static String preferenceFileName(Context context) {
        return getPrefsName(context);
    }

    public SharedPreferences preferences() {
        return preferences;
    }

    // Premium: the purchase flag that billing stores and LuckyDraw and DiscountDialog read.

    public boolean isPremium() {
        return preferences.getBoolean("PREMIUM_MEMBER", false);
    }

    public void setPremium(boolean premium) {
        editor.putBoolean("PREMIUM_MEMBER", premium).apply();
    }

    public void update(boolean premium) {
        setPremium(premium);
    }

    // Ads: shown only to users who are not premium and only when consent allows ad requests.
    // Callers pair these names in twos; each one is the whole check.

    /** Whether a rewarded video may be loaded for a locked day (the same ad check as the others). */
    public boolean canLoadVideo() {
        return isAdEnabled();
    }

    public boolean isAdEnabled() {
        return !isPremium() && UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    public boolean canRequestAds() {
        return isAdEnabled();
    }

    public boolean isConsentRequired() {
        return isAdEnabled();
    }

    public boolean isAdAllowed() {
        return isAdEnabled();
    }

    public boolean isAdsEnabled() {
        return isAdEnabled();
    }

    public boolean isBannerEnabled() {
        return isAdEnabled();
    }

    public boolean adsAllowed() {
        return isAdEnabled();
    }

    public boolean adsEnabled() {
        return isAdEnabled();
    }

    public boolean adsAvailable() {
        return isAdEnabled();
    }

    public boolean showAds() {
        return isAdEnabled();
    }

    public boolean shouldShowAds() {
        return isAdEnabled();
    }

    public boolean canShowAd() {
        return isAdEnabled();
    }

    public boolean isReady() {
        return isAdEnabled();
    }

    // Language: ST_LANGUAGE from the settings screen, such as "en" or "zh_CN". Nothing stored
    // means the device language, such as "en_US".

    public String getLanguage() {
        String language = preferences.getString("ST_LANGUAGE", "");
        return language.isEmpty() ? Locale.getDefault().toString() : language;
    }

    public String language() {
        return getLanguage();
    }

    // Coach voice: voice packs sit under voice/<language>/<voice id>/, so the language is the key
    // of the voice choice. "default" is the system TTS engine.

    public String getEngineKey() {
        return getLanguage();
    }

    public String currentVoiceId() {
        return getLanguage();
    }

    public String getVoice(String language) {
        return preferences.getString("VOICE_" + language, "default");
    }

    public String voiceFor(String language) {
        return getVoice(language);
    }

    public String getVoiceName(String language) {
        return getVoice(language);
    }

    public void setVoiceId(String language, String voiceId) {
        editor.putString("VOICE_" + language, voiceId).apply();
    }

    public void setVoiceName(String language, String voiceId) {
        setVoiceId(language, voiceId);
    }

    /** The name the voice list shows for the chosen voice, such as "Jennifer" for "Bella". */
    public void setVoiceLabel(String language, String label) {
        editor.putString("VOICE_LABEL_" + language, label).apply();
    }

    public String getCoach() {
        return getLanguage();
    }

    public String getCoachName(String language) {
        return preferences.getString("VOICE_LABEL_" + language, "Default");
    }

    public String getTtsVoice() {
        return preferences.getString("ST_TTS_LANGUAGE", "");
    }

    public boolean isVoiceOn() {
        return preferences.getBoolean("VOICE_ON", true);
    }

    /** Whether the user connected Health Connect (its sheet in the settings). */
    public boolean isHealthConnectEnabled() {
        return preferences.getBoolean("HEALTH_CONNECT_ENABLED", false);
    }

    public void setHealthConnectEnabled(boolean enabled) {
        editor.putBoolean("HEALTH_CONNECT_ENABLED", enabled).apply();
    }

    /** Whether Health Connect granted the app's read and write permissions. */
    public void setHealthPermissionsGranted(boolean granted) {
        editor.putBoolean("HEALTH_PERMISSIONS_GRANTED", granted).apply();
    }

    /** MUSIC_VOLUME is the volume slider of the sound settings, on the log scale they use. */
    public float getMusicVolume() {
        int level = preferences.getInt("MUSIC_VOLUME", 50);
        return (float) (1 - Math.log(100 - level) / Math.log(100));
    }

    // Playback speed of the exercise videos, 1.0 for normal speed.

    public float getSpeed() {
        return preferences.getFloat("SPEED", 1.0f);
    }

    public void setSpeed(float speed) {
        editor.putFloat("SPEED", speed).apply();
    }

    public float getPlaybackSpeed() {
        return getSpeed();
    }

    /** The speed label of the player, "1.0x". */
    public float getRepCount() {
        return getSpeed();
    }

    // Counting: COUNT_OPTION from the count screen, 0 no counting, 1 tempo counting, 2 countdown.

    public int getCountOption() {
        return preferences.getInt("COUNT_OPTION", 0);
    }

    public int getCountMode() {
        return getCountOption();
    }

    /** Motivation tips are spoken only while the coach isn't counting (0). */
    public int getGuideMode() {
        return getCountOption();
    }

    /** Countdown counting times the reps, so the player starts no ready countdown of its own. */
    public boolean isTimed() {
        return getCountOption() == 2;
    }

    // Units: one flag for kilograms and centimetres, else pounds and feet. Weights are stored in
    // kilograms under CURRENT_WEIGHT.

    public boolean isMetric() {
        return preferences.getBoolean("IS_KG", true);
    }

    public boolean isKgEnabled() {
        return isMetric();
    }

    public boolean isKgUnit() {
        return isMetric();
    }

    public void setMetric(boolean metric) {
        editor.putBoolean("IS_KG", metric).apply();
    }

    public void setKg(boolean kg) {
        setMetric(kg);
    }

    public void setIsKg(boolean kg) {
        setMetric(kg);
    }

    public String getWeightUnit() {
        return isMetric() ? "kg" : "lb";
    }

    public String getLengthUnit() {
        return isMetric() ? "cm" : "ft";
    }

    public float getWeightValue() {
        return preferences.getFloat("CURRENT_WEIGHT", 65.0f);
    }

    public float getBodyWeight() {
        return getWeightValue();
    }

    public float weight() {
        return getWeightValue();
    }

    public float getCurrentWeightKg() {
        return getWeightValue();
    }

    /** The weight in the chosen unit. */
    public float getWeight() {
        float kg = getWeightValue();
        return isMetric() ? kg : kg * 2.20462f;
    }

    public float getCurrentWeight() {
        return getWeight();
    }

    public int getWeeklyGoal() {
        return preferences.getInt("GOAL_OF_WEEK", 5);
    }

    public int getWeekStartDay() {
        return preferences.getInt("FIRST_DAY_OF_WEEK", 0);
    }

    public void setFocusArea(String focusArea) {
        editor.putString("USER_TARGET_FOCUS", focusArea).apply();
    }

    // Programs: PLAN_PROGRESS_<id> counts the completed days of a program.

    public int getCompletedDays(int programId) {
        return preferences.getInt("PLAN_PROGRESS_" + programId, 0);
    }

    public void setCompletedDays(int programId, int days) {
        editor.putInt("PLAN_PROGRESS_" + programId, days).apply();
    }

    public int getProgress(int programId) {
        return getCompletedDays(programId);
    }

    public void setProgress(int programId, int days) {
        setCompletedDays(programId, days);
    }

    /** A program's completed days as the backup restores them. */
    public void saveProgress(int programId, int days) {
        setCompletedDays(programId, days);
    }

    public void setCurrentDay(int programId, int day) {
        editor.putInt("CURRENT_DAY_" + programId, day).apply();
    }

    /** The share of a day that is done, from 0 to 1. */
    public void saveProgress(float percent, int programId, int day) {
        editor.putFloat("SAVE_PROGRESS_PERCENT_" + programId + "_" + day, percent).apply();
    }

    /** The exercise a day resumes at; 0 starts it over. */
    public void saveDayState(int programId, int day, int index) {
        editor.putInt("SAVE_PROGRESS_" + programId + "_" + day, index).apply();
    }

    /** The version of a stored plan file; below 7 the plan is read from the assets again. */
    public int getDataVersion(String plan) {
        return preferences.getInt("VERSION_" + plan, 0);
    }

    // Diet: IS_DONE_DIET<day> marks a day of the meal plan done.

    public boolean isDayDone(int day) {
        return preferences.getBoolean("IS_DONE_DIET" + day, false);
    }

    public boolean isDietDayDone(int day) {
        return isDayDone(day);
    }

    public void setDayDone(int day, boolean done) {
        editor.putBoolean("IS_DONE_DIET" + day, done).apply();
    }

    /** A diet day's done flag as the backup restores it. */
    public void setFlag(int day, boolean done) {
        setDayDone(day, done);
    }

    // Shopping list: SHOPPING_OK_<group * 100 + row> marks a product as bought.

    public boolean isChecked(int position) {
        return preferences.getBoolean("SHOPPING_OK_" + position, false);
    }

    public boolean isSelected(int position) {
        return isChecked(position);
    }
}
