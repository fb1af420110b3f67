/*
 * Raw result callback: a success string with a tag and list flag, or an error string.
 */
package listeners;

public interface ResultCallback {
    void onSuccess(String result, int tag, boolean isList);

    void onFailure(String error);
}
