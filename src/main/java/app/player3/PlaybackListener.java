package app.player3;

import com.google.android.exoplayer2.Player;

/**
 * A player listener the relay attaches next to itself.
 */
public interface PlaybackListener extends Player.Listener {
}
