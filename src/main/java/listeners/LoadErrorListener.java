/*
 * Implementers receive each LoadErrorEvent through onLoadError, their single required method.
 */
package listeners;

import events.EventListener;
import events.LoadErrorEvent;

/**
 * Hears the "error" key.
 */
public interface LoadErrorListener extends EventListener {

    void onLoadError(final LoadErrorEvent event);

}
