/*
 * Lets the stock RxJava 2 factory build each adapter and wraps the result, so call types are
 * adapted as before. Every Observable, Single, Maybe, Flowable or Completable the wrapped adapter
 * returns gets onErrorResumeNext, which replaces the error with a RetrofitException. Any other
 * result passes through unchanged. Instances come only from create(), and each one holds its own
 * stock factory.
 */
package calladapter

import co.valmera.app.data.network.retrofit.RetrofitException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The RxJava 2 call adapter of the API clients, with every failure turned into a
 * RetrofitException: an HTTP error (with its parsed error body), a network failure, or anything
 * else unexpected.
 */
class ApiCallAdapterFactory private constructor() : CallAdapter.Factory() {
    private val original: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val wrapped = original.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return RxCallAdapterWrapper(retrofit, wrapped)
    }

    private class RxCallAdapterWrapper(
        private val retrofit: Retrofit,
        private val wrapped: CallAdapter<Any, Any>
    ) : CallAdapter<Any, Any> {

        /**
         * Reports the wrapped adapter's response type, so Retrofit picks the same body converter
         * as without the wrapper.
         */
        override fun responseType(): Type = wrapped.responseType()

        override fun adapt(call: Call<Any>): Any {
            return when (val adapted = wrapped.adapt(call)) {
                is Observable<*> -> adapted.onErrorResumeNext { t: Throwable -> Observable.error(asRetrofitException(t)) }
                is Single<*> -> adapted.onErrorResumeNext { t: Throwable -> Single.error(asRetrofitException(t)) }
                is Maybe<*> -> adapted.onErrorResumeNext { t: Throwable -> Maybe.error(asRetrofitException(t)) }
                is Flowable<*> -> adapted.onErrorResumeNext { t: Throwable -> Flowable.error(asRetrofitException(t)) }
                is Completable -> adapted.onErrorResumeNext { t: Throwable -> Completable.error(asRetrofitException(t)) }
                else -> adapted
            }
        }

        private fun asRetrofitException(throwable: Throwable): RetrofitException {
            // An error that is already a RetrofitException passes as it is. An HTTP error becomes
            // fromResponse with the request's URL, which is null when the response is missing. An
            // IOException, such as a timeout or no connection, becomes networkError, and any other
            // throwable becomes unexpectedError.
            return when (throwable) {
                is RetrofitException -> throwable
                is HttpException -> {
                    val response = throwable.response()
                    RetrofitException.fromResponse(response?.raw()?.request?.url?.toString(), response, retrofit)
                }
                is IOException -> RetrofitException.networkError(throwable)
                else -> RetrofitException.unexpectedError(throwable)
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): CallAdapter.Factory = ApiCallAdapterFactory()
    }
}
