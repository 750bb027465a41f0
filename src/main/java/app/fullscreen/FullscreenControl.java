/*
 * Two calls with no arguments or result; callers switch the mode and read nothing back.
 */
package app.fullscreen;

/**
 * Enters and leaves fullscreen (FullscreenController).
 */
public interface FullscreenControl {
    void enterFullscreen();

    void exitFullscreen();
}
