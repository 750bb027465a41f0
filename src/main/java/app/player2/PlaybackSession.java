/*
 * Its one public field starts null and is read and written directly.
 */
package app.player2;

import playback.Playback;

/**
 * Shared by the page-driven providers: the one that plays now.
 */
public final class PlaybackSession {
    public Playback activeProvider;
}
