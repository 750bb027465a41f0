/*
 * Drives a settings menu that groups the quality, audio-tracks, captions and playback-rate
 * submenus. bindObservers wires each submenu's availability and selection LiveData to this class
 * through the dispatcher observer classes. Availability changes rebuild a per-menu availability
 * map. Selections update the exposed LiveData, show the controls and close the menu. Opening the
 * menu through setEnabled pauses playback when the tracked state is 3, and closing resumes it,
 * unless an ad was playing at opening. attach and detach add and remove the bus listeners and
 * observers, and release clears the buses and the state tracker.
 */
package app.ui.controller;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import events.AdInfoEvent;
import events.PlaylistItemEvent;

import listeners.FullscreenListener;
import listeners.PlaylistItemListener;

import quality.QualityLevel;

import app.player.PlaybackStateTracker;
import app.player.bridge.InstreamEvents;
import app.player.bridge.JwPlayerController;
import app.player.controls.SubmenuHost;
import app.player.controls.ToggleGroup;

import eventbus.EventBus;
import dispatch.FullscreenEventBus;
import dispatch.PlaylistEventBus;

import eventtypes.PlaylistEvent;
import eventtypes.ScreenMode;

import app.player.menu.MenuType;

import config.PlayerConfig;

import app.overlay.OverlayUtils;

public final class PlayerViewModel2 extends PlayerControllerBase implements FullscreenListener, PlaylistItemListener {
    /**
     * Maps each menu type to its current availability. A menu whose availability is null is left
     * out.
     */
    private MutableLiveData availabilityMap;
    /**
     * True when at least one submenu is available, not only the captions menu.
     */
    private MutableLiveData captionsAvailable;
    private MutableLiveData adPlaying;
    private MutableLiveData controlsVisible;
    /**
     * Holds the quality level most recently selected.
     */
    private MutableLiveData currentItem;
    /**
     * Holds the playback-rate selection cast to String, whatever its name says.
     */
    private MutableLiveData errorMessage;
    private MutableLiveData selectedTrack;
    private List playlist;
    private ToggleGroup toggleGroup;
    private PlaylistEventBus playerState;
    private FullscreenEventBus playlistState;
    /**
     * Tracker state captured when the menu last opened or at attach. It is 0 if an ad was playing
     * at opening. Closing resumes playback only when this is 3.
     */
    private int lastState;
    private PlaybackStateTracker playerConfig;

    private QualitySubmenu qualityMenu;
    private CaptionsMenu captionsMenu;
    private AudioTracksMenu audioTracksMenu;
    private final InstreamEvents configProvider;
    private PlaybackRatePresenter playbackRateMenu;
    /**
     * The observer fields hold the exact instances registered in bindObservers, because
     * removeObserver in detach needs those same objects.
     */
    private Observer castingObserver;
    private Observer controlbarObserver;
    private Observer nextUpObserver;
    private Observer containerObserver;
    private Observer playlistObserver;
    private Observer adObserver;
    private Observer captionsObserver;
    private Observer fullscreenObserver;
    private Handler handler;
    /**
     * The last value passed to the overlay visibility, so OverlayUtils.setVisible is called only
     * when the value changes.
     */
    boolean lastPlaying;

    public PlayerViewModel2(
            EventBus eventDispatcher,
            PlaylistEventBus playerState,
            FullscreenEventBus playlistState,
            QualitySubmenu qualityMenu,
            CaptionsMenu captionsMenu,
            AudioTracksMenu audioTracksMenu,
            PlaybackRatePresenter playbackRateMenu,
            Handler mainHandler,
            InstreamEvents configProvider,
            PlaybackStateTracker playerConfig,
            List playlist,
            ToggleGroup toggleGroup
    ) {
        super(eventDispatcher);
        this.lastPlaying = false;
        this.playerState = playerState;
        this.playlistState = playlistState;
        this.configProvider = configProvider;
        this.playerConfig = playerConfig;
        this.playlist = playlist;
        this.toggleGroup = toggleGroup;
        this.handler = mainHandler;
        this.qualityMenu = qualityMenu;
        this.captionsMenu = captionsMenu;
        this.audioTracksMenu = audioTracksMenu;
        this.playbackRateMenu = playbackRateMenu;
        this.availabilityMap = new MutableLiveData();
        this.captionsAvailable = new MutableLiveData();
        this.adPlaying = new MutableLiveData();
        this.controlsVisible = new MutableLiveData();
        this.currentItem = new MutableLiveData();
        this.errorMessage = new MutableLiveData();
        this.selectedTrack = new MutableLiveData();
    }

