/*
 * Offers only an untyped list, read through getTracks.
 */
package event;

import java.util.List;

/**
 * What the readers of the "audioTracks" key call on its event.
 */
public interface CaptionsListEvent {

    List getTracks();

}
