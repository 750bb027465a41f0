package media;

/**
 * Handed to the native provider, which copies its cues itself.
 */
public class CueConverter {
}
