/*
 * Event bus callback interface with one abstract method receiving a BufferChangedEvent.
 */
package listeners;

import events.BufferChangedEvent;
import events.EventListener;

/**
 * Hears the "bufferChange" key.
 */
public interface BufferChangedListener extends EventListener {

    void onBufferChanged(final BufferChangedEvent event);

}
