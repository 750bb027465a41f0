/*
 * Picks the ad client name for a player config when IMA is in use.
 */
package app.playback;

import app.ima.ImaDaiAdvertisingConfig;

import config.PlayerConfig;

/**
 * With the IMA module present, the config's advertising is run by the native IMA plugins: a copy
 * names the client ("imaDai" for stream ads, "ima" for the rest).
 */
public final class ImaConfigAdapter {
    public static PlayerConfig adapt(PlayerConfig config) {
        if (config.advertising == null) {
            return config;
        }
        // The client is set on a newly built config, not on the one passed in; a config with no
        // advertising is returned itself.
        PlayerConfig adapted = new PlayerConfig.Builder(config).build();
        // An ImaDaiAdvertisingConfig gives "imaDai"; any other advertising, AdMetadata for one,
        // gives "ima".
        adapted.adClient = config.advertising instanceof ImaDaiAdvertisingConfig ? "imaDai" : "ima";
        return adapted;
    }
}
