package app.notification;

/**
 * What a reminder notification shows: its type (1 daily, 2 streak, 3 recovery, 4 comeback, 5 re-engage), title,
 * message and the link it opens.
 */
public final class NotificationContent {
    public final int type;
    public final String title;
    public final String message;
    public final String link;

    public NotificationContent(int type, String title, String message, String link) {
        this.type = type;
        this.title = title;
        this.message = message;
        this.link = link;
    }
}
