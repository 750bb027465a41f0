/*
 * Controller base that holds a ToggleTarget it can show or hide, and drops it on release.
 */
package app.ui.controller;

import eventbus.EventBus;

import app.player.controls.ToggleGroup;
import app.player.controls.ToggleTarget;

public abstract class ToggleTargetController extends PlayerControllerBase {

    private ToggleTarget target;

    public ToggleTargetController(EventBus events, ToggleTarget target) {
        super(events);
        this.target = target;
    }

    @Override // app.ui.controller.PlayerControllerBase
    public void release() {
        super.release();
        this.target = null;
    }

    /**
     * The target must be a ToggleGroup or this cast throws ClassCastException; release nulls it,
     * after which these calls throw.
     */
    protected final void showTarget() {
        ((ToggleGroup) this.target).show();
    }

    protected final void hideTarget() {
        ((ToggleGroup) this.target).hide();
    }
}
