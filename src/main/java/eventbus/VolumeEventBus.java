package eventbus;

import handlers.AudioEventHandler;

/**
 * The volume/mute bus (PlayerComponents.volumeEvents); the other names it is handed under are the interfaces it implements.
 */
public final class VolumeEventBus extends EventBus implements MuteEventBus, AudioEventHandler {
}
