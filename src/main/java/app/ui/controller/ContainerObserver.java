/*
 * Dispatches a LiveData change to one of eight handlers chosen by a fixed id, casting the held
 * target and value to that handler's types. Ids outside 0 to 6 take the VAST subtitle branch. Case
 * 4 is handled inline: it switches the container's clickability and accessibility importance while
 * a menu is shown.
 */
package app.ui.controller;

import androidx.lifecycle.Observer;

import com.jwplayer.ui.views.CastingMenuView;
import com.jwplayer.ui.views.CenterControlsView;
import com.jwplayer.ui.views.ControlbarView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.PlaylistView;
import com.jwplayer.ui.views.VastAdsView;

import java.util.List;

public final class ContainerObserver implements Observer {
    public final int switchId;
    public final Object target;

    public ContainerObserver(Object target, int id) {
        this.switchId = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.switchId) {
            // PlayerViewModel2 binds id 0 to the audio-tracks menu's selected item. The value is
            // ignored; the handler only shows the controls and closes the menu.
            case 0: PlayerViewModel2.onAudioTrackSelected((PlayerViewModel2) this.target, t);
            return;
            case 1: CastingMenuView.onDevicesChanged((CastingMenuView) this.target, (List) t);
            return;
            case 2: CenterControlsView.onActivatedChanged((CenterControlsView) this.target, (Boolean) t);
            return;
            case 3: ControlbarView.onVisibleChanged((ControlbarView) this.target, (Boolean) t);
            return;
            case 4: {
                ControlsContainerView container = (ControlsContainerView) this.target;
                // A null value is accepted by the cast but throws NullPointerException when
                // unboxed in the lines below.
                Boolean visible = (Boolean) t;
                // While a menu is shown the container is neither clickable nor visible to accessibility
                container.setClickable(!visible);
                // 2 and 1 are Android's View.IMPORTANT_FOR_ACCESSIBILITY_NO and
                // IMPORTANT_FOR_ACCESSIBILITY_YES. So true hides the container from accessibility
                // services, and false makes it visible to them again.
                container.setImportantForAccessibility(visible ? 2 : 1);
                return;
            }
            // The value must be an Integer. A Long or other number type fails the cast.
            case 5: NextUpView.onCountdownChanged((NextUpView) this.target, (Integer) t);
            return;
            case 6: PlaylistView.onEnabledChanged((PlaylistView) this.target, (Boolean) t);
            return;
            default: VastAdsView.onSubtitleChanged((VastAdsView) this.target, (String) t);
        }
    }
}