    /**
     * Rebuilds availability from the four submenus in the fixed order quality, audio tracks,
     * captions, playback rate.
     */
    private void updateAvailability() {
        HashMap<MenuType, Boolean> availabilityMap = new HashMap<>();
        MenuType firstAvailable = null;
        for (SubmenuHost it : Arrays.asList(new SubmenuHost[] {this.qualityMenu, this.audioTracksMenu, this.captionsMenu, this.playbackRateMenu})) {
            Boolean available = (Boolean) it.getAvailable().getValue();
            // A null availability leaves the menu out of the map instead of recording false.
            // Example: quality false, audio tracks null, captions true and rate true give
            // {quality=false, captions=true, rate=true}; captions is the first available, and
            // captionsAvailable becomes true.
            if (available != null) {
                availabilityMap.put(it.getSubmenuType(), available);
                if (available && firstAvailable == null) {
                    firstAvailable = it.getSubmenuType();
                }
            }
        }
        captionsAvailable.setValue(firstAvailable != null);
        this.availabilityMap.setValue(availabilityMap);
        // When no submenu is available the menu closes, which may resume playback that opening
        // paused.
        if (!(firstAvailable != null)) {
            setEnabled(false);
        }
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        boolean currentlyEnabled = Boolean.TRUE.equals(getEnabled().getValue());
        boolean shouldEnable = enabled != null ? enabled : false;
        if (currentlyEnabled != shouldEnable) {
            super.setEnabled(shouldEnable);
            // True only when opening while no ad plays. Closing always gives false.
            boolean nextPlaying = shouldEnable && !Boolean.TRUE.equals(adPlaying.getValue());
            if (nextPlaying != lastPlaying) {
                OverlayUtils.setVisible(playlist, nextPlaying);
            }
            boolean isAdPlaying = Boolean.TRUE.equals(adPlaying.getValue());
            // Pause playback while the menu is open and resume it once the menu closes
            if (shouldEnable) {
                // Records the state at each opening, so the disable branch below resumes only
                // what this opening paused.
                lastState = isAdPlaying ? 0 : this.playerConfig.state;
                // Example: opening with no ad and state 3 stores 3 and pauses. Closing later sees
                // 3 and calls play. Opening during an ad stores 0, so the matching close does not
                // resume.
                if (lastState == 3) {
                    ((JwPlayerController) this.configProvider).pause();
                }
            }
            // A close with no opening since attach compares against the state captured in attach.
            if (!shouldEnable && lastState == 3) {
                ((JwPlayerController) this.configProvider).play();
            }
            // The toggle group's active state always follows the open state of the menu.
            toggleGroup.setActive(shouldEnable);
            lastPlaying = nextPlaying;
        }
    }

    @Override
    public final void attach(PlayerConfig config) {
        super.attach(config);
        this.playerState.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.playlistState.addListener(ScreenMode.FULLSCREEN, this);
        this.captionsAvailable.setValue(false);
        this.adPlaying.setValue(false);
        this.controlsVisible.setValue(false);
        this.currentItem.setValue(null);
        this.errorMessage.setValue("");
        // Seeds lastState so that a close before any opening has a captured state to compare
        // against.
        this.lastState = ((PlaybackStateTracker) this.playerConfig).state;
        // Posted to the main handler, so the runnable runs on the handler's thread after attach
        // returns rather than immediately.
        this.handler.post(new com.google.firebase.messaging.ViewModelCall(this, 1));
    }

    @Override
    public final void detach() {
        super.detach();
        this.playerState.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.playlistState.removeListener(ScreenMode.FULLSCREEN, this);
        // Removes the eight observers that bindObservers added with observeForever. They have no
        // lifecycle owner, so they stay registered until removed here.
        this.qualityMenu.available.removeObserver(this.castingObserver);
        this.audioTracksMenu.getAvailable().removeObserver(this.controlbarObserver);
        this.playbackRateMenu.getAvailable().removeObserver(this.containerObserver);
        this.captionsMenu.available.removeObserver(this.playlistObserver);
        this.qualityMenu.selectedItem.removeObserver(this.adObserver);
        this.audioTracksMenu.selectedItem.removeObserver(this.captionsObserver);
        this.playbackRateMenu.selectedItem.removeObserver(this.nextUpObserver);
        this.captionsMenu.selectedItem.removeObserver(this.fullscreenObserver);
    }

    @Override
    public final void onPauseEvent(AdInfoEvent event) {
        // When the event's fullscreen flag is false, the menu closes while adPlaying still holds
        // its previous value. setEnabled therefore decides overlay visibility using that earlier
        // value.
        if (!event.isFullscreen()) {
            setEnabled(false);
        }
        // adPlaying takes the event's fullscreen flag after any closing above.
        adPlaying.setValue(event.isFullscreen());
    }

    @Override
    public final void release() {
        super.release();
        // After release, detach, or a setEnabled call that opens the menu, throws
        // NullPointerException on these cleared fields.
        this.playerState = null;
        this.playlistState = null;
        this.playerConfig = null;
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent t) {
        // Each new playlist item closes the menu, resuming playback if opening paused it.
        setEnabled(false);
    }

