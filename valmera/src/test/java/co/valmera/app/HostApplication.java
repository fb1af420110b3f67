/*
 * A test application that sets up process-wide state before the app's own start: a device id,
 * Firebase, and two static library fields reset through reflection.
 */
package co.valmera.app;

import android.provider.Settings;

import com.google.firebase.FirebaseApp;

/**
 * The host's part (robolectric.properties names it): Android runs Firebase's init provider before
 * Application.onCreate, Robolectric installs no provider, so this does that step, then the app's own start.
 * Every device has an ANDROID_ID; Robolectric's device leaves it unset, so it gets one here.
 * ButterKnife's click guard is static and re-enabled by a posted task that a test ending before its looper
 * runs drops; each test's application starts with clicks enabled, as each app start does.
 * Material's SnackbarManager is static too, and shows a snackbar only once the current one is dismissed by
 * a timeout posted to a looper that a test ending drops; each test's application starts with none current.
 */
public class HostApplication extends ValmeraApplication {
    @Override
    public void onCreate() {
        // Set before super.onCreate so the app's start already sees an ANDROID_ID.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "3f1c2b7a9e4d5c60");
        FirebaseApp.initializeApp(this);
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The null target is how reflection writes a static field.
            enabled.setBoolean(null, true);
            java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            // Setting the static field to null clears the shared manager.
            snackbars.set(null, null);
        } catch (ReflectiveOperationException e) {
            // If a library renames either field, every test fails at application start instead of
            // running without the reset.
            throw new IllegalStateException(e);
        }
        // Runs last, so the app starts with every reset above in place.
        super.onCreate();
    }
}
