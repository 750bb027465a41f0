/*
 * Toggle-target controller that also exposes the on/off state held by a ToggleModel, dropping the
 * model on release.
 */
package app.ui.controller;

import androidx.lifecycle.LiveData;

import eventbus.EventBus;

import app.player.controls.ToggleTarget;

import app.player.model.ToggleModel;

public abstract class ToggleController extends ToggleTargetController {
    private ToggleModel model;

    public ToggleController(EventBus eventBus, ToggleTarget toggleTarget, ToggleModel toggleModel) {
        super(eventBus, toggleTarget);
        this.model = toggleModel;
    }

    @Override // app.ui.controller.ToggleTargetController, app.ui.controller.PlayerControllerBase
    public void release() {
        super.release();
        this.model = null;
    }

    /**
     * Returns the model's own LiveData; after release the model is null and this throws
     * NullPointerException.
     */
    public LiveData getState() {
        return this.model.state;
    }
}
