/*
 * Loads the named class with initialize set to false, so the SDK's static initializers don't run;
 * a missing class gives false.
 */
package app.dependencies;

import android.content.Context;

/**
 * Tells whether an optional SDK is on the app's class path.
 */
public final class Dependencies {
    public static int level;

    public static boolean isAvailable(Context context, Dependency dependency, ValidationMode mode) {
        try {
            Class.forName(dependency.className, false, context.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
