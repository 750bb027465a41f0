package eventbus;

/**
 * The buffer bus (PlayerComponents.bufferEvents); the other names it is handed under are the interfaces it implements.
 */
public final class BufferEventBus extends EventBus {
}
