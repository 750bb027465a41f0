/*
 * Listener that receives the full transition event, including its player configuration.
 */
package media.playlist.events;

import events.EventListener;

public interface PlaylistItemListener extends EventListener {

  void onPlaylistItem(final PlaylistItemTransitionEvent event);

}
