/*
 * Holds process-wide settings that are mutable, read through the getters below and written
 * directly through the @JvmField fields. Each default is read once, when the object first
 * initializes, so a system property set after that has no effect.
 */
package config

import android.provider.Settings
import co.valmera.app.ValmeraApplication

/**
 * The app's build settings. Each one can be set before start (the launcher and the tests point the
 * base URLs at the local backend stand-in); the defaults come from system properties.
 */
object AppConfig {
    /**
     * System.getProperty with a default never returns null, so none of these !! can throw.
     */
    @JvmField var clonePackage: String = System.getProperty("valmera.clonePackage", "co.valmera.pias")!!
    @JvmField var partnerId: String = System.getProperty("valmera.partnerId", "1")!!
    @JvmField var partnerKey: String = System.getProperty("valmera.partnerKey", "valmera")!!
    @JvmField var orgCode: String = System.getProperty("valmera.orgCode", "valmera")!!
    @JvmField var orgId: String = System.getProperty("valmera.orgId", "1")!!
    /**
     * Stays null unless some caller assigns it.
     */
    @JvmField var appTheme: Int? = null
    @JvmField var sessionData: String = ""
    /**
     * Every URL below defaults to this value.
     */
    @JvmField var baseUrl: String = System.getProperty("backend.url", "http://localhost:8080/")!!
    /**
     * These defaults copy baseUrl as it stood at initialization. A later change to baseUrl, such
     * as AppEnvironment.initialize makes, leaves these URLs at the old value.
     */
    @JvmField var baseUrlChat: String = System.getProperty("valmera.baseUrlChat", baseUrl)!!
    @JvmField var baseUrlCms: String = System.getProperty("valmera.baseUrlCms", baseUrl)!!
    @JvmField var baseUrlQL: String = System.getProperty("valmera.baseUrlQL", baseUrl)!!
    @JvmField var appTrackerUrl: String = System.getProperty("valmera.appTrackerUrl", baseUrl)!!
    @JvmField var multimediaUrl: String = System.getProperty("valmera.multimediaUrl", baseUrl)!!

    fun getOrgCode(): String = orgCode
    fun getOrgId(): String = orgId
    fun getAppTheme(): Int? = appTheme
    fun getSessionData(): String = sessionData
    fun getBaseUrl(): String = baseUrl
    fun getBaseUrlChat(): String = baseUrlChat
    fun getBaseUrlCms(): String = baseUrlCms
    fun getBaseUrlQL(): String = baseUrlQL
    fun getAppTrackterUrl(): String = appTrackerUrl
    fun getMultimediaUrl(): String = multimediaUrl

    /** The device id the API headers carry: the ANDROID_ID. */
    fun getDeviceId(): String? = Settings.Secure.getString(
        ValmeraApplication.appContext.contentResolver, Settings.Secure.ANDROID_ID
    )
}
