/*
 * A chaining wrapper over StringBuilder: builder seeds it, with a null start becoming empty, and
 * append returns the same instance.
 */
package builders;

/** Builds a text by appending parts to a start. */
public final class UrlBuilder {
    private final StringBuilder text;

    private UrlBuilder(String start) {
        text = new StringBuilder(start == null ? "" : start);
    }

    public static UrlBuilder builder(String start) {
        return new UrlBuilder(start);
    }

    public UrlBuilder append(String part) {
        // A null part is appended as the text null.
        text.append(part);
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
