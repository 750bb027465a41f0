// Stands in for the OM SDK's interaction type under its R8 package.
package p0;

/**
 * Only CLICK; the OM SDK also has INVITATION_ACCEPTED.
 */
public enum InteractionType {
    CLICK
}
