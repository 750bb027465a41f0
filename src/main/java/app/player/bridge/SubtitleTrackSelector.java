package app.player.bridge;

import com.jwplayer.b.g_2;

import app.cast.CastManager;
import app.cast.DefaultCastManager;

public final class SubtitleTrackSelector {

    public final CastManager playerHolder;
    public final g_2 audioSelector;

    public SubtitleTrackSelector(CastManager playerHolder, g_2 audioSelector) {
        this.playerHolder = playerHolder;
        this.audioSelector = audioSelector;
    }

    public final void selectSubtitlesTrack(int id) {
        ((DefaultCastManager) playerHolder).getPlayer().setSubtitlesTrack(id);

        g_2 selector = this.audioSelector;
        if (selector != null && selector.a()) {
            this.audioSelector.a.a(id);
        }
    }
}
