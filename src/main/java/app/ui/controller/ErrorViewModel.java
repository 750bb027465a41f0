/*
 * Holds the current error message and code for the UI. Setup errors and playback errors set them,
 * and each new playlist item clears them. Listeners are registered in attach and removed in
 * detach, so the error state only changes between those calls. release drops the event buses and
 * must come after detach. Either kind of error also enables the controller, and a new item
 * disables it.
 */
package app.ui.controller;

import androidx.lifecycle.LiveData;

import events.ErrorEvent;
import events.PlaylistItemEvent;
import events.SetupErrorEvent;

import listeners.ErrorListener;
import listeners.PlaylistItemListener;
import listeners.SetupErrorListener;

import dispatch.ErrorEventBus;
import eventbus.EventBus;
import dispatch.PlaylistEventBus;
import dispatch.SetupEventBus;

import eventtypes.ErrorEventType;
import eventtypes.PlaylistEvent;
import eventtypes.SetupEventType;

import config.PlayerConfig;

public final class ErrorViewModel extends PlayerControllerBase implements ErrorListener, PlaylistItemListener, SetupErrorListener {
    /**
     * An empty string means no error. It is set this way in attach and on each playlist item.
     */
    private androidx.lifecycle.MutableLiveData errorMessage;
    /**
     * -1 means no error and always accompanies the empty message.
     */
    private androidx.lifecycle.MutableLiveData errorCode;
    private ErrorEventBus controller;
    private SetupEventBus setupController;
    private PlaylistEventBus playlistController;

    /**
     * The first parameter is the setup-error bus, whatever its name says.
     */
    public ErrorViewModel(SetupEventBus playerConfig, EventBus eventDispatcher, ErrorEventBus controller, PlaylistEventBus playlistController) {
        super(eventDispatcher);
        this.controller = controller;
        this.playlistController = playlistController;
        this.setupController = playerConfig;
        this.errorMessage = new androidx.lifecycle.MutableLiveData();
        this.errorCode = new androidx.lifecycle.MutableLiveData();
    }

    @Override
    public final void attach(PlayerConfig playerConfig) {
        super.attach(playerConfig);
        this.setupController.addListener(SetupEventType.SETUP_ERROR, this);
        this.controller.addListener(ErrorEventType.ERROR, this);
        this.playlistController.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        // Reset here so that a re-attached model starts with no error instead of the last one it
        // saw.
        this.errorMessage.setValue("");
        this.errorCode.setValue(-1);
    }

    @Override
    public final void detach() {
        super.detach();
        this.setupController.removeListener(SetupEventType.SETUP_ERROR, this);
        this.controller.removeListener(ErrorEventType.ERROR, this);
        this.playlistController.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
    }

    @Override
    public final void release() {
        super.release();
        // After this, attach or detach would throw NullPointerException on the cleared buses.
        this.controller = null;
        this.playlistController = null;
        this.setupController = null;
    }

    @Override
    public final void onErrorEvent(SetupErrorEvent event) {
        this.errorMessage.setValue(event.getMessage());
        this.errorCode.setValue(event.getCode());
        // Enabled only after both values are set, so anything that reacts to enabling already sees
        // the new message and code.
        this.setEnabled(true);
    }

    public final LiveData getErrorCode() {
        return this.errorCode;
    }

    public final LiveData getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // Disabled first, then cleared to the no-error pair of "" and -1.
        this.setEnabled(false);
        this.errorMessage.setValue("");
        this.errorCode.setValue(-1);
    }

    @Override
    public final void onErrorRaised(ErrorEvent event) {
        this.errorMessage.setValue(event.getMessage());
        this.errorCode.setValue(event.getCode());
        this.setEnabled(true);
    }
}
