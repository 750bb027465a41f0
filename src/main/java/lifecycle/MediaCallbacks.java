package lifecycle;

import listeners.CueListener;

/**
 * Told the cues the native player shows now.
 */
public interface MediaCallbacks extends CueListener {
}
