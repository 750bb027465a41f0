/*
 * Implementers receive each LevelsEvent through onLevels, their single required method.
 */
package listener;

import event.LevelsEvent;
import events.EventListener;

/**
 * Hears the "levelsChanged" key.
 */
public interface LevelsListener extends EventListener {

    void onLevels(final LevelsEvent event);

}
