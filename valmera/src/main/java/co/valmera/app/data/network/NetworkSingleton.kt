/*
 * Builds and caches the Retrofit instances the app uses for its back ends. Each getter builds its
 * instance on the first call and returns the cached one afterwards, except the IP-address getter,
 * which builds a new one every time. Every OkHttpClient built here starts from getClientBuilder,
 * which adds an inspector interceptor, a header interceptor and timeouts. Most getters then pin a
 * host to two public keys, and both the host and the keys come from native methods. Most
 * converters share one lazily created Gson, and every Retrofit but one registers the two project
 * call adapter factories.
 */
package co.valmera.app.data.network

import android.content.Context
import android.os.Build

import jsonconfig.GsonFactory

import config.AppConfig

import calladapter.ApiCallAdapterFactory
import calladapter.ResponseCallAdapterFactory

import browser.BrowserVersionHelper

import co.valmera.app.ValmeraApplication

import com.google.gson.Gson

import inspection.InspectorInterceptor

import preferences.PreferenceHelper

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.CertificatePinner
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * There is one instance per injection component, so every class that injects it shares the cached
 * Retrofit fields; the header interceptor reads mPrefs on each request, not once at build time.
 */
@Singleton
class NetworkSingleton @Inject constructor(private val mPrefs: PreferenceHelper) {
    /**
     * These are native methods: the library that implements them must be loaded before any pinned
     * getter runs, or the call throws UnsatisfiedLinkError.
     */
    private external fun getPinnedUrlApi(): String
    private external fun getPinnedUrlChatApi(): String
    private external fun getPublicKey(): String
    private external fun getPublicKeyNew(): String
    /**
     * Each cache field stays null until its getter first builds it. Nothing here resets them, so
     * later changes to AppConfig URLs only reach instances not yet built; ipAddressRetrofit is the
     * exception and is overwritten on each call.
     */
    private var retrofit: Retrofit? = null
    private var chatRetrofit: Retrofit? = null
    private var retrofitQL: Retrofit? = null
    private var cmsRetrofit: Retrofit? = null
    private var ipAddressRetrofit: Retrofit? = null
    private var retrofitWithoutErrorParseAdapter: Retrofit? = null
    private var trackerRetrofit: Retrofit? = null
    private var multimediaRetrofit: Retrofit? = null
    private var nonPinnedRetrofit: Retrofit? = null
    private var _gson: Gson? = null

    /**
     * These are the default timeouts in seconds. getRetrofitQL uses 10 instead, and
     * getMultimediaRetrofit may override only the connect timeout.
     */
    private val readTimeout: Int = 20
    private val connectTimeout: Int = 20
    private val writeTimeout: Int = 20

    private fun getDefaultClientBuilder(): OkHttpClient.Builder {
        return getClientBuilder(connectTimeout.toLong(), readTimeout.toLong(), writeTimeout.toLong())
    }

