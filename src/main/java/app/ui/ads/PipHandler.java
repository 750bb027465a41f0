package app.ui.ads;

/**
 * The picture-in-picture side of the player as the host sees it (PipController).
 */
public interface PipHandler {
}
