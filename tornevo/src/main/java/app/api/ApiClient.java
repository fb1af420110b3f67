/*
 * Keeps one lazily built Retrofit service for the backend in static, synchronized state.
 * getBaseUrl picks the URL, getInstance builds the client from it on first use, and setBaseUrl
 * drops the cached client so the next getInstance rebuilds it. The Context overloads ignore their
 * argument, and the three service getters are aliases; all of them reach the same instance and
 * service.
 */
package app.api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's backend and hands out its AppApiService.
 * The backend's base URL is a setting: the system property "backend.url", or setBaseUrl(...)
 * (the start and the tests point it at the local stand-in).
 */
public final class ApiClient {

    public static final String BASE_URL_PROPERTY = "backend.url";
    public static final String DEFAULT_BASE_URL = "https://api.tornevo.example/";

    /**
     * An explicit override; while it is null, getBaseUrl falls back to the system property and
     * then to the default.
     */
    private static String baseUrl;
    private static ApiClient instance;

    private final AppApiService api;

    private ApiClient(String url) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        api = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                // Answers reach the screens on the main thread, as Retrofit does on a device.
                .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(AppApiService.class);
    }

    public static synchronized String getBaseUrl() {
        // The property is read only when a client is built, so changing it after the first
        // getInstance has no effect until setBaseUrl clears the cache. The slash is added because
        // Retrofit rejects a base URL whose path does not end in '/'; a URL ending in /api becomes
        // one ending in /api/.
        String url = baseUrl != null ? baseUrl : System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    /** Points the client at another backend; the next getInstance builds a new client. */
    public static synchronized void setBaseUrl(String url) {
        // Calling setBaseUrl(null) returns to the property or the default. Clients already handed
        // out keep the URL they were built with.
        baseUrl = url;
        instance = null;
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient(getBaseUrl());
        }
        return instance;
    }

    public static ApiClient getInstance(Context context) {
        return getInstance();
    }

    public static ApiClient getClient(Context context) {
        return getInstance();
    }

    public static ApiClient get(Context context) {
        return getInstance();
    }

    public static ApiClient createApiClient(Context context) {
        return getInstance();
    }

    public AppApiService getApi() {
        return api;
    }

    public AppApiService getApiService() {
        return api;
    }

    public AppApiService getService() {
        return api;
    }
}
