package eventbus;

import handlers.AdEventHandler;

/**
 * The ad bus (PlayerComponents.adEvents); the other names it is handed under are the interfaces it implements.
 */
public final class AdEventBus extends EventBus implements app.player.bus.AdEventBus, app.eventbus.AdEventBus, dispatch.AdEventBus, AdEventRouter, AdEventHandler {
}
