/*
 * Keeps an ordered list of listener objects for each event name. dispatch walks a snapshot of that
 * list and lets the event choose each listener's callback through deliver. Keys are compared by
 * name, so two EventType objects with the same name share one list.
 */
package eventbus;

import events.Event;
import types.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One dispatch table keyed by EventType.getName(); the base of every bus and itself the controls
 * bus (PlayerComponents.controlsEvents: controls, controlbarVisibility). Listeners hear a key in the order they
 * were added, once each.
 */
public class EventBus implements ControlsBus {

    /**
     * Not synchronized. A list is created on the first add for a name and is never removed, even
     * once it is empty.
     */
    private final Map<String, List<Object>> listeners = new HashMap<>();

    @Override
    public final void addListener(final EventType type, final Object listener) {
        List<Object> list = listeners.computeIfAbsent(type.getName(), name -> new ArrayList<>());
        // contains uses equals, so adding an equal listener twice keeps one entry in its original
        // position.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * Does nothing when the listener isn't registered for the key.
     */
    @Override
    public final void removeListener(final EventType type, final Object listener) {
        List<Object> list = listeners.get(type.getName());
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public final void dispatch(final EventType type, final Event event) {
        List<Object> list = listeners.get(type.getName());
        // No listener was ever added for this name, so the event is dropped.
        if (list == null) {
            return;
        }
        // A copy, so a listener may remove itself while it is called.
        for (Object listener : new ArrayList<>(list)) {
            // An exception thrown by a listener propagates out, and the remaining listeners are
            // not called.
            event.deliver(listener);
        }
    }

}
