/*
 * Event bus callback interface with one abstract method receiving a CaptionSelectEvent.
 */
package listener;

import event.CaptionSelectEvent;
import events.EventListener;

/**
 * Hears the "captionsChanged" key.
 */
public interface CaptionSelectListener extends EventListener {

    void onCaptionSelect(final CaptionSelectEvent event);

}
