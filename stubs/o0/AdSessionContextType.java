// Stands in for the OM SDK's ad session context type under its R8 package.
package o0;

/**
 * Only NATIVE; the OM SDK also has HTML and JAVASCRIPT.
 */
public enum AdSessionContextType {
    NATIVE
}
