/*
 * Implementers receive each SeekRangeChangedEvent through onSeekRangeChanged, their single
 * required method.
 */
package listeners;

import events.EventListener;
import events.SeekRangeChangedEvent;

/**
 * Hears the "time" key.
 */
public interface PlaybackListener extends EventListener {

    void onSeekRangeChanged(final SeekRangeChangedEvent event);

}
