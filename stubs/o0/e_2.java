// Stands in for the OM SDK's creative type under its R8 name.
package o0;

public enum e_2 {
    VIDEO
}
