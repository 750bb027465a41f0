package eventbus;

import app.eventbus.PlaybackEventBus;
import dispatch.ErrorEventBus;

/**
 * The player (play/pause/idle/buffer/complete/error/firstFrame/playbackRateChanged) bus (PlayerComponents.playerEvents); the other names it is handed under are the interfaces it implements.
 */
public final class PlayerEventBus extends EventBus implements PlaybackEventBus, MediaEventBus, ErrorEventBus, dispatch.PlayerEventBus, app.eventbus.MediaEventBus, eventbus.ErrorEventBus {
}
