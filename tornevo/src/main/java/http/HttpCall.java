/*
 * Contract for turning a raw OkHttp response into an app response, possibly throwing.
 */
package http;

/** A call of the app's HTTP layer: turns the raw network response into its own response. */
public interface HttpCall {
    HttpResponse parseResponse(okhttp3.Response response) throws Exception;
}
