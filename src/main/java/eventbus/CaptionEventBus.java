package eventbus;

/**
 * The captions bus (PlayerComponents.captionEvents); the other names it is handed under are the interfaces it implements.
 */
public final class CaptionEventBus extends EventBus implements app.player.bus.CaptionEventBus {
}
