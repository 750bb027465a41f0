/*
 * Implemented by ControlsHost, which hides, drops its player or clears its error.
 */
package controls;

/**
 * What the player manager tells the native player's view as a player goes.
 */
public interface UiVisibility {
    void onPlayerReleased(boolean hostReleased);

    void releaseDrm();

    void reset();
}
