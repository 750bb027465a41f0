package media.playlist.events;

import events.Event;
import player.Player;
import timeline.TimeRange;

/**
 * Carries the player and the TimeRange delivered to SeekRangeListener.onSeekRange.
 */
public final class SeekRangeEvent
    extends Event {

  public final TimeRange range;

  public SeekRangeEvent(
      final Player player,
      final TimeRange range
  ) {
    super(player);

    this.range = range;
  }

}
