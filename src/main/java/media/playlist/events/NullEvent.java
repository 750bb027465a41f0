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

}
