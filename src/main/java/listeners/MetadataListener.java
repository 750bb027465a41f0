package listeners;

/**
 * Set on the relay to receive timed metadata; the relay hands it to a MetadataHandler.
 */
public interface MetadataListener {
}
