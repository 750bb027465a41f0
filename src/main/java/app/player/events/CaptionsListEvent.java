/*
 * Read-only view of the caption entries as CaptionItem objects plus the selected index.
 */
package app.player.events;

import app.player.captions.CaptionItem;
import java.util.List;

/**
 * What the readers of the "captionsList" key call on its event.
 */
public interface CaptionsListEvent {

    List<CaptionItem> getCaptions();

    int getSelectedIndex();

}
