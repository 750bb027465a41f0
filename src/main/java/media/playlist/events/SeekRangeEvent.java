/*
 * Event that carries a seek TimeRange. deliver passes it only to targets that are a
 * SeekRangeListener and silently ignores any other target.
 */
package media.playlist.events;

import events.Event;
import player.Player;
import timeline.TimeRange;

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

  @Override
  public void deliver(final Object target) {
    if (target instanceof SeekRangeListener) {
      ((SeekRangeListener) target).onSeekRange(this);
    }
  }

}
