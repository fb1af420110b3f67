/*
 * An immutable holder whose four fields are typed Object and set once in the constructor, so
 * readers must cast each one back to the type its creator passed; nothing here checks the values
 * or rejects null.
 */
package androidx.fragment.app;

/** The app's own holder (in a library package) of a quality choice's parameters, listener, track info and selector. */
public final class QualityChoice {
    public final Object parameters;
    public final Object listener;
    public final Object trackInfo;
    public final Object selector;

    public QualityChoice(Object parameters, Object listener, Object trackInfo, Object selector) {
        this.parameters = parameters;
        this.listener = listener;
        this.trackInfo = trackInfo;
        this.selector = selector;
    }
}
