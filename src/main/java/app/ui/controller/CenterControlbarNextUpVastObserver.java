/*
 * Sends each LiveData change to one of seven handlers chosen by the constructor id, casting the
 * held target and value to the types that handler needs. Ids 0 to 5 are explicit cases, and all
 * others reach the VAST title branch.
 */
package app.ui.controller;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.PlaylistFullscreenNextUpView;
import com.jwplayer.ui.views.VastAdsView;

import uistate.PlayerState;

public final class CenterControlbarNextUpVastObserver implements Observer {
    public final int switchId;
    public final Object target;

    public CenterControlbarNextUpVastObserver(Object target, int id) {
        this.switchId = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.switchId) {
            // PlayerViewModel2 binds id 0 to the quality menu's selected item. It stores the item
            // as the current quality level, shows the controls and closes the menu.
            case 0: PlayerViewModel2.onQualitySelected((PlayerViewModel2) this.target, t);
            return;
            case 1: CenterControlsView.onEnabledChanged((CenterControlsView) this.target, (Boolean) t);
            return;
            // The observed value must be a PlayerState, or the cast throws.
            case 2: ControlbarView.onStateChanged((ControlbarView) this.target, (PlayerState) t);
            return;
            case 3: ControlsContainerView.onEnabledChanged((ControlsContainerView) this.target, (Boolean) t);
            return;
            case 4: NextUpView.onSubtitleChanged((NextUpView) this.target, (String) t);
            return;
            // Unlike the other cases, this one calls the view's own setter directly instead of a
            // static handler.
            case 5: ((PlaylistFullscreenNextUpView) this.target).setTitle((String) t);
            return;
            default: VastAdsView.onTitleChanged((VastAdsView) this.target, (String) t);
        }
    }
}
