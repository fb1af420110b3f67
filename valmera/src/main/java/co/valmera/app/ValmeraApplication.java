/*
 * Sets up process-wide state when the Android process starts and hands it to the rest of the app
 * through static fields and getters. onCreate wires the push and analytics SDKs, starts the
 * Facebook SDK only from saved credentials, creates the event stores and buses, builds the Dagger
 * component and injects the fields, then initializes the environment and the image loader. Media
 * playback and offline downloads share one lazily built SimpleCache under the download directory.
 * Bytes written into that cache are AES-encrypted with a key from the native getNewMagic() hash,
 * and reads go through createDataSourceFactory, whose key depends on the static dataSourceMode and
 * magicSuffix. The download manager and the offline manager are built together on first demand,
 * under the instance lock.
 */
package co.valmera.app;

import analytics.AnalyticsTracker;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.AesCipherDataSink;
import androidx.media3.datasource.AesCipherDataSource;
import androidx.media3.datasource.DataSink;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import androidx.media3.exoplayer.offline.DefaultDownloaderFactory;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.multidex.MultiDex;

import com.facebook.appevents.AppEventsLogger;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import chat.ChatEventTracker;

import co.valmera.app.data.model.chatV2.events.SocketEventRxBus;
import co.valmera.app.data.model.dynamiccards.safetynet.SafetyNetResponse;
import co.valmera.app.data.model.safetynet.DeviceAttestationData;
import co.valmera.app.ui.common.offline.manager.OfflineDownloadManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;
import com.webengage.sdk.android.WebEngageConfig;
import com.webengage.sdk.android.callbacks.LifeCycleCallbacks;
import com.webengage.sdk.android.callbacks.StateChangeCallbacks;

import config.AppConfig;
import config.AppEnvironment;

import database.AppDatabaseProvider;
import androidx.media3.database.DatabaseProvider;

import display.DefaultBitmapDisplayer;

import evictor.DownloadCacheEvictor;

import com.facebook.FacebookSdk;

import helper.PreferenceHelper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import injection.ApplicationComponent;
import injection.DaggerApplicationComponent;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import modules.ApplicationModule;

import naming.DiskCacheFileNameGenerator;

import network.NetworkHelper;

import preference.AppPreferences;

import repository.ApiRepository;

import sdk.SdkInitializer;

import store.EventStore;

import d9.ViewUtils;

public class ValmeraApplication extends Application implements CameraXConfig.Provider {

    public static boolean appVisible = true;

    /**
     * Null until onCreate runs, and assigned there only after the Facebook step.
     */
    public static ValmeraApplication instance;
    /**
     * Null until the last steps of onCreate copy it from AppConfig.
     */
    public static String deviceId = null;
    public static String appOpenEvent = "APP_OPEN";

    @Inject
    public ChatEventTracker apiHelper;
    @Inject
    public PreferenceHelper analyticsHelper;
    public boolean isFirstRun = true;

    /**
     * Set at the start of onCreate; getAndroidId dereferences it, so it needs onCreate to have run
     * first.
     */
    public static Context appContext;

    public static boolean facebookEnabled = false;

    public static Boolean enabledFlag = true;
    public static String pendingSuffix, lastKnownSetting;

    public void onMemoryPressure(int level) {
    }

