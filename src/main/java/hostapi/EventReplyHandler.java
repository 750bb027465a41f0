package hostapi;

/**
 * Told when the Dart side has answered an event sent to it.
 */
public interface EventReplyHandler {
    void reply(Object reply);
}
