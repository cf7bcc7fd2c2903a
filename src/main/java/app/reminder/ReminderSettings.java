/*
 * Plain mutable holder of reminder settings, with no logic or defaults beyond Java's zero values.
 */
package app.reminder;

public final class ReminderSettings {
    public int goal;

    public int hour;
    public int minute;

    public boolean enabled;

    public int firstDayOfWeek;

    public int snoozeMinutes;

    public long lastShownAt;
}
