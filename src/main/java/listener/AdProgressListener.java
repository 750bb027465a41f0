/*
 * Implementers receive each AdProgressEvent through onAdProgress, their single required method.
 */
package listener;

import event.AdProgressEvent;
import events.EventListener;

/**
 * Hears the "adTime" key.
 */
public interface AdProgressListener extends EventListener {

    void onAdProgress(final AdProgressEvent event);

}
