// Stands in for the OM SDK's entry point under its R8 name: a(context) activates it, b() tells whether it is active.
package m0;

import android.content.Context;

public final class a_2 {
    public static Context context;
    private static boolean active;

    public static void a(Context context) {
        a_2.context = context;
        active = true;
    }

    public static boolean b() {
        return active;
    }
}
