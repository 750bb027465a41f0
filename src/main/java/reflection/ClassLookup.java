/*
 * Tries Class.forName, which also initializes the class, and reports false only on
 * ClassNotFoundException.
 */
package reflection;

/**
 * Tells whether a class is on the app's class path.
 */
public final class ClassLookup {
    public static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
