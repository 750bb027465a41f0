/*
 * values(3) gives {1, 2, 3} and ordinal(3) gives 2; values(0) gives an empty array.
 */
package enums;

/**
 * Enum constants kept as ints 1..n: values(n) lists them, ordinal(v) gives a constant's place from 0.
 */
public final class EnumOrdinals {

    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        return value - 1;
    }
}
