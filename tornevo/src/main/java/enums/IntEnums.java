/*
 * For example, values(3) gives {1, 2, 3} and ordinal(2) gives 1. ordinal(0) throws
 * NullPointerException, because throw null raises one.
 */
package enums;

/** Enums kept as ints 1..n: values(n) lists them, ordinal(v) gives the position of v. */
public final class IntEnums {
    private IntEnums() {
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }

    public static int ordinal(int value) {
        if (value == 0) throw null;
        return value - 1;
    }
}
