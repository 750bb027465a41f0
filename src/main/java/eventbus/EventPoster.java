/*
 * Declares a single post operation that takes the event type and the event.
 */
package eventbus;

import events.Event;
import types.EventType;

/**
 * Posting side of a bus.
 */
public interface EventPoster {

    void post(final EventType type, final Event event);

}
