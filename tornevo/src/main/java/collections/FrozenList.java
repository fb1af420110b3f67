/*
 * Copies the collection into a new list and returns a read-only view of the copy, so later changes
 * to the source never show in the result. Any attempt to change the result throws
 * UnsupportedOperationException.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** An unmodifiable copy of a collection. */
public final class FrozenList {
    private FrozenList() {
    }

    public static <T> List<T> copyOf(Collection<? extends T> items) {
        return Collections.unmodifiableList(new ArrayList<T>(items));
    }
}
