// Stands in for the OM SDK's entry point under its R8 package: activate(context) activates it, isActive() tells whether it is active.
package m0;

import android.content.Context;

public final class Omid {
    public static Context context;
    private static boolean active;

    /**
     * Only records the context and a flag, unlike the OM SDK, which starts its services.
     */
    public static void activate(Context context) {
        Omid.context = context;
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
