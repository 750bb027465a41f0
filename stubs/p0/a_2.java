// Stands in for the OM SDK's interaction type under its R8 name.
package p0;

public enum a_2 {
    CLICK
}
