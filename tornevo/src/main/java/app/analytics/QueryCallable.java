/*
 * Performs a storage read as a Callable, choosing the read method by kind and returning its
 * result. Each branch asserts that the listener is initialized and passes its storage through
 * requireNonNull before querying with the three strings in order.
 */
package app.analytics;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final int kind;
    public final String first;
    public final String second;
    public final String third;
    public final ServiceHolder owner;

    public QueryCallable(ServiceHolder serviceHolder, String first, String second, String third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.owner = serviceHolder;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            // Kind 2 and any unlisted kind load string values.
            default: {
                this.owner.listener.assertInitialized();
                AppStorage clickListener = this.owner.listener.storage;
                ClickListener.requireNonNull(clickListener);
                return clickListener.loadStringValues(this.first, this.second, this.third);
            }
            case 2: {
                this.owner.listener.assertInitialized();
                AppStorage clickListener = this.owner.listener.storage;
                ClickListener.requireNonNull(clickListener);
                return clickListener.loadStringValues(this.first, this.second, this.third);
            }
            // Kind 1 reads through loadValues rather than loadStringValues.
            case 1: {
                this.owner.listener.assertInitialized();
                AppStorage clickListener = this.owner.listener.storage;
                ClickListener.requireNonNull(clickListener);
                return clickListener.loadValues(this.first, this.second, this.third);
            }
            // Kind 0 drops out of the switch to the identical loadValues read below.
            case 0: 
        }
        this.owner.listener.assertInitialized();
        AppStorage clickListener = this.owner.listener.storage;
        ClickListener.requireNonNull(clickListener);
        return clickListener.loadValues(this.first, this.second, this.third);
    }
}
