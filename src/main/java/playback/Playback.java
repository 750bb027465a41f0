/*
 * Provider contract: it observes player creation and can be deactivated, released, and asked for
 * its PlayerHost.
 */
package playback;

import app.engine.PlayerHost;

import observers.PlaybackObserver;

/**
 * A page-driven provider that can take over and hand back the native player.
 */
public interface Playback extends PlaybackObserver {
    void deactivate();

    void release();

    PlayerHost getPlayerHost();
}
