package eventbus;

import app.eventbus.PlayerEventBus;
import handlers.SetupEventHandler;

/**
 * The setup (setup/setupError/ready) bus (PlayerComponents.setupEvents); the other names it is handed under are the interfaces it implements.
 */
public final class SetupEventBus extends EventBus implements app.eventbus.SetupEventBus, dispatch.SetupEventBus, SetupEventHandler, PlayerEventBus, PlayerEventRouter, ErrorEventBus {
}
