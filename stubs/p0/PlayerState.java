// Stands in for the OM SDK's player state under its R8 package.
package p0;

/**
 * Only two of the OM SDK's five player states.
 */
public enum PlayerState {
    FULLSCREEN,
    NORMAL
}
