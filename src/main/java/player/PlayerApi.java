package player;

/**
 * The web player as the IMA bridge and the ad player hold it (app.player.WebPlayer).
 */
public interface PlayerApi {
}
