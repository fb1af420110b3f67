/*
 * A Callable carrying an int kind and two values.
 */
package work;

import java.util.concurrent.Callable;

/** Work handed to a worker: its kind and two values, run later. */
public final class DeferredCall implements Callable<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredCall(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        // call ignores kind and first and returns second; code reading the public fields decides
        // what kind means.
        return second;
    }
}
