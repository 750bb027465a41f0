package callbacks;

/**
 * Holds the marker that the channel glue's callback objects implement.
 */
public final class CallbackRegistry {

    public interface Listener {
    }
}