    /**
     * The value is ignored. Every availability handler calls updateAvailability, so any change
     * rebuilds the whole map.
     */
    public static void onCaptionsAvailabilityChanged(PlayerViewModel2 param0, Object param1) {
        param0.updateAvailability();
    }

    public static void onQualityAvailabilityChanged(PlayerViewModel2 param0, Object param1) {
        param0.updateAvailability();
    }

    /**
     * Each dispatcher is created with id 0, which routes it to its PlayerViewModel2 handler. Each
     * is stored in a field so detach can remove the same instance.
     */
    public static void bindObservers(PlayerViewModel2 playerViewModel) {
        Objects.requireNonNull(playerViewModel);
        CaptionsCenterObserver castingObserver = new CaptionsCenterObserver(playerViewModel, 0);
        playerViewModel.castingObserver = castingObserver;

        CaptionsCenterNextUpVastObserver controlbarObserver = new CaptionsCenterNextUpVastObserver(playerViewModel, 0);
        playerViewModel.controlbarObserver = controlbarObserver;

        CastingNextUpPlaylistVastObserver containerObserver = new CastingNextUpPlaylistVastObserver(playerViewModel, 0);
        playerViewModel.containerObserver = containerObserver;

        CastingControlbarContainerObserver playlistObserver = new CastingControlbarContainerObserver(playerViewModel, 0);
        playerViewModel.playlistObserver = playlistObserver;

        CenterControlbarNextUpVastObserver adObserver = new CenterControlbarNextUpVastObserver(playerViewModel, 0);
        playerViewModel.adObserver = adObserver;

        ContainerObserver captionsObserver = new ContainerObserver(playerViewModel, 0);
        playerViewModel.captionsObserver = captionsObserver;

        ControlbarVastObserver nextUpObserver = new ControlbarVastObserver(playerViewModel, 0);
        playerViewModel.nextUpObserver = nextUpObserver;

        // Captions selection has no dispatcher case. This lambda ignores the value, shows the
        // controls and closes the menu.
        playerViewModel.fullscreenObserver = value -> {
            playerViewModel.controlsVisible.setValue(Boolean.TRUE);
            playerViewModel.setEnabled(Boolean.FALSE);
        };

        // observeForever delivers the current value right away if the LiveData already has one, so
        // availability can be rebuilt during binding.
        playerViewModel.qualityMenu.available.observeForever(castingObserver);

        playerViewModel.audioTracksMenu.getAvailable().observeForever(controlbarObserver);

        playerViewModel.playbackRateMenu.getAvailable().observeForever(containerObserver);

        playerViewModel.captionsMenu.available.observeForever(playlistObserver);

        playerViewModel.qualityMenu.selectedItem.observeForever(adObserver);

        playerViewModel.audioTracksMenu.selectedItem.observeForever(captionsObserver);

        playerViewModel.playbackRateMenu.selectedItem.observeForever(nextUpObserver);

        playerViewModel.captionsMenu.selectedItem.observeForever(playerViewModel.fullscreenObserver);
    }

    public static void onPlaybackRateAvailabilityChanged(PlayerViewModel2 param0, Object param1) {
        param0.updateAvailability();
    }

    public static void onPlaybackRateSelected(PlayerViewModel2 param0, Object param1) {
        // Throws ClassCastException if the playback-rate selection is not a String.
        param0.errorMessage.setValue((String) param1);
        // Every selection handler shows the controls before closing the menu.
        param0.controlsVisible.setValue(true);
        param0.setEnabled(false);
    }

    public static void onAudioTracksAvailabilityChanged(PlayerViewModel2 param0, Object param1) {
        param0.updateAvailability();
    }

    public static void onQualitySelected(PlayerViewModel2 param0, Object param1) {
        // A null selection passes the cast and clears the current item.
        param0.currentItem.setValue((QualityLevel) param1);
        param0.controlsVisible.setValue(true);
        param0.setEnabled(false);
    }

    public static void onAudioTrackSelected(PlayerViewModel2 param0, Object param1) {
        param0.controlsVisible.setValue(true);
        param0.setEnabled(false);
    }

    public final LiveData getErrorMessage() {
        return this.errorMessage;
    }

    public final LiveData getCurrentItem() {
        return this.currentItem;
    }

    public final LiveData getCaptionsAvailable() {
        return this.captionsAvailable;
    }

    public final LiveData getAvailabilityMap() {
        return this.availabilityMap;
    }

    public final LiveData getAdPlaying() {
        return this.adPlaying;
    }

    /**
     * Records which submenu the UI chose. Nothing in this class reads it back.
     */
    public final void setSelectedTrack(MenuType menu) {
        selectedTrack.setValue(menu);
    }

    public final LiveData getSelectedTrack() {
        return this.selectedTrack;
    }

    /**
     * Lets the UI set control visibility directly. The selection handlers above also set it to
     * true.
     */
    public final void setControlsVisible(boolean bool) {
        controlsVisible.setValue(bool);
    }

    public final LiveData getControlsVisible() {
        return this.controlsVisible;
    }
}
