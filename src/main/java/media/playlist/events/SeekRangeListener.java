/*
 * Receives seek range events and reads the new range from the event.
 */
package media.playlist.events;

import events.EventListener;

public interface SeekRangeListener extends EventListener {

  void onSeekRange(final SeekRangeEvent event);

}
