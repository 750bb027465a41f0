// Stands in for the OM SDK's device volume holder under its R8 name: a is the device volume, 0 to 1; no device is read.
package q0;

public final class f_2 {
    private static final f_2 INSTANCE = new f_2();

    /**
     * Stays at 1 unless assigned.
     */
    public float a = 1f;

    public static f_2 a() {
        return INSTANCE;
    }
}
