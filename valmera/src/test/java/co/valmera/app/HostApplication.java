package co.valmera.app;

import android.provider.Settings;

import com.google.firebase.FirebaseApp;

/**
 * The host's part (robolectric.properties names it): Android runs Firebase's init provider before
 * Application.onCreate, Robolectric installs no provider, so this does that step, then the app's own start.
 * Every device has an ANDROID_ID; Robolectric's device leaves it unset, so it gets one here.
 */
public class HostApplication extends ValmeraApplication {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "3f1c2b7a9e4d5c60");
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
