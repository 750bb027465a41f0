// Stands in for the OM SDK's impression type under its R8 package.
package o0;

/**
 * Only VIEWABLE of the OM SDK's several impression types.
 */
public enum ImpressionType {
    VIEWABLE
}
