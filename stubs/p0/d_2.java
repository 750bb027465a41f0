// Stands in for the OM SDK's ad position under its R8 name (the last argument of p0.e_2).
package p0;

public enum d_2 {
    PREROLL,
    MIDROLL,
    POSTROLL,
    STANDALONE
}
