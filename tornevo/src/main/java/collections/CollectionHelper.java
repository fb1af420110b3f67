/*
 * Static helpers that copy a collection or iterable into a fresh ArrayList or take its first
 * element; the copies share their elements but not their structure with the source.
 */
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Collection helpers (Kotlin's toMutableList, as the app's Java code calls it). */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    /** A new mutable list holding the collection's elements in order. */
    public static <T> List<T> toMutableList(Collection<? extends T> collection) {
        // A null collection throws NullPointerException from the ArrayList constructor.
        return new ArrayList<>(collection);
    }

    /** A new ArrayList holding the collection's elements in order. */
    public static <T> ArrayList<T> toArrayList(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }

    /** Kotlin's toList: a new list of the elements in iteration order. */
    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>();
        // Walks the iterable once, so a one-shot iterable is used up.
        for (T item : iterable) list.add(item);
        return list;
    }

    /** Kotlin's first(): the first element; throws when there is none. */
    public static <T> T first(Iterable<? extends T> iterable) {
        Iterator<? extends T> iterator = iterable.iterator();
        // Checked before next so that empty input fails with this message, e.g. first of an empty
        // list throws instead of returning null.
        if (!iterator.hasNext()) throw new NoSuchElementException("Collection is empty.");
        return iterator.next();
    }
}
