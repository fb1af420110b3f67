/*
 * Lazily creates the single AppData with double-checked locking.
 */
package database;

/**
 * The app's one local data holder, handed to the lists that read what the device keeps. Got off
 * the main thread (getInstance), as the test list does.
 */
public final class AppData {
    /**
     * volatile makes sure a thread that sees a non-null instance also sees it fully built.
     */
    private static volatile AppData instance;

    private AppData() {
    }

    public static AppData getInstance() {
        if (instance == null) {
            synchronized (AppData.class) {
                // Checked again under the lock so that two threads that both saw null don't each
                // create one.
                if (instance == null) {
                    instance = new AppData();
                }
            }
        }
        return instance;
    }
}
