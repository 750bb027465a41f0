/*
 * Routes a LiveData change to one of five handlers picked by the id given at construction. Before
 * calling the handler, it casts the shared target and the new value to the types that handler
 * expects.
 */
package app.ui.controller;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CaptionsSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.VastAdsView;

import app.player.captions.CaptionItem;

/**
 * switchId selects the handler. PlayerViewModel2 binds id 0 to the audio-tracks menu's availability.
 */
public final class CaptionsCenterNextUpVastObserver implements Observer {
    /**
     * Fixed at construction. Ids 0 to 3 pick a named case, and any other value falls through to
     * the default VAST visibility branch.
     */
    public final int switchId;
    /**
     * Must be an instance of the class that the chosen id casts it to, or the first onChanged call
     * throws ClassCastException.
     */
    public final Object target;

    public CaptionsCenterNextUpVastObserver(Object target, int id) {
        this.switchId = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.switchId) {
            // The value is passed uncast because the view-model handler ignores it and only
            // recomputes the availability of every submenu.
            case 0: PlayerViewModel2.onAudioTracksAvailabilityChanged((PlayerViewModel2) this.target, t);
            return;
            case 1: CaptionsSubmenuView.onSelectedChanged((CaptionsSubmenuView) this.target, (CaptionItem) t);
            return;
            case 2: CenterControlsView.onVisibleChanged((CenterControlsView) this.target, (Boolean) t);
            return;
            case 3: NextUpView.onVisibleChanged((NextUpView) this.target, (Boolean) t);
            return;
            default: VastAdsView.onVisibleChanged((VastAdsView) this.target, (Boolean) t);
        }
    }
}
