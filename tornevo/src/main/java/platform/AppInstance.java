/*
 * Pairs a context with a name and a one-way deleted flag: after delete, checkNotDeleted throws
 * IllegalStateException, while persistenceKey still returns the name unchanged.
 */
package platform;

import android.content.Context;

/** An app instance: its context and the key its persisted files are named by. */
public class AppInstance {
    public final Context context;
    private final String name;
    private boolean deleted;

    public AppInstance(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void checkNotDeleted() {
        if (deleted) throw new IllegalStateException("AppInstance was deleted");
    }

    public void delete() {
        deleted = true;
    }

    public String persistenceKey() {
        return name;
    }
}
