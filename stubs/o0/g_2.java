// Stands in for the OM SDK's event owner under its R8 name.
package o0;

public enum g_2 {
    NATIVE
}
