// Stands in for the OM SDK's creative type under its R8 package.
package o0;

/**
 * Only VIDEO of the OM SDK's several creative types.
 */
public enum CreativeType {
    VIDEO
}
