package app.pip;

/**
 * The host's picture-in-picture settings; WebPlayer takes it and keeps nothing of it.
 */
public class PipManager {
}
