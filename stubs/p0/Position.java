// Stands in for the OM SDK's ad position under its R8 package (the last argument of VastProperties).
package p0;

public enum Position {
    PREROLL,
    MIDROLL,
    POSTROLL,
    STANDALONE
}
