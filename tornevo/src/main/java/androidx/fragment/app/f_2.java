package androidx.fragment.app;

/** The app's own holder (obfuscated name in a library package) of a quality choice's parameters, listener, track info and selector. */
public final class f_2 {
    public final Object parameters;
    public final Object listener;
    public final Object trackInfo;
    public final Object selector;

    public f_2(Object parameters, Object listener, Object trackInfo, Object selector) {
        this.parameters = parameters;
        this.listener = listener;
        this.trackInfo = trackInfo;
        this.selector = selector;
    }
}
