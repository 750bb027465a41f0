package app.eventbus;

import eventbus.EventBus;

/**
 * The cast bus (PlayerComponents.castEvents); the other names it is handed under are the interfaces it implements.
 */
public final class CastEventBus extends EventBus {
}
