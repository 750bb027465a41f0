package app.eventbus;

/**
 * Loads the player's images; WebPlayer takes it and keeps nothing of it.
 */
public class ImageLoader {
}
