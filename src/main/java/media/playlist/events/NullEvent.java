package media.playlist.events;

import events.Event;
import player.Player;

public final class NullEvent extends Event {

  /**
   * The player argument is not used; Event is always built with null.
   */
  public NullEvent(final Player player) {
    super(null);
  }

  /**
   * A NullEvent carries nothing, so only the no-payload transition callback hears it.
   */
  @Override
  public void deliver(final Object target) {
    if (target instanceof PlaylistItemTransitionListener) {
      ((PlaylistItemTransitionListener) target).onPlaylistItemTransition();
    }
  }

}
