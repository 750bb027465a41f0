/*
 * Dispatches LiveData changes to one of six handlers chosen by the id fixed at construction. Each
 * handler gets the shared target and the new value cast to its own types. Ids 0 to 4 are explicit
 * cases, and every other id reaches the playlist-items branch.
 */
package app.ui.controller;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.PlaylistView;

import java.util.List;

public final class CastingControlbarContainerObserver implements Observer {
    public final int switchId;
    public final Object target;

    public CastingControlbarContainerObserver(Object target, int id) {
        this.switchId = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.switchId) {
            // PlayerViewModel2 binds id 0 to the captions menu's availability. The handler
            // recomputes the availability of all four submenus, not just captions.
            case 0: PlayerViewModel2.onCaptionsAvailabilityChanged((PlayerViewModel2) this.target, t);
            return;
            case 1: CastingMenuView.onVisibleChanged((CastingMenuView) this.target, (Boolean) t);
            return;
            // The value must be a Double here. An Integer or other boxed number fails the cast.
            case 2: ControlbarView.onTimeChanged((ControlbarView) this.target, (Double) t);
            return;
            case 3: ControlsContainerView.onVisibleChanged((ControlsContainerView) this.target, (Boolean) t);
            return;
            case 4: NextUpView.onTitleChanged((NextUpView) this.target, (String) t);
            return;
            default: PlaylistView.onItemsChanged((PlaylistView) this.target, (List) t);
        }
    }
}
