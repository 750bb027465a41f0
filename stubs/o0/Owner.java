// Stands in for the OM SDK's event owner under its R8 package.
package o0;

/**
 * Only NATIVE; the OM SDK also has JAVASCRIPT and NONE.
 */
public enum Owner {
    NATIVE
}
