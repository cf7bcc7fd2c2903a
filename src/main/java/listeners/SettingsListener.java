package listeners;

/**
 * Implemented by the activity that hosts SettingFragment.
 */
public interface SettingsListener {
}
