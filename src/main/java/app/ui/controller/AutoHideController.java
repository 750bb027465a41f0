/*
 * Hides the player's control group three seconds after it was last shown, and flags each hide
 * through closedState. attach registers a listener on the ToggleGroup and starts the first timer;
 * each show restarts the timer and each hide cancels it, all on one main-thread Handler. detach
 * removes the listener and any pending hide, and release drops the handler and the group.
 */
package app.ui.controller;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.player.bridge.InstreamEvents;
import eventbus.EventBus;
import config.PlayerConfig;
import app.player.controls.ToggleGroup;

public final class AutoHideController extends PlayerControllerBase {

    public final InstreamEvents playerHost;
    public ToggleGroup toggleController;
    public Handler handler;
    /**
     * Runs on the main looper, where LiveData setValue must be called; closedState has no value
     * until the first run and then stays true.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            AutoHideController.this.toggleController.show();
            AutoHideController.this.toggleController.setVisible(false);
            AutoHideController.this.closedState.setValue(Boolean.TRUE);
        }
    };
    public MutableLiveData closedState = new MutableLiveData();
    /**
     * Re-arms the hide each time the group is shown; a hide cancels it, so the hide's own show
     * leaves nothing pending.
     */
    public final ToggleGroup.ToggleListener rearm = new ToggleGroup.ToggleListener() {
        @Override
        public void show() {
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, 3000L);
        }

        @Override
        public void hide() {
            handler.removeCallbacks(hideRunnable);
        }
    };

    public AutoHideController(InstreamEvents playerHost, ToggleGroup controller, EventBus bus) {
        super(bus);
        this.playerHost = playerHost;
        this.toggleController = controller;
        // The main looper makes the posted hide run on the UI thread, where the group and the
        // LiveData are changed.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override // app.ui.controller.PlayerControllerBase
    public final void attach(PlayerConfig config) {
        super.attach(config);
        this.toggleController.listeners.add(this.rearm);
        // The controls just shown hide after this delay, unless detach cancels it first.
        this.handler.postDelayed(this.hideRunnable, 3000L);
    }

    @Override // app.ui.controller.PlayerControllerBase
    public final void detach() {
        super.detach();
        this.toggleController.listeners.remove(this.rearm);
        Handler handler = this.handler;
        // Cancels a pending hide so it cannot fire after detach; release passes through here
        // before it nulls the handler.
        if (handler != null) {
            handler.removeCallbacks(this.hideRunnable);
        }
    }

    @Override // app.ui.controller.PlayerControllerBase
    public final void release() {
        super.release();
        this.handler = null;
        this.toggleController = null;
    }
}
