/*
 * Event bus callback interface whose one abstract method, onSeekPositionChanged, takes a
 * SeekPositionChangedEvent.
 */
package listeners;

import events.EventListener;
import events.SeekPositionChangedEvent;

/**
 * Hears the "seek" key.
 */
public interface ProgressListener extends EventListener {

    void onSeekPositionChanged(final SeekPositionChangedEvent event);

}
