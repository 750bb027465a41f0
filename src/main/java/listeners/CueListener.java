/*
 * Not a bus EventListener; onCues receives cues as a raw, untyped List.
 */
package listeners;

import java.util.List;

public interface CueListener {

    void onCues(List cues);

}
