/*
 * Forwards LiveData changes to one of five handlers chosen by a fixed id, casting the stored
 * target and the value for that handler. Any id outside 0 to 3 reaches the VAST enabled branch.
 */
package app.ui.controller;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;

/**
 * switchId selects the handler. PlayerViewModel2 binds id 0 to the playback-rate menu's
 * availability.
 */
public final class CastingNextUpPlaylistVastObserver implements Observer {
    public final int switchId;
    public final Object target;

    public CastingNextUpPlaylistVastObserver(Object target, int id) {
        this.switchId = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.switchId) {
            // Only the fact of the change matters here. The availability handler rebuilds the
            // whole map from each submenu's current value.
            case 0: PlayerViewModel2.onPlaybackRateAvailabilityChanged((PlayerViewModel2) this.target, t);
            return;
            // This case and the ones below cast the value to Boolean, so the observed LiveData
            // must hold a Boolean or null.
            case 1: CastingMenuView.onEnabledChanged((CastingMenuView) this.target, (Boolean) t);
            return;
            case 2: NextUpView.onEnabledChanged((NextUpView) this.target, (Boolean) t);
            return;
            case 3: PlaylistView.onVisibleChanged((PlaylistView) this.target, (Boolean) t);
            return;
            default: VastAdsView.onEnabledChanged((VastAdsView) this.target, (Boolean) t);
        }
    }
}
