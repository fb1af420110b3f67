/*
 * Declares a lookup that turns a namespace and key into a string.
 */
package app.analytics;

public interface KeyResolver {
    public String resolve(String namespace, String key);
}
