// Stands in for the OM SDK's ad session context type under its R8 name.
package o0;

public enum d_2 {
    NATIVE
}
