package eventbus;

/**
 * Served by eventbus.AdEventBus (a name the bus is handed under).
 */
public interface AdEventRouter extends ControlsBus {
}
