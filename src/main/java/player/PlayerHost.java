/*
 * Player host callback for switching fullscreen on or off.
 */
package player;

/**
 * The public player object, handed in by the app.
 */
public interface PlayerHost {

    void setFullscreen(boolean fullscreen);

}
