package eventbus;

/**
 * Served by eventbus.SetupEventBus (a name the bus is handed under).
 */
public interface PlayerEventRouter extends ControlsBus {
}
