/*
 * Takes only Call<T> return types and wraps each call in ErrorMappingCall, which passes every
 * operation to the real call. Only enqueue changes. A 2xx response reaches onResponse as usual,
 * while a non-2xx one goes to onFailure as fromResponse built with the request URL. A transport
 * failure becomes networkError for an IOException and unexpectedError otherwise.
 */
package calladapter

import co.valmera.app.data.network.retrofit.RetrofitException
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The call adapter for endpoints that return a plain Call: the call runs as Retrofit runs it, and a
 * failed reply (not 2xx) or failure reaches onFailure as a RetrofitException.
 */
class ResponseCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A raw Call with no type argument, or any other return type, is declined with null so
        // other factories can handle it.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        // The T of Call<T>, whose upper bound is taken for a wildcard, so Call<? extends Model>
        // gives Model; Retrofit uses it to pick the converter.
        val responseType = getParameterUpperBound(0, returnType)
        return object : CallAdapter<Any, Call<Any>> {
            override fun responseType(): Type = responseType
            override fun adapt(call: Call<Any>): Call<Any> = ErrorMappingCall(call, retrofit)
        }
    }

    private class ErrorMappingCall(private val delegate: Call<Any>, private val retrofit: Retrofit) : Call<Any> {

        override fun enqueue(callback: Callback<Any>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.isSuccessful) {
                        // Hands the callback the wrapper, not the inner call, so the call it
                        // receives is the one the caller holds.
                        callback.onResponse(this@ErrorMappingCall, response)
                    } else {
                        callback.onFailure(
                            this@ErrorMappingCall,
                            RetrofitException.fromResponse(call.request().url.toString(), response, retrofit)
                        )
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    val error = if (t is IOException) RetrofitException.networkError(t) else RetrofitException.unexpectedError(t)
                    callback.onFailure(this@ErrorMappingCall, error)
                }
            })
        }

        /**
         * execute returns the delegate's response unchanged, so synchronous callers still see
         * non-2xx responses and raw exceptions.
         */
        override fun execute(): Response<Any> = delegate.execute()
        /**
         * The clone is wrapped again, so a retried copy maps its errors too.
         */
        override fun clone(): Call<Any> = ErrorMappingCall(delegate.clone(), retrofit)
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
