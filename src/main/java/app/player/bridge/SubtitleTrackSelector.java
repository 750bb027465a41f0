/*
 * Applies a subtitle track id to the player taken from the cast manager, which must be a
 * DefaultCastManager. When a CastPlayback is set and active, the same id also goes to its remote
 * player.
 */
package app.player.bridge;

import com.jwplayer.b.CastPlayback;

import app.cast.CastManager;
import app.cast.DefaultCastManager;

public final class SubtitleTrackSelector {

    public final CastManager playerHolder;
    public final CastPlayback audioSelector;

    public SubtitleTrackSelector(CastManager playerHolder, CastPlayback audioSelector) {
        this.playerHolder = playerHolder;
        this.audioSelector = audioSelector;
    }

    public final void selectSubtitlesTrack(int id) {
        ((DefaultCastManager) playerHolder).getPlayer().setSubtitlesTrack(id);

        CastPlayback selector = this.audioSelector;
        if (selector != null && selector.isActive()) {
            this.audioSelector.remotePlayer.setSubtitlesTrack(id);
        }
    }
}
