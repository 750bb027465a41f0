package app.ui.controller;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.mediarouter.media.MediaRouter;

import app.cast.CastState;
import app.overlay.OverlayUtils;
import app.player.PlaybackStateTracker;
import app.player.bridge.InstreamEvents;
import app.player.controls.ToggleGroup;
import com.google.android.gms.cast.framework.SessionManager;
import config.PlayerConfig;
import eventbus.EventBus;
import eventbus.PlayerEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The cast menu: the media router's devices, the route of the running session and the cast state.
 * Enabled while open; while open, the group's menuOpen is set and the cast options are hidden.
 */
public final class CastMenu extends PlayerControllerBase {
    private final List castOptions;
    private final ToggleGroup group;
    private final MediaRouter router;
    private final SessionManager sessions;
    private final CastState castState;
    private final MutableLiveData devices = new MutableLiveData();
    private final MutableLiveData route = new MutableLiveData();

    public CastMenu(EventBus events, InstreamEvents controller, PlaybackStateTracker tracker, List castOptions, ToggleGroup group,
            MediaRouter router, SessionManager sessions, PlayerEventBus playerEvents, CastState castState) {
        super(events);
        this.castOptions = castOptions;
        this.group = group;
        this.router = router;
        this.sessions = sessions;
        this.castState = castState;
    }

    @Override
    public void attach(PlayerConfig config) {
        super.attach(config);
        refresh();
    }

    /** The cast button: opens the menu, or closes it when it is open. */
    public void onCastClick() {
        show(!Boolean.TRUE.equals(getEnabled().getValue()));
    }

    /**
     * A device chosen in the menu: the router selects its route, on which the framework starts the
     * session, and the menu closes.
     */
    public void selectRoute(MediaRouter.RouteInfo route) {
        router.selectRoute(route);
        show(false);
    }

    public void stopCasting() {
        sessions.endCurrentSession(true);
        show(false);
    }

    private void show(boolean open) {
        refresh();
        setEnabled(open);
        group.menuOpen = open;
        OverlayUtils.setVisible(castOptions, open);
    }

    private void refresh() {
        List routes = router.getRoutes();
        devices.setValue(new ArrayList(routes));
        boolean connected = sessions.getCurrentCastSession() != null;
        route.setValue(connected ? router.getSelectedRoute() : null);
        castState.status.setValue(connected ? CastState.CONNECTED
                : routes.isEmpty() ? CastState.NO_DEVICES_AVAILABLE : CastState.NOT_CONNECTED);
    }

    public LiveData getCastDevices() {
        return devices;
    }

    public LiveData getCastRoute() {
        return route;
    }

    public LiveData getCastStatus() {
        return castState.status;
    }
}
