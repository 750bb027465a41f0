package tracking;

/**
 * Handed to a provider's event forwarder with the player it hears.
 */
public class AudioSelector {
}
