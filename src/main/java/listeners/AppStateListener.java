package listeners;

/**
 * Hears the native player's timeline and playback speed.
 */
public interface AppStateListener extends TimelineListener, PlaybackParametersListener {
}
