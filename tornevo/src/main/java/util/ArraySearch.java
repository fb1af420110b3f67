/*
 * Binary-search helpers over an ascending long array that handle runs of equal keys by walking to
 * their edges.
 */
package util;

import java.util.Arrays;

/** Binary searches of a sorted long array. */
public final class ArraySearch {
    private ArraySearch() {
    }

    /** The first index whose value is above key (at or above it when inclusive); size when none. */
    public static int ceilIndex(long[] array, long key, boolean inclusive) {
        // Example with [1, 3, 3, 5]: key 3 gives 1 inclusive and 3 exclusive; key 4 gives
        // insertion point 3; an empty array gives 0.
        int index = Arrays.binarySearch(array, key);
        if (index < 0) return ~index;
        while (index + 1 < array.length && array[index + 1] == key) index++;
        if (inclusive) {
            while (index > 0 && array[index - 1] == key) index--;
            return index;
        }
        return index + 1;
    }

    /** The last index whose value is below key (at or below it when inclusive); -1 when none. */
    public static int floorIndex(long[] array, long key, boolean inclusive) {
        int index = Arrays.binarySearch(array, key);
        // Same array: key 3 gives 2 inclusive and 0 exclusive; key 4 gives 2; key 0 gives -1.
        if (index < 0) return ~index - 1;
        while (index > 0 && array[index - 1] == key) index--;
        if (inclusive) {
            while (index + 1 < array.length && array[index + 1] == key) index++;
            return index;
        }
        return index - 1;
    }
}
