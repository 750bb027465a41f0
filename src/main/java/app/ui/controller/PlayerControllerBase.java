/*
 * Holds the lifecycle and two flags shared by the player UI controllers here. attach subscribes to
 * controls events and marks the controller active, detach unsubscribes, and release detaches and
 * drops the bus. active follows each controls event, while subclasses set enabled, which changes
 * only when the new value differs. The subclasses shown extend attach, detach and release and call
 * the base versions.
 */
package app.ui.controller;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import eventbus.EventBus;

import app.player.eventtype.ControlsEvent;

import config.PlayerConfig;

import app.player.events.ControlsChangedEvent;

import app.player.listeners.ControlsListener;

public abstract class PlayerControllerBase implements ControlsListener {
    protected boolean attached;
    protected EventBus events;
    public MutableLiveData active;
    private MutableLiveData enabled;

    public PlayerControllerBase(EventBus eventBus) {
        this.events = eventBus;
        Boolean bool = Boolean.FALSE;
        this.enabled = new MutableLiveData(bool);
        this.active = new MutableLiveData(bool);
    }

    public void setActive(Boolean active) {
        this.active.setValue(active);
    }

    public void attach(PlayerConfig config) {
        // Re-attaching detaches first, through any subclass override, so no subscription is added
        // twice.
        if (this.attached) {
            detach();
        }
        // Each attach starts disabled; subclasses enable the controller on their own events.
        setEnabled(Boolean.FALSE);
        this.events.subscribe(ControlsEvent.CONTROLS, this);
        setActive(Boolean.TRUE);
        this.attached = true;
    }

    public void detach() {
        this.events.unsubscribe(ControlsEvent.CONTROLS, this);
        this.attached = false;
    }

    public void release() {
        // detach needs the bus, so it runs before events is nulled.
        detach();
        this.events = null;
    }

    public LiveData getEnabled() {
        return this.enabled;
    }

    public void setEnabled(Boolean enabled) {
        // null counts as false in this comparison: false followed by null skips the update, while
        // true followed by null stores null. Skipping equal values spares observers a repeated
        // notification.
        if (this.enabled.getValue() == null || ((Boolean) this.enabled.getValue()).booleanValue() != (enabled != null ? enabled.booleanValue() : false)) {
            this.enabled.setValue(enabled);
        }
    }

    @Override // app.player.listeners.ControlsListener
    public void onControlsChanged(ControlsChangedEvent event) {
        setActive(event.getActive());
    }
}
