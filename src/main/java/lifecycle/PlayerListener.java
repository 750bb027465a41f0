package lifecycle;

import listeners.PlayerEventListener;

/**
 * Hears the native player's state, errors and video size through its event relay.
 */
public interface PlayerListener extends PlayerEventListener {
}
