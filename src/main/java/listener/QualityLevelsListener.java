/*
 * Event bus callback interface with one abstract method receiving a QualityLevelsEvent.
 */
package listener;

import event.QualityLevelsEvent;
import events.EventListener;

/**
 * Hears the "levels" key.
 */
public interface QualityLevelsListener extends EventListener {

    void onQualityLevels(final QualityLevelsEvent event);

}
