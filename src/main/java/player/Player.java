/*
 * Marker for an event's source player, with a listener interface that is told that source.
 */
package player;

/**
 * The player an event comes from (the session, or the native provider's source info).
 */
public interface Player {

    /** Told the source its events carry. */
    interface Listener {
        void setSourceInfo(Player sourceInfo);
    }
}
