/*
 * Wraps failures from Retrofit calls in one runtime exception tagged as a network, HTTP or
 * unexpected error. The companion factories build each kind, and only the HTTP one carries a
 * Response. When a Response with an error body is present, the init block parses that body as JSON
 * and fills errorMessage, the token-expired and OTP-invalid flags and the parsed object. Parsing
 * failures are logged and leave the default values in place.
 */
package co.valmera.app.data.network.retrofit

import extensions.intToBoolean

import java.io.IOException

import lg.Logger

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Response
import retrofit2.Retrofit

/**
 * errorCode defaults to the HTTP status of the response, or to 0 when there is no response, as in
 * network and unexpected errors.
 */
class RetrofitException(
    message: String?,
    val url: String?,
    val response: Response<*>?,
    val kind: ErrorKind,
    cause: Throwable?,
    retrofit: Retrofit?,
    val errorCode: Int = response?.code() ?: 0
) :
    RuntimeException(message, cause) {

    var errorMessage: String = ""

    var errorJsonObject: JSONObject? = null

    enum class ErrorKind {
        NETWORK, HTTP, UNEXPECTED
    }

    /**
     * Set from the first "data" entry's tokenExpired field, or by the exact "Invalid Auth
     * Provided" message in the first "errors" entry.
     */
    var isTokenExpired = false

    var isOtpInvalid = false

    override fun toString(): String {
        return """
            RetrofitException{
            url='${url}'
            , response=${response}
            , kind=${kind}
            , errorCode=${errorCode}
            , errorMessage='${errorMessage}'
            , isTokenExpired=${isTokenExpired}
            , isOtpInvalid=${isOtpInvalid}
            , errorJsonObject=${errorJsonObject}
            }
            """.trimIndent()
    }

    companion object {
        @JvmStatic
        fun fromResponse(
            url: String?, response: Response<*>?, retrofit: Retrofit?
        ): RetrofitException {
            return httpError(url, response, retrofit)
        }


        private fun httpError(
            url: String?, response: Response<*>?, retrofit: Retrofit?
        ): RetrofitException {
            // For a 404 this gives "404 Not Found". A null response gives "null null", because
            // both safe calls yield null and string concatenation prints it as "null".
            val message = response?.code().toString() + " " + response?.message()
            return RetrofitException(
                message, url, response, ErrorKind.HTTP, null, retrofit
            )
        }


        /**
         * url and response are null, so errorCode is 0 and the init block skips body parsing.
         */
        fun networkError(exception: IOException?): RetrofitException {
            return RetrofitException(
                exception?.message,
                null,
                null,
                ErrorKind.NETWORK,
                exception,
                null
            )
        }


        fun unexpectedError(exception: Throwable?): RetrofitException {
            return RetrofitException(
                exception?.message,
                null,
                null,
                ErrorKind.UNEXPECTED,
                exception,
                null
            )
        }

        /**
         * Same as unexpectedError, except that the caller's text replaces the exception's message.
         */
        fun unexpectedErrorWithMessage(
            exception: Throwable?, message: String?
        ): RetrofitException {
            return RetrofitException(
                message, null, null, ErrorKind.UNEXPECTED, exception, null
            )
        }
    }

    @Throws(IOException::class)
    fun readErrorBody(body: ResponseBody): String? {
        // OkHttp's string() consumes the body, so each response's error body can be read through
        // here only once.
        var errorBody = body.string()

        if (errorBody.isBlank()) {
            errorBody = body.charStream().readLines().joinToString("\n")
        }
        // A blank body becomes null, which makes the init block skip JSON parsing entirely.
        return if (errorBody.isBlank()) null else errorBody
    }

    /**
     * This block comes after the property initializers, and Kotlin runs them in declaration order.
     * The defaults are therefore set first and then overwritten here. Moving the block above them
     * would reset the parsed values.
     */
    init {
        if (response?.errorBody() != null) {
            try {
                val json = readErrorBody(response.errorBody() as ResponseBody)
                json?.also {
                    val jsonObject = JSONObject(json)
                    this.errorMessage = jsonObject.optString("message")

                    // Only an array under "data" is used, and only its first element is read. An
                    // object or string under "data" is ignored.
                    if (jsonObject.has("data") && jsonObject.optJSONArray("data") != null) {
                        val jsonArray = JSONArray(jsonObject.getString("data"))
                        if (jsonArray.length() > 0) {
                            val dataObj = jsonArray.getJSONObject(0)
                            if (dataObj.has("tokenExpired")) this.isTokenExpired =
                                dataObj.getInt("tokenExpired").intToBoolean()
                            if (dataObj.has("otpInvalid")) this.isOtpInvalid =
                                dataObj.getInt("otpInvalid").intToBoolean()
                        }
                    }
                    if (jsonObject.has("errors") && jsonObject.optJSONArray("errors") != null) {
                        val jsonArray = JSONArray(jsonObject.getString("errors"))
                        if (jsonArray.length() > 0) {
                            val dataObj = jsonArray.getJSONObject(0)
                            if (dataObj.has("message")) {
                                val dataMessage = dataObj.getString("message")
                                if (dataMessage == "Invalid Auth Provided") this.isTokenExpired =
                                    true
                            }
                        }
                    }
                    // Assigned only after every check succeeds. If a getInt above throws, for
                    // example on a non-numeric flag, errorJsonObject stays null while errorMessage
                    // may already be set.
                    errorJsonObject = jsonObject
                }
            } catch (e: Exception) {
                // Any exception, including a body that is not JSON, is swallowed, so building the
                // exception never fails because of the body.
                Logger.warn(e)
            }
        }
    }
}
