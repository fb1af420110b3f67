package http;

/** A parsed response of an HttpCall. */
public interface HttpResponse {
}
