/*
 * Fills process-wide static handles when the app process starts: the Fetch download manager, three
 * references to this Application and its application context. They stay null until onCreate runs,
 * so code reading them earlier sees null. The AppState object exists for the whole process, and
 * killApp clears the cached configuration through it.
 */
package com.tornevo.core;

import android.app.Application;
import android.content.Context;

import app.config.AppConfig;

/**
 * The tornevo Application. Its code reaches the application through the static handles set
 * here when the process starts: {@code Appx.instance}, {@code Appx.context}, {@code Appx.application}
 * (this Application) and {@code Appx.appContext} (its Context), and the app state that a
 * restart into the splash screen resets ({@code Appx.appState}).
 */
public class Appx extends Application {
    /**
     * Assigned in onCreate and never cleared afterwards in this class.
     */
    public static Appx instance;
    public static Appx context;
    public static Appx application;
    /** The app's download manager. */
    public static com.tonyodev.fetch2.Fetch fetch;
    public static Context appContext;
    /** The one video-cache proxy of the app, made by the first shorts screen (ShortsFragment). */
    public com.tornevo.videocaching.HttpProxyCacheServer proxy;
    /**
     * Final and created when the class loads, so appState exists even before onCreate. Only what
     * it points to is reset.
     */
    public static final AppState appState = new AppState();

    @Override
    public void onCreate() {
        super.onCreate();
        // Built before the handles below are set. An exception here leaves instance, context,
        // application and appContext null.
        fetch = com.tonyodev.fetch2.Fetch.Impl.getInstance(this);
        instance = this;
        context = this;
        application = this;
        appContext = getApplicationContext();
    }

    /** Called before the app restarts itself into the splash screen: its state starts afresh. */
    public void killApp() {
        appState.reset();
    }

    /** What the running app holds in memory from its stored settings. */
    public static final class AppState {
        /** Drops the cached configuration, so the next read takes the stored one again. */
        public void reset() {
            // Nulling this static field is the whole reset, because AppState keeps no fields of
            // its own.
            AppConfig.cachedConfiguration = null;
        }
    }
}
