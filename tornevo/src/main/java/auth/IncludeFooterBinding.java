/*
 * A mutable holder of untyped public fields; clients starts as an empty HashMap, the others as
 * null.
 */
package auth;

/** The reCAPTCHA handler's state: the last config, the client factory, the app and its clients by tenant. */
public class IncludeFooterBinding {
    public Object config;
    public Object recaptchaFactory;
    public Object app;
    public Object clients = new java.util.HashMap<String, Object>();
}
