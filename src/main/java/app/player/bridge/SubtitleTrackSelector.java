package app.player.bridge;

import com.jwplayer.b.g_2;

import playerview.PlayerHolder;
import playerview.WebPlayerHolder;

public final class SubtitleTrackSelector {

    public final PlayerHolder playerHolder;
    public final g_2 audioSelector;

    public SubtitleTrackSelector(PlayerHolder playerHolder, g_2 audioSelector) {
        this.playerHolder = playerHolder;
        this.audioSelector = audioSelector;
    }

    public final void selectSubtitlesTrack(int id) {
        ((WebPlayerHolder) playerHolder).getPlayer().setSubtitlesTrack(id);

        g_2 selector = this.audioSelector;
        if (selector != null && selector.a()) {
            this.audioSelector.a.a(id);
        }
    }
}
