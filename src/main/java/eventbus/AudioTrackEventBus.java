package eventbus;

/**
 * The audio-track bus (PlayerComponents.audioTrackEvents); the other names it is handed under are the interfaces it implements.
 */
public final class AudioTrackEventBus extends EventBus implements app.player.bus.AudioTrackEventBus {
}
