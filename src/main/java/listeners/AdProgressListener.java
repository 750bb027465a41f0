/*
 * Implementers receive each AdProgressEvent through onProgress, their single required method.
 */
package listeners;

import events.AdProgressEvent;
import events.EventListener;

/**
 * Hears the "adTime" key.
 */
public interface AdProgressListener extends EventListener {

    void onProgress(final AdProgressEvent event);

}
