/*
 * Implementers receive each AudioSelectEvent through onAudioSelect, their single required method.
 */
package listener;

import event.AudioSelectEvent;
import events.EventListener;

/**
 * Hears the "mute" key.
 */
public interface AudioSelectListener extends EventListener {

    void onAudioSelect(final AudioSelectEvent event);

}
