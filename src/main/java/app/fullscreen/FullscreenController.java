/*
 * Switches fullscreen on or off by passing the same flag to three collaborators in a fixed order:
 * the device orientation delegate, then the system UI delegate, then the player. Orientation
 * tracking can be turned on or off separately, and doing so leaves the fullscreen state unchanged.
 */
package app.fullscreen;

import com.jwplayer.pub.api.fullscreen.delegates.DeviceOrientationDelegate;
import com.jwplayer.pub.api.fullscreen.delegates.SystemUiDelegate;

import player.PlayerHost;

public class FullscreenController implements FullscreenControl {
    private DeviceOrientationDelegate orientationDelegate;
    private PlayerHost player;
    private SystemUiDelegate systemUiDelegate;

    public FullscreenController(PlayerHost player, DeviceOrientationDelegate orientationDelegate, SystemUiDelegate systemUiDelegate) {
        this.player = player;
        this.orientationDelegate = orientationDelegate;
        this.systemUiDelegate = systemUiDelegate;
    }

    /**
     * Only the orientation delegate is touched here, so the system UI and player keep their
     * current fullscreen state.
     */
    public void setDeviceOrientationEnabled(boolean enabled) {
        this.orientationDelegate.setEnabled(enabled);
    }

    /**
     * Uses the same order as enterFullscreen, so the player is told last in both directions.
     */
    public void exitFullscreen() {
        this.orientationDelegate.setFullscreen(false);
        this.systemUiDelegate.setFullscreen(false);
        this.player.setFullscreen(false);
    }

    public void enterFullscreen() {
        this.orientationDelegate.setFullscreen(true);
        this.systemUiDelegate.setFullscreen(true);
        this.player.setFullscreen(true);
    }
}
