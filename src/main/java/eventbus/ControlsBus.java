/*
 * Every bus exposes add, remove and dispatch. The default methods forward the alias names to those
 * three, so each bus implements only three operations.
 */
package eventbus;

import events.Event;
import types.EventType;

/**
 * Any bus. The other verbs are the names callers use for add, remove and dispatch.
 */
public interface ControlsBus extends EventPoster {

    void addListener(final EventType type, final Object listener);

    void removeListener(final EventType type, final Object listener);

    void dispatch(final EventType type, final Event event);

    /**
     * Alias of addListener, so duplicates are handled exactly as the implementation's addListener
     * handles them.
     */
    default void subscribe(final EventType type, final Object listener) {
        addListener(type, listener);
    }

    default void unsubscribe(final EventType type, final Object listener) {
        removeListener(type, listener);
    }

    /**
     * Bridges EventPoster to dispatch, so posting through either interface reaches the same
     * listeners.
     */
    @Override
    default void post(final EventType type, final Event event) {
        dispatch(type, event);
    }

    default void dispatchEvent(final EventType type, final Event event) {
        dispatch(type, event);
    }

}
