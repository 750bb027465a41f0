// Stands in for the OM SDK's player state under its R8 name.
package p0;

public enum c_2 {
    FULLSCREEN,
    NORMAL
}
