/*
 * Forwards each LiveData change to one of four handlers picked by a constructor id, casting the
 * held target and value for it. Ids other than 0 to 2 take the VAST time branch.
 */
package app.ui.controller;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.PlaylistFullscreenNextUpView;
import com.jwplayer.ui.views.VastAdsView;

public final class ControlbarVastObserver implements Observer {
    public final int switchId;
    public final Object target;

    public ControlbarVastObserver(Object target, int id) {
        this.switchId = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.switchId) {
            // PlayerViewModel2 binds id 0 to the playback-rate menu's selected item and stores it
            // cast to String, so that LiveData must hold strings.
            case 0: PlayerViewModel2.onPlaybackRateSelected((PlayerViewModel2) this.target, t);
            return;
            case 1: ControlbarView.onEnabledChanged((ControlbarView) this.target, (Boolean) t);
            return;
            // Calls the view's setter directly rather than going through a static handler.
            case 2: ((PlaylistFullscreenNextUpView) this.target).setSubtitle((String) t);
            return;
            default: VastAdsView.onTimeChanged((VastAdsView) this.target, (Double) t);
        }
    }
}
