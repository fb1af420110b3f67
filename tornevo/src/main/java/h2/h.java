/*
 * A fresh builder starts as a GET with an empty headers builder, while the url, body and map stay
 * null until copied in.
 */
package h2;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/** A request builder: what views.AvatarHeaderBinding.newBuilder copies out of a request. */
public final class h {
    public HttpUrl a;
    public String b = "GET";
    public Headers.Builder c = new Headers.Builder();
    public RequestBody d;
    public Map e;
}
