/*
 * Forwards each LiveData change to one of three handlers chosen by a constructor id, casting the
 * stored target and value for that handler. Ids other than 0 and 1 take the default title branch.
 */
package app.ui.controller;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CaptionsSubmenuView;
import com.jwplayer.ui.views.CenterControlsView;

import java.util.List;

public final class CaptionsCenterObserver implements Observer {
    public final int switchId;
    public final Object target;

    public CaptionsCenterObserver(Object target, int id) {
        this.switchId = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.switchId) {
            // PlayerViewModel2 binds id 0 to the quality menu's availability. The value itself is
            // not used there.
            case 0: PlayerViewModel2.onQualityAvailabilityChanged((PlayerViewModel2) this.target, t);
            return;
            case 1: CaptionsSubmenuView.onOptionsChanged((CaptionsSubmenuView) this.target, (List) t);
            return;
            default: CenterControlsView.onTitleChanged((CenterControlsView) this.target, (String) t);
        }
    }
}
