/*
 * Two-way result listener: the parsed response or the failure, each with its call.
 */
package http;

/** Receives an HttpCall's response or failure. */
public interface HttpCallback {
    void onResponse(HttpCall call, HttpResponse response);

    void onFailure(HttpCall call, Throwable t);
}
