/*
 * Implementers receive each SeekableEvent through onSeekable, their single required method.
 */
package listener;

import event.SeekableEvent;
import events.EventListener;

/**
 * Hears the "bufferChange" key.
 */
public interface SeekableListener extends EventListener {

    void onSeekable(final SeekableEvent event);

}
