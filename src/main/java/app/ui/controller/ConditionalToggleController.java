/*
 * Adds two ways of switching to a toggle controller: it listens to a ToggleGroup, enabling on show
 * and disabling on hide, and it can be forced off with setHidden. setEnabled checks the disabled
 * flag, so while the flag is set any show or setEnabled(true) still leaves the controller off.
 * attach and detach add and remove it as a group listener alongside the base subscriptions.
 */
package app.ui.controller;

import eventbus.EventBus;

import app.player.controls.ToggleGroup;
import app.player.controls.ToggleMember;
import app.player.controls.ToggleTarget;

import config.PlayerConfig;

import app.player.model.ToggleModel;

public abstract class ConditionalToggleController extends ToggleController implements ToggleGroup.ToggleListener, ToggleMember {

    protected boolean disabled = false;
    protected ToggleGroup toggleGroup;
    /**
     * Whether the controller was enabled when setHidden(true) first took effect; it is kept across
     * repeated hides.
     */
    private boolean shownBeforeHidden;

    public ConditionalToggleController(EventBus events, ToggleTarget target, ToggleModel model, ToggleGroup toggleGroup) {
        super(events, target, model);
        this.toggleGroup = toggleGroup;
    }

    @Override // app.ui.controller.PlayerControllerBase
    public void attach(PlayerConfig config) {
        super.attach(config);
        this.toggleGroup.listeners.add(this);
    }

    @Override // app.ui.controller.PlayerControllerBase
    public void detach() {
        super.detach();
        this.toggleGroup.listeners.remove(this);
    }

    @Override // app.ui.controller.ToggleController, app.ui.controller.ToggleTargetController, app.ui.controller.PlayerControllerBase
    public void release() {
        super.release();
        this.toggleGroup = null;
    }

    @Override // app.ui.controller.PlayerControllerBase
    public void setEnabled(Boolean enabled) {
        // A null argument throws when unboxed.
        super.setEnabled(enabled && !this.disabled);
    }

    /** Covered by an overlay or menu: disabled while hidden, and after it shown again only if it showed before. */
    @Override
    public void setHidden(boolean hidden) {
        // Captured only on the change into hidden. Enabled, then hide, hide again and unhide
        // leaves it enabled, because the second hide does not overwrite the saved true with the
        // state that is now false.
        if (hidden && !this.disabled) {
            this.shownBeforeHidden = Boolean.TRUE.equals(getEnabled().getValue());
        }
        this.disabled = hidden;
        setEnabled(!hidden && this.shownBeforeHidden);
    }

    @Override
    public final void hide() {
        setEnabled(Boolean.FALSE);
    }

    @Override
    public final void show() {
        setEnabled(Boolean.TRUE);
    }
}
