/*
 * Offers only the caption list, as CaptionItem elements.
 */
package event;

import app.player.captions.CaptionItem;
import java.util.List;

/**
 * What the readers of the "captionsList" key call on its event.
 */
public interface CaptionsEvent {

    List<CaptionItem> getCaptions();

}
