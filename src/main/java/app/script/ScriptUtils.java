/*
 * Concatenates two script texts exactly as given with no separator, so the first must end its own
 * statement.
 */
package app.script;

/**
 * Script text helpers.
 */
public final class ScriptUtils {
    /** The two scripts one after the other, to run as one. */
    public static String join(String first, String second) {
        return first + second;
    }
}
