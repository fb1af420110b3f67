/*
 * Passes the cause's message and the cause itself to Exception; all three getters return the same
 * cast, null when the cause is null or not a RetrofitException.
 */
package s5

import co.valmera.app.data.network.retrofit.RetrofitException

/** Why a request failed, with the API error when the server or the network gave one. */
class ResourceError(val throwable: Throwable?) : Exception(throwable?.message, throwable) {
    val retrofitException: RetrofitException? get() = throwable as? RetrofitException

    /** The API error, under the name the study-material screen reads. */
    val errorResponse: RetrofitException? get() = retrofitException
    val exception: RetrofitException? get() = retrofitException
}
