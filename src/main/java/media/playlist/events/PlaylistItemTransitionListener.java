/*
 * No-argument transition callback, used by transition events and NullEvent.
 */
package media.playlist.events;

import events.EventListener;

public interface PlaylistItemTransitionListener
    extends EventListener {

  void onPlaylistItemTransition();

}
