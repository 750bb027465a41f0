package eventbus;

/**
 * The playlist bus (PlayerComponents.playlistEvents); the other names it is handed under are the interfaces it implements.
 */
public final class PlaylistEventBus extends EventBus implements app.player.bus.PlaylistEventBus, app.eventbus.PlaylistEventBus, dispatch.PlaylistEventBus {
}
