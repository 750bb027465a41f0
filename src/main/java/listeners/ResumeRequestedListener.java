/*
 * Implementers receive each ResumeRequestedEvent through onResumeRequested, their single required
 * method.
 */
package listeners;

import events.EventListener;
import events.ResumeRequestedEvent;

/**
 * Bound to no bus key yet.
 */
public interface ResumeRequestedListener extends EventListener {

    void onResumeRequested(final ResumeRequestedEvent event);

}