    /**
     * Always false, so createRenderersFactory leaves the extension renderer mode at 0 whatever
     * preferExtensionDecoders is.
     */
    public boolean isExtensionRendererEnabled() {
        return false;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public ChatEventTracker getApiHelper() {
        return apiHelper;
    }

    public AppPreferences getPreferenceHelper() {
        return preferenceHelper;
    }

    /**
     * Filled by component.inject in onCreate; getPreferenceHelper returns null before that.
     */
    @Inject
    public AppPreferences preferenceHelper;

    /**
     * Resolved from the library loaded in the static block below; any call to a static method runs
     * class initialization first, so the library is loaded before these can be called.
     */
    public static native String getMagic();

    public static native String getNewMagic();

    static {
        // Runs once, when the class is loaded, before attachBaseContext or onCreate.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Native library that provides getMagic() and getNewMagic()
        System.loadLibrary("api-keys");
    }

    public static Boolean isPlayerDebug = false, isOfflineEnabled = false;
    public String userAgent;

    @Inject
    public NetworkHelper networkHelper;
    @Inject
    public AppEnvironment appEnvironment;

    /**
     * Returns the digest as lowercase hex, two characters per byte, so MD5's 16 bytes give 32
     * characters. The capacity len << 1 is 16 * 2 = 32 for MD5.
     */
    public static String md5(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes());
            byte[] hash = digest.digest();
            int len = hash.length;
            StringBuilder sb = new StringBuilder(len << 1);
            for (byte b : hash) {
                // Masking before the shift keeps the sign out: byte 0xA3 is -93, -93 & 0xf0 is
                // 0xA0, shifted right by 4 gives 10, which becomes 'a'. The low nibble 0x03
                // becomes '3', giving "a3".
                sb.append(Character.forDigit((b & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(b & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }

    /**
     * Static, and the default of 2 selects the new-key branch. Factories from
     * dataSourceFactoryProvider read it on every createDataSource call, so changing it affects
     * sources made later, even through factories already handed out.
     */
    public static int dataSourceMode = 2;

    public static String computeMagicHash() {
        // magicSuffix is read at call time, so setMagicSuffix changes the mode-1 key for every
        // source created afterwards.
        return md5(getMagic() + magicSuffix);
    }

    public static String computeNewMagicHash() {
        return md5(getNewMagic());
    }

    public static String magicSuffix = "";

    // Mode 0 reads plain files, mode 1 decrypts with the suffixed key, any other mode with the new key
    public static DataSource createDataSourceFactory() {
        // Each call builds a new FileDataSource. In both cipher branches the key is the UTF-8
        // bytes of a 32-character hex hash, which makes 32 bytes.
        switch (dataSourceMode) {
            case 0:
                return new FileDataSource();
            case 1:
                return new AesCipherDataSource(Util.getUtf8Bytes(computeMagicHash()), new FileDataSource());
            default:
                return new AesCipherDataSource(Util.getUtf8Bytes(computeNewMagicHash()), new FileDataSource());
        }
    }

    /**
     * An instance method that writes a static field, so the change applies process-wide.
     */
    public void setMagicSuffix(String suffix) {
        magicSuffix = suffix;
    }


    /**
     * Also writes a static field, so the read mode changes for the whole process.
     */
    public void setDataSourceMode(int mode) {
        dataSourceMode = mode;
    }

    /**
     * The cache sink splits files into fragments of 5 * 1024 * 1024 = 5,242,880 bytes and buffers
     * 20 * 1024 = 20,480 bytes. The cipher sink always encrypts with the new-key hash and a
     * 10,240-byte scratch buffer, so only the default read mode uses the same key as these writes.
     */
    public static DataSink createCachedDataSourceFactory(Cache cache) {
        CacheDataSink cacheDataSink =
                new CacheDataSink(cache, 5 * 1024 * 1024, 20 * 1024);
        return new AesCipherDataSink(Util.getUtf8Bytes(computeNewMagicHash()), cacheDataSink, new byte[10240]);
    }

    public static DataSource.Factory dataSourceFactoryProvider() {
        // The method reference calls createDataSourceFactory on each createDataSource, so the mode
        // and suffix are read again each time.
        return ValmeraApplication::createDataSourceFactory;
    }

    public static DataSink.Factory cacheDataSourceFactoryProvider(Cache cache) {
        // The lambda captures the given cache, and each call builds a new encrypting sink over it.
        return () -> createCachedDataSourceFactory(cache);
    }

    public static void onFcmTokenComplete(Task<String> task) {
        // A failed token task is dropped silently; a successful one with a null result is skipped
        // by the check below.
        if (!task.isSuccessful()) {
            return;
        }

        // Get new FCM registration token
        if (task.getResult() != null) {
            String token = task.getResult();
            WebEngage.get().setRegistrationID(token);
            Log.d("WebEngage", "FCM TOKEN REGISTERED");
        }
    }

    public DatabaseProvider databaseProvider;
    public File downloadDirectory;
    public Cache downloadCache;
    public DownloadManager downloadManager;
    public OfflineDownloadManager offlineManager;
    public DownloadNotificationHelper notificationHelper;
    public EventStore sessionStore, pollStore, roomStore, chatStore, actionStore, deeplinkStore;
    public DeviceAttestationData attestationData;

    /**
     * Synchronized on the instance, so concurrent callers share one SimpleCache. A second
     * SimpleCache on the same folder would fail, because Media3 locks the cache directory.
     */
    public synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            File downloadContentDirectory = new File(getDownloadDirectory(), "downloads");
            downloadCache = new SimpleCache(
                    downloadContentDirectory, new DownloadCacheEvictor(), databaseProvider());
        }
        return downloadCache;
    }

    public final File getDownloadDirectory() {
        if (downloadDirectory == null) {
            // getExternalFilesDir returns null when external storage is unavailable, and then
            // internal storage is used. The choice is kept for the life of the process.
            downloadDirectory = getExternalFilesDir(null);
            if (downloadDirectory == null) {
                downloadDirectory = getFilesDir();
            }
        }
        return downloadDirectory;
    }

    public DownloadManager getDownloadManager() {
        // Builds the download manager on the first call, and later calls return the same one.
        initOfflineManager();
        return downloadManager;
    }

    public DownloadNotificationHelper getNotificationHelper() {
        if (notificationHelper == null) {
            // Created lazily on the "offline_download_channel" notification channel id.
            notificationHelper =
                    new DownloadNotificationHelper(/* context= */ this, "offline_download_channel");
        }
        return notificationHelper;
    }

    public SocketEventRxBus socketRxBus, chatRxBus;

    public static Boolean isChatEnabled = false;

    public static int pendingCount = 0;

    // Read by the callers under these names: the org code of this build, the home tabs' retry
    // count, whether the feedback screen is due, the app-wide event bus.
    public static String ORG_CODE = AppConfig.INSTANCE.getOrgCode();
    public static int homeTabsRetryCount = 0;
    public boolean showFeedbackScreen = false;
    public boolean showCategoryScreen = true;
    /**
     * Created when the field is initialized, unlike the other stores and buses, which stay null
     * until onCreate.
     */
    public EventStore rxBus = new EventStore();

    public EventStore getRxBus() {
        return rxBus;
    }

    public SocketEventRxBus getSocketRxBus() {
        return socketRxBus;
    }

    public SocketEventRxBus getChatRxBus() {
        return chatRxBus;
    }

    /**
     * With isExtensionRendererEnabled false, extensionRendererMode stays 0. Only if that method
     * returned true would preferExtensionDecoders pick PREFER (true) or ON (false).
     */
    public RenderersFactory createRenderersFactory(boolean preferExtensionDecoders) {
        @DefaultRenderersFactory.ExtensionRendererMode int extensionRendererMode = 0;
        if (isExtensionRendererEnabled()) {
            if (preferExtensionDecoders) {
                extensionRendererMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER;
            } else {
                extensionRendererMode = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON;
            }
        }

        DefaultRenderersFactory factory = new DefaultRenderersFactory(this).setExtensionRendererMode(extensionRendererMode);

        // Reads the injected appRepository, so this must run after onCreate has injected the
        // fields.
        if (ViewUtils.isEnabled(getAppRepository().getAsyncQueueingFlag())) {
            factory.forceEnableMediaCodecAsynchronousQueueing();
        }

        return factory;
    }

    /**
     * Supplies the Camera2 defaults, logging only at ERROR level, to CameraX through
     * CameraXConfig.Provider.
     */
    @Override
    public CameraXConfig getCameraXConfig() {
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
                .setMinimumLoggingLevel(Log.ERROR).build();
    }

    public EventStore getSessionStore() {
        return sessionStore;
    }

    /**
     * Locks on the class, while onCreate writes instance without that lock.
     */
    public static synchronized ValmeraApplication getInstance() {
        return instance;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public ApplicationComponent getComponent() {
        return this.component;
    }

    public ApplicationComponent component;

    @Inject
    public ApiRepository appRepository;

    public ApiRepository getAppRepository() {
        return appRepository;
    }

    /**
     * Holds the instance lock, which also guards getDownloadCache. Java locks are reentrant, so
     * the nested getDownloadCache calls do not block. The downloader runs on a pool of 6 threads.
     * The offline manager receives the injected appRepository and analyticsHelper, so this must
     * run after injection in onCreate.
     */
    public final synchronized void initOfflineManager() {
        if (downloadManager == null) {
            DefaultDownloadIndex downloadIndex = new DefaultDownloadIndex(databaseProvider());
            downloadManager =
                    new DownloadManager(
                            this,
                            downloadIndex,
                            new DefaultDownloaderFactory(buildCacheDataSourceFactory(),
                                    Executors.newFixedThreadPool(6)));

            offlineManager = new OfflineDownloadManager(this, buildReadOnlyCacheFactory(), downloadManager, appRepository, analyticsHelper);
        }
    }

    public CacheDataSource.Factory buildCacheDataSourceFactory() {
        DefaultDataSourceFactory upstreamFactory =
                new DefaultDataSourceFactory(
                        this, buildHttpDataSourceFactory());
        // Playback and downloads write through the encrypting sink, read cached bytes through
        // createDataSourceFactory, and fetch misses over HTTP. FLAG_IGNORE_CACHE_ON_ERROR sends
        // reads to the upstream when reading the cache fails. Both getDownloadCache calls return
        // the same instance.
        return new CacheDataSource.Factory()
                .setCache(
                        getDownloadCache())
                .setCacheWriteDataSinkFactory(cacheDataSourceFactoryProvider(getDownloadCache()))
                .setCacheReadDataSourceFactory(dataSourceFactoryProvider())
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory() {
        // userAgent is set in onCreate, so factories built before that carry a null user agent.
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(
                        userAgent);
    }

    public DataSource.Factory buildReadOnlyCacheFactory() {
        DefaultDataSourceFactory upstreamFactory =
                new DefaultDataSourceFactory(
                        this, buildHttpDataSourceFactory());
        // The null write sink factory means this factory only reads. Cached bytes come back
        // decrypted, and misses stream from HTTP without being stored.
        return new CacheDataSource.Factory()
                .setCache(
                        getDownloadCache())
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheReadDataSourceFactory(dataSourceFactoryProvider())
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
    }

    public EventStore getPollStore() {
        return pollStore;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in the secondary dex files
        // can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        WebEngageConfig webEngageConfig = new WebEngageConfig.Builder()
                .setWebEngageKey("YOUR_WEBENGAGE_LICENSE_CODE")
                .setPushSmallIcon(R.drawable.ic_notification)
                .setDebugMode(false)
                .build();

        // The WebEngage activity callbacks are registered before the other setup steps in
        // onCreate.
        registerActivityLifecycleCallbacks(new WebEngageActivityLifeCycleCallbacks(this, webEngageConfig));

        WebEngage.registerLifeCycleCallback(new LifeCycleCallbacks() {
            @Override
            public void onGCMMessageReceived(Context context, Intent message) {

            }

            @Override
            public void onGCMRegistered(Context context, String token) {

            }

            @Override
            public void onAppInstalled(Context context, Intent referrer) {

            }

            @Override
            public void onAppUpgraded(Context context, int oldVersion, int newVersion) {

            }

            @Override
            public void onNewSessionStarted() {
                // Reads user, org and mobile number from appRepository, which the inject call
                // later in onCreate assigns.
                AnalyticsTracker.INSTANCE.onNewSession(getAppRepository().getUserId(), getAppRepository().getOrgId(),
                        getAppRepository().getMobileNumber(), getApplicationContext());
            }
        });

        appContext = this;
        AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appLifecycleObserver);
        // Facebook is initialized only when both the app id and the client token were saved to
        // "valmera_pref". Otherwise facebookEnabled stays false and the SDK is never started.
        String currId = getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
                .getString("PREF_KEY_CURRENT_FACEBOOK_APP_ID",
                        null);
        String currToken = getSharedPreferences("valmera_pref", Context.MODE_PRIVATE)
                .getString("PREF_KEY_CURRENT_FACEBOOK_CLIENT_TOKEN",
                        null);
        if (currId != null && currToken != null) {
            facebookEnabled = true;
            FacebookSdk.setApplicationId(currId);
            FacebookSdk.setClientToken(currToken);
            FacebookSdk.sdkInitialize(this.getApplicationContext());
            AppEventsLogger.activateApp(this);
            FacebookSdk.setAutoLogAppEventsEnabled(true);
        }

        instance = this;
        SdkInitializer.init(this);
        // Built here so the HTTP factories created later send this user agent.
        userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
        // The stores and buses are created before injection, so getters such as getLogoutBus and
        // getChatRxBus return non-null objects once onCreate is past this point.
        sessionStore = new EventStore();
        pollStore = new EventStore();
        roomStore = new EventStore();
        socketRxBus = new SocketEventRxBus();
        chatRxBus = new SocketEventRxBus();
        chatStore = new EventStore();
        actionStore = new EventStore();
        deeplinkStore = new EventStore();
        // inject fills every @Inject field (the helpers, the repository and the environment). The
        // steps after it depend on those fields.
        this.component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        this.component.inject(this);

        WebEngage.registerStateChangeCallback(new StateChangeCallbacks() {
            @Override
            public void onAnonymousIdChanged(Context context, String uuid) {
                super.onAnonymousIdChanged(context, uuid);
                // Copies each new WebEngage anonymous id into the repository.
                appRepository.setAnonymousId(uuid);
            }
        });

        // The token arrives asynchronously, and onFcmTokenComplete handles it once the task
        // completes.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> onFcmTokenComplete(task));

        Log.v("ENV:", "Application " + appEnvironment);
        // The environment is initialized before deviceId is read from AppConfig and before the
        // image loader starts.
        appEnvironment.initialize();
        deviceId = AppConfig.INSTANCE.getDeviceId();

        initImageLoader();
    }

    public final void initImageLoader() {
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves bitmap
        // memory. Images are cached in both memory and disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new DefaultBitmapDisplayer()).imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        // Three loader threads with LIFO queueing serve the most recent request first.
        // denyCacheImageMultipleSizesInMemory keeps one decoded size per image in the memory
        // cache.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new DiskCacheFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();

        ImageLoader.getInstance().init(config);
    }

    public void resumeDownloads() {
        // initOfflineManager builds offlineManager together with downloadManager, so it is
        // non-null after this call.
        if (offlineManager == null) {
            initOfflineManager();
        }
        offlineManager.resumeDownloads();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public long getCacheSpace() {
        // Returns 0 if the cache has not been built yet, without building it.
        if (downloadCache != null) {
            return downloadCache.getCacheSpace();
        }
        return 0;
    }

    public OfflineDownloadManager getOfflineManager() {
        // Same as getOfflineDownloadManager, including building the managers on the first call.
        return getOfflineDownloadManager();
    }

    public OfflineDownloadManager getOfflineDownloadManager() {
        initOfflineManager();
        return offlineManager;
    }

    public NetworkHelper getNetworkHelper() {
        return networkHelper;
    }

    // The logout bus is the session store: FcmMessagingService posts UnauthorizedEvent there.
    public EventStore getLogoutBus() {
        return sessionStore;
    }

    public EventStore getActionBus() {
        return actionStore;
    }

    public EventStore getDeeplinkBus() {
        return deeplinkStore;
    }

    public EventStore getRoomStore() {
        return roomStore;
    }

    public EventStore getChatStore() {
        return chatStore;
    }

    /**
     * Not synchronized itself. Its callers shown here, getDownloadCache and initOfflineManager,
     * hold the instance lock while calling it.
     */
    public final DatabaseProvider databaseProvider() {
        if (databaseProvider == null) {
            databaseProvider = new AppDatabaseProvider(this);
        }
        return databaseProvider;
    }

    public boolean isLoggingEnabled = true;

    public SafetyNetResponse safetyNetResult = null;
}
