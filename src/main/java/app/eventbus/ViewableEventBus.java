package app.eventbus;

import eventbus.EventBus;

/**
 * The viewable bus (PlayerComponents.viewableEvents); the other names it is handed under are the interfaces it implements.
 */
public final class ViewableEventBus extends EventBus {
}
