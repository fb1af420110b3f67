/*
 * An immutable pair of a title and a time. toString returns the title alone, so text shown from
 * the object is just the title, or null when the title is null.
 */
package entity;

/** One notification the app has shown: its title and when it was shown (epoch millis). */
public class NotificationEntity {
    private final String title;
    private final long time;

    public NotificationEntity(String title, long time) {
        this.title = title;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return title;
    }
}
