/*
 * Implementers receive each AdClickEvent through onClick, their single required method.
 */
package listeners;

import events.AdClickEvent;
import events.EventListener;

/**
 * Hears the "adClick" key.
 */
public interface AdClickListener extends EventListener {

    void onClick(final AdClickEvent event);

}
