package eventbus;

/**
 * The quality-levels bus (PlayerComponents.levelEvents); the other names it is handed under are the interfaces it implements.
 */
public final class LevelEventBus extends EventBus {
}
