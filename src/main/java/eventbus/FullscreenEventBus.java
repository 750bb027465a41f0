package eventbus;

import app.eventbus.ScreenModeEventBus;
import handlers.FullscreenEventHandler;

/**
 * The fullscreen bus (PlayerComponents.fullscreenEvents); the other names it is handed under are the interfaces it implements.
 */
public final class FullscreenEventBus extends EventBus implements app.player.bus.FullscreenEventBus, ScreenModeEventBus, dispatch.FullscreenEventBus, FullscreenEventHandler {
}
