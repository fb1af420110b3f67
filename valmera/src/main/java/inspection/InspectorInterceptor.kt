/*
 * OkHttp interceptor that, when built enabled, logs a debug line before each request and another
 * after its response; when disabled it hands the request straight to the chain. Instances come
 * only from Builder, which defaults to disabled.
 */
package inspection

import android.content.Context
import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network inspector of the API clients: when enabled it logs each request's method and URL and the
 * reply's code and time taken.
 */
class InspectorInterceptor private constructor(private val enabled: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!enabled) return chain.proceed(request)
        val start = System.nanoTime()
        Log.d(TAG, "--> ${request.method} ${request.url}")
        // If proceed throws, no reply line is logged and the exception propagates to the caller.
        val response = chain.proceed(request)
        // The nanoTime difference divided by 1_000_000 gives whole milliseconds, truncated:
        // 2_750_000 ns is logged as 2 ms. The time covers the rest of the chain up to the response
        // being returned, not the later reading of its body.
        Log.d(TAG, "<-- ${response.code} ${request.url} (${(System.nanoTime() - start) / 1_000_000} ms)")
        return response
    }

    class Builder(private val context: Context) {
        private var enabled = false

        fun enable(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun build(): InspectorInterceptor = InspectorInterceptor(enabled)
    }

    companion object {
        private const val TAG = "Inspector"
    }
}
