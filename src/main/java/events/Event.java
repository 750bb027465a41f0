/*
 * Holds the originating player and leaves deliver to subclasses; EventBus.dispatch calls deliver
 * once for each registered listener.
 */
package events;

import player.Player;

/**
 * Base of every bus event. Each concrete event knows the listener types of its key and calls the
 * first one a listener implements.
 */
public abstract class Event {

    public final Player player;

    public Event(final Player player) {
        this.player = player;
    }

    public abstract void deliver(final Object target);

}
