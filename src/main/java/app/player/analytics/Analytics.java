package app.player.analytics;

/**
 * Handed to the chapters menu; it reads nothing from it.
 */
public class Analytics {
}
