package app.player;

/**
 * What WebPlayer is to the ad side: the player ads hand cues and idle notices to.
 */
public interface PlayerListener extends player.PlayerApi {
}
