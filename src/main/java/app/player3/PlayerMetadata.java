package app.player3;

/**
 * What a page-driven player says about its media.
 */
public final class PlayerMetadata {
}
