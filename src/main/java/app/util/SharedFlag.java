package app.util;

import app.player.settings.AdsSettings;

/**
 * Handed to the control bar and the ad controller; neither reads it.
 */
public class SharedFlag implements AdsSettings {
}
