// Stands in for the OM SDK's impression type under its R8 name.
package o0;

public enum f_2 {
    VIEWABLE
}