    /**
     * Each call returns a fresh, unbuilt builder, so a caller can add pinning or a dispatcher
     * before build(); the timeouts are in seconds.
     */
    private fun getClientBuilder(connectTimeout:Long,readTimeout:Long,writeTimeout:Long): OkHttpClient.Builder {

        val builder = OkHttpClient.Builder()

        val context: Context = ValmeraApplication.appContext
        // OkHttp runs application interceptors in the order they are added, so this one wraps the
        // header interceptor and gets the request before the headers below are applied.
        builder.addInterceptor(InspectorInterceptor.Builder(context).enable(true).build())

        //adds permanent headers to every network call
        builder.addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                // Headers are worked out again for every request, so preference values such as org
                // settings and the WebEngage id are read at call time. A missing value becomes an
                // empty header, not an absent one, and header() replaces any value of the same
                // name the caller set.
                val original: Request = chain.request()
                val requestBuilder: Request.Builder = original.newBuilder()
                    .header("User-Agent", "Mobile-Android")
                    .header("App-Version", "1.4.77.3")
                    .header("Api-Version", "39")
                    .header("Device-Id", ValmeraApplication.deviceId)
                    .header("Device-Details", Build.BRAND + "_" + Build.MODEL + "_" + "SDK-" + Build.VERSION.SDK_INT)
                    .header("region", mPrefs.getOrgSettings()?.data?.countryCode ?: "")
                    .header("accept-language", mPrefs.getOrgSettings()?.data?.defaultLanguage?.lowercase()?: "")
                    .header("x-chrome-version", BrowserVersionHelper.getChromeVersion(ValmeraApplication.appContext))
                    .header("x-webview-version", BrowserVersionHelper.getWebViewVersion(ValmeraApplication.appContext))
                    .header("WebEngage-Luid", mPrefs.getWebEngageLuid() ?: "")
                    .header("Accept-Language", mPrefs.getOrgSettings()?.data?.defaultLanguage?.uppercase()?: "")
                    .header("Content-Type", "application/json")
                    .header("Build-Number", "39")
                // The request is rebuilt with its original method and body, so only the headers
                // change; a POST, for example, keeps its body as it was.
                val request: Request =
                    requestBuilder.method(original.method, original.body).build()
                return chain.proceed(request)
            }
        })

        // For example, getDefaultClientBuilder passes 20, 20 and 20, which gives 20-second
        // connect, read and write timeouts.
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS)
        builder.readTimeout(readTimeout, TimeUnit.SECONDS)
        builder.writeTimeout(writeTimeout, TimeUnit.SECONDS)

        return builder
    }



    fun getRetrofit(): Retrofit {
        if (retrofit == null) {

            val builder: OkHttpClient.Builder = getDefaultClientBuilder()
            // Both pins are for the same host. OkHttp accepts the connection if the server's chain
            // has a key matching either pin; otherwise the call fails with
            // SSLPeerUnverifiedException.
            builder.certificatePinner(
                CertificatePinner.Builder()
                    .add(getPinnedUrlApi(), getPublicKey())
                    .add(getPinnedUrlApi(), getPublicKeyNew())
                    .build()
            )


            // Retrofit asks call adapter factories in the order they were registered, so
            // ApiCallAdapterFactory gets first chance at each return type and
            // ResponseCallAdapterFactory only sees types the first one declines.
            retrofit = Retrofit.Builder()
                .baseUrl(AppConfig.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .addCallAdapterFactory(ResponseCallAdapterFactory())
                .client(builder.build())
                .build()
        }
        // The value is non-null here because the branch above assigns it whenever it was null.
        return retrofit!!
    }


    fun getChatRetrofit(): Retrofit {

        if (chatRetrofit == null) {
            // This client is pinned to the chat host rather than the API host, using the same two
            // keys.
            val builder: OkHttpClient.Builder = getDefaultClientBuilder()
            builder.certificatePinner(
                CertificatePinner.Builder()
                    .add(getPinnedUrlChatApi(), getPublicKey())
                    .add(getPinnedUrlChatApi(), getPublicKeyNew())
                    .build()
            )
            chatRetrofit = Retrofit.Builder()
                .baseUrl(AppConfig.getBaseUrlChat())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .addCallAdapterFactory(ResponseCallAdapterFactory())
                .client(builder.build())
                .build()
        }

        return chatRetrofit!!
    }



    /**
     * It uses the same host pins as getRetrofit; only the base URL differs.
     */
    fun getCmsRetrofit(): Retrofit {

        if (cmsRetrofit == null) {
            val builder: OkHttpClient.Builder = getDefaultClientBuilder()
            builder.certificatePinner(
                CertificatePinner.Builder()
                    .add(getPinnedUrlApi(), getPublicKey())
                    .add(getPinnedUrlApi(), getPublicKeyNew())
                    .build()
            )
            cmsRetrofit = Retrofit.Builder()
                .baseUrl(AppConfig.getBaseUrlCms())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .addCallAdapterFactory(ResponseCallAdapterFactory())
                .client(builder.build())
                .build()
        }

        return cmsRetrofit!!
    }


    fun getRetrofitQL(): Retrofit {
        if (retrofitQL == null) {
            // This client has shorter 10-second timeouts and its own Dispatcher, so its
            // concurrency limit is separate from the other clients'.
            val builder = getClientBuilder(10, 10, 10)

            val dispatcher = Dispatcher()
            // At most 5 asynchronous calls run at once, and all of them count against one host as
            // well; further enqueued calls wait in the dispatcher's queue.
            dispatcher.maxRequestsPerHost = 5
            dispatcher.maxRequests = 5

            builder.dispatcher(dispatcher)

            builder.certificatePinner(
                CertificatePinner.Builder()
                    .add(getPinnedUrlApi(), getPublicKey())
                    .add(getPinnedUrlApi(), getPublicKeyNew())
                    .build()
            )

            retrofitQL = Retrofit.Builder()
                .baseUrl(AppConfig.getBaseUrlQL())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .addCallAdapterFactory(ResponseCallAdapterFactory())
                .client(builder.build())
                .build()
        }
        return retrofitQL!!
    }


    /**
     * The Gson is created on the first read and shared by every converter that is passed this
     * property, so whatever GsonFactory configures applies to all of them.
     */
    val gson: Gson
        get() {
            if (_gson == null) _gson = GsonFactory().create()
            return _gson!!
        }

    fun getIpAddressRetrofit(): Retrofit {
        // No client is given, so Retrofit makes its own default OkHttpClient without the
        // inspector, the header interceptor, the timeouts set above or any pins.
        ipAddressRetrofit = Retrofit.Builder()
            .baseUrl("https://api.ipify.org")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .addCallAdapterFactory(ResponseCallAdapterFactory())
            .build()
        return ipAddressRetrofit!!
    }

    fun getRetrofitWithoutErrorParseAdapter(): Retrofit {
        if (retrofitWithoutErrorParseAdapter == null) {

            val builder: OkHttpClient.Builder = getDefaultClientBuilder()
            builder.certificatePinner(
                CertificatePinner.Builder()
                    .add(getPinnedUrlApi(), getPublicKey())
                    .add(getPinnedUrlApi(), getPublicKeyNew())
                    .build()
            )


            // Only Retrofit's built-in call adapters are registered here, so service methods on
            // this instance must return types those adapters handle, such as Call, not the project
            // adapter types.
            retrofitWithoutErrorParseAdapter = Retrofit.Builder()
                .baseUrl(AppConfig.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(builder.build())
                .build()
        }
        return retrofitWithoutErrorParseAdapter!!
    }

    fun getNonPinnedRetrofit(): Retrofit {
        if (nonPinnedRetrofit == null) {
            // It has the same headers and timeouts as getRetrofit but no CertificatePinner, so
            // only the platform's normal certificate checks apply.
            val client: OkHttpClient = getDefaultClientBuilder().build()
            nonPinnedRetrofit = Retrofit.Builder()
                .baseUrl(AppConfig.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .addCallAdapterFactory(ResponseCallAdapterFactory())
                .client(client)
                .build()
        }
        return nonPinnedRetrofit!!
    }

    fun getTrackerRetrofit(): Retrofit {
        if (trackerRetrofit == null) {
            // This client is unpinned and uses the default headers and 20-second timeouts.
            val retrofitBuilder = Retrofit.Builder()
                .baseUrl(AppConfig.getAppTrackterUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .addCallAdapterFactory(ResponseCallAdapterFactory())
                .client(getDefaultClientBuilder().build())
            trackerRetrofit = retrofitBuilder.build()
        }
        return trackerRetrofit!!
    }

    // the client is built on every call, but only the first one is kept
    fun getMultimediaRetrofit(timeout: Long = connectTimeout.toLong()): Retrofit {
        // Only the connect timeout changes, and read and write stay at 20 seconds; for example, a
        // first call with 60 gives the cached instance a 60-second connect timeout.
        val client = getDefaultClientBuilder().connectTimeout(timeout, TimeUnit.SECONDS).build()
        if (multimediaRetrofit == null) {
            val retrofitBuilder = Retrofit.Builder()
                .baseUrl(AppConfig.getMultimediaUrl())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ApiCallAdapterFactory.create())
                .addCallAdapterFactory(ResponseCallAdapterFactory())
                .client(client)
            multimediaRetrofit = retrofitBuilder.build()
        }
        return multimediaRetrofit!!
    }

}
