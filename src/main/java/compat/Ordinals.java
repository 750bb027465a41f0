/*
 * Returns true exactly when the two ints are equal, with no range check.
 */
package compat;

/**
 * Compares codes kept as ints.
 */
public final class Ordinals {
    public static boolean equal(int value, int code) {
        return value == code;
    }
}
