/*
 * Decides by prefix alone, case-sensitively, whether a path string is a URI.
 */
package storage;

/** Tells a URI string ("content:", "file:") from a plain file path. */
public final class UriPaths {
    private UriPaths() {
    }

    public static boolean isUri(String path) {
        return path.startsWith("content:") || path.startsWith("file:");
    }
}
