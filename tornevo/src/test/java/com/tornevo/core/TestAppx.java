/*
 * Resets two process-wide caches before the app starts for each test.
 */
package com.tornevo.core;

/**
 * The app under test, one per test: androidx's view-model factory keeps the first test's Application
 * (and so its preferences) in a static, so each test's application drops it before the app starts;
 * so does the shared LoginManager (LoginManager.getInstance keeps the Context it was first made with).
 */
public class TestAppx extends Appx {
    @Override
    public void onCreate() {
        try {
            // The field is private, so reflection opens it; any failure throws
            // IllegalStateException so the test stops rather than running with the old factory.
            java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.tornevo.core.utils.LoginManager.shared = null;
        // Both resets come before super.onCreate so the starting app builds fresh ones.
        super.onCreate();
    }
}
