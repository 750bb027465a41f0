/*
 * Records the current playlist item from each playlistItem event, plus a flag for background
 * playback. A new item always clears that flag, so it applies only to the item playing when
 * onBackgroundPlayback was called.
 */
package playlist;

import events.PlaylistItemEvent;

import listeners.PlaylistItemListener;

import player.Player;

/**
 * The source the native provider's events carry: the playlist item playing now (told by the
 * "playlistItem" key), and whether its playback was asked for while the host was in the
 * background.
 */
public class PlaylistSource implements Player, PlaylistItemListener {
    /**
     * Null until the first playlist item event arrives.
     */
    private CurrentItem currentItem;
    public boolean backgroundPlayback;

    public CurrentItem getCurrentItem() {
        return currentItem;
    }

    public void onBackgroundPlayback() {
        backgroundPlayback = true;
    }

    @Override
    public void onPlaylistItem(PlaylistItemEvent event) {
        currentItem = new CurrentItem(event.getIndex(), event.getItem());
        backgroundPlayback = false;
    }

    public static final class CurrentItem {
        public final Integer index;
        public final FeedItem item;

        public CurrentItem(Integer index, FeedItem item) {
            this.index = index;
            this.item = item;
        }
    }
}
