package observers;

import callbacks.ViewportCallbacks;

/**
 * Hears whether the control bar shows.
 */
public interface ControlsListener extends ViewportCallbacks {
}
