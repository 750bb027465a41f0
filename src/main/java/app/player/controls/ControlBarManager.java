/*
 * Builds and owns the player's UI controllers, one per MenuType, and keeps them in the public
 * menus map. It also pushes each PlayerConfig to those controllers. The constructor stores its
 * dependencies and then fills menus on the main thread, either inline or through a task posted to
 * mainHandler. createMenus wires the controllers together: some receive others directly, while the
 * cast, settings and chapters listeners look up menus by key each time they are called.
 * updateState and forwardState hand a config to updateAllMenus, which calls attach on every
 * non-hidden menu, so menus must be filled before any config arrives.
 */
package app.player.controls;

import app.player.text.AdData;
import app.chapters.ChaptersController;
import app.cast.CastState;
import app.player.WebPlayer;
import app.player.analytics.Analytics;
import app.player.analytics.MenuHook;
import app.player.bridge.AudioTrackSelector;
import app.player.bridge.InstreamClickHandler;
import app.player.bridge.InstreamEvents;
import app.player.bridge.ScriptBridgeHolder;
import app.player.bridge.SubtitleTrackSelector;
import app.player.chapters.ChapterProvider;
import app.player.components.PlayerComponents;
import config.PlayerConfig;
import eventbus.SeekRangeEventBus;
import app.player.menu.MenuRegistry;
import app.player.menu.MenuType;
import app.player.repository.ControlRepository;
import app.player.ui.UiModel;
import app.related.RelatedFeedManager;
import app.ui.controller.AdBreakViewModel;
import app.ui.controller.AdPlayerController;
import app.ui.controller.AudioTracksMenu;
import app.ui.controller.AutoAdvancePresenter;
import app.ui.controller.AutoHideController;
import app.ui.controller.CastMenu;
import app.ui.controller.CaptionsMenu;
import app.ui.controller.CenterControlsMenu;
import app.ui.controller.ChaptersMenu;
import app.ui.controller.ErrorViewModel;
import app.ui.controller.NextUpPresenter;
import app.ui.controller.PlaybackRatePresenter;
import app.ui.controller.PlaybackStatePresenter;
import app.ui.controller.PlayerControllerBase;
import app.ui.controller.PlayerViewModel;
import app.ui.controller.PlayerViewModel2;
import app.ui.controller.QualitySubmenu;
import app.player.model.ToggleModel;
import app.util.SharedFlag;
import webview.captions.ChannelHolder;

import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.internal.ads.QualitySelector;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.mediarouter.media.MediaRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ControlBarManager {
    /**
     * Handed to CenterControlsMenu. In createMenus every method forwards to the CastMenu stored
     * under CASTING_MENU at the moment of the call.
     */
    public interface CastMenuListener {
        void onCastClick();

        LiveData getCastDevices();

        LiveData getCastStatus();

        LiveData getCastRoute();

        void stopCasting();
    }

    /**
     * Handed to PlayerViewModel. In createMenus every method forwards to the controller stored
     * under CHAPTERS, cast to ChaptersController.
     */
    public interface ChaptersListener {
        LiveData getChapters();

        LiveData getChapterTitles();

        void selectChapter();

        LiveData getCurrentChapter();
    }

    public interface ControlsHook {
    }

    /**
     * Handed to PlayerViewModel. createMenus implements it against the SETTINGS_MENU controller,
     * and every state change is posted to mainHandler.
     */
    public interface SettingsMenuListener {
        void onBack();

        void onExpandedChanged(boolean isExpanded);

        void onOpen();

        boolean isEnabled();
    }

    public final ChannelHolder progress;
    private final CastState castState;
    private final QualitySelector adsManager;
    /**
     * createMenus puts one controller here for each MenuType it registers. updateAllMenus expects
     * an entry for every type that is not in MenuRegistry.hiddenMenus.
     */
    public HashMap<MenuType, PlayerControllerBase> menus = new HashMap<>();
    private ChapterProvider chapters;
    private ScriptBridgeHolder scriptBridge;
    private SessionManager castSessionManager;
    private ToggleModel stateStore;
    private final AdData adData;
    /**
     * updateState clears its dirty flag. It is passed to most controllers, and twice each to
     * CenterControlsMenu and PlayerViewModel.
     */
    private ToggleGroup callbacks;
    private PlayerComponents buses;
    /**
     * Every deferred task in this class is posted here: menu construction, config updates, and the
     * cast and settings listener actions.
     */
    Handler mainHandler;
    private final InstreamEvents eventBus;
    /**
     * Holds the caller's list object itself, so the PlayerViewModel that createMenus appends
     * becomes visible to the caller.
     */
    private List<ToggleMember> controlBars;
    private MediaRouter mediaRouter;
    private ControlRepository repository;
    private final RelatedFeedManager relatedFeed;
    private InstreamClickHandler instreamClickHandler;
    private final SubtitleTrackSelector subtitleTrackSelector;
    private SeekRangeEventBus seekRangeEventBus;
    private Analytics analytics;
    private UiModel uiModel;
    private final AudioTrackSelector audioSettings;
    private WebPlayer player;

    /**
     * Static route into the private updateAllMenus for code that holds only a manager reference.
     * Unlike updateState, it neither checks the thread nor resets callbacks.dirty.
     */
    public static void forwardState(ControlBarManager manager, PlayerConfig config) {
        manager.updateAllMenus(config);
    }

    public ControlBarManager(
            AdData adData,
            ToggleModel stateStore,
            ControlRepository repository,
            PlayerComponents buses,
            PlayerComponents components,
            WebPlayer player,
            InstreamEvents eventBus,
            Handler mainHandler,
            ToggleGroup callbacks,
            ArrayList<ToggleMember> controlBars,
            ChapterProvider chapters,
            MediaRouter mediaRouter,
            SessionManager castSessionManager,
            SeekRangeEventBus seekRangeEventBus,
            Analytics analytics,
            UiModel uiModel,
            QualitySelector adsManager,
            AudioTrackSelector audioSettings,
            ChannelHolder progress,
            SubtitleTrackSelector subtitleTrackSelector,
            RelatedFeedManager relatedFeed,
            ScriptBridgeHolder scriptBridge,
            InstreamClickHandler instreamClickHandler,
            CastState castState) {
        // The components argument is not stored. Every buses.* read below comes from the buses
        // argument.
        super();
        this.adData = adData;
        this.stateStore = stateStore;
        this.repository = repository;
        this.buses = buses;
        this.player = player;
        this.eventBus = eventBus;
        this.uiModel = uiModel;
        this.mainHandler = mainHandler;
        this.callbacks = callbacks;
        this.controlBars = controlBars;
        this.castSessionManager = castSessionManager;
        this.seekRangeEventBus = seekRangeEventBus;
        this.analytics = analytics;
        this.adsManager = adsManager;
        this.audioSettings = audioSettings;
        this.progress = progress;
        this.subtitleTrackSelector = subtitleTrackSelector;
        this.relatedFeed = relatedFeed;
        this.chapters = chapters;
        this.mediaRouter = mediaRouter;
        this.scriptBridge = scriptBridge;
        this.instreamClickHandler = instreamClickHandler;
        this.castState = castState;

        // Menus are built on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.createMenus();
        } else {
            this.mainHandler.post(new com.google.android.exoplayer2.source.hls.PlayerUiTask(this, 2));
        }
    }

    /**
     * Static entry that runs the private createMenus for a caller holding only the manager.
     */
    public static void initMenus(ControlBarManager manager) {
        manager.createMenus();
    }

    /**
     * Builds every controller and registers each under its MenuType. Order matters wherever one
     * controller goes into another's constructor: adBreak comes before centerControls and
     * controlBar, and the four settings submenus come before settingsMenu. controlBar,
     * centerControls and nextUp come before the playlist and cast controllers that take them in
     * lists.
     */
    private void createMenus() {
        // Shared only with PlayerViewModel; the AdPlayerController built at the end gets its own
        // SharedFlag.
        SharedFlag flag = new SharedFlag();
        // Registered as the player-controls container and also passed straight to
        // CenterControlsMenu and PlayerViewModel, so all three hold this same instance.
        AdBreakViewModel adBreak = new AdBreakViewModel(this.buses.controlsEvents, this.progress, this.buses.playlistEvents, this.buses.adEvents);
        this.menus.put(MenuType.PLAYER_CONTROLS_CONTAINER, adBreak);

        NextUpPresenter nextUp = new NextUpPresenter(
                this.buses.controlsEvents,
                this.buses.playlistEvents,
                this.buses.timeEvents,
                this.buses.viewableEvents,
                this.player,
                this.uiModel,
                this.relatedFeed,
                this.eventBus,
                this.repository,
                this.buses.playerEvents);
        this.menus.put(MenuType.NEXT_UP, nextUp);

        this.menus.put(
                MenuType.SIDE_SEEK,
                new AutoHideController(this.eventBus, this.callbacks, this.buses.controlsEvents));

        this.menus.put(
                MenuType.ERROR,
                new ErrorViewModel(this.buses.setupEvents, this.buses.controlsEvents, this.buses.playerEvents, this.buses.playlistEvents));

        this.menus.put(
                MenuType.OVERLAY,
                new PlaybackStatePresenter(
                        this.player,
                        this.buses.playerEvents,
                        this.buses.playlistEvents,
                        this.buses.setupEvents,
                        this.buses.controlsEvents,
                        this.buses.adEvents,
                        this.buses.fullscreenEvents,
                        this.buses.castEvents));

        // Created before CASTING_MENU is registered. Each method reads the map when it is called,
        // so it reaches castMenu only once castMenu is put near the end of this method; a call
        // made before then finds no CASTING_MENU entry.
        CastMenuListener castMenuListener = new CastMenuListener() {
            @Override
            public final LiveData getCastDevices() {
                return ((CastMenu) ControlBarManager.this.menus.get(MenuType.CASTING_MENU)).getCastDevices();
            }

            @Override
            public final LiveData getCastRoute() {
                return ((CastMenu) ControlBarManager.this.menus.get(MenuType.CASTING_MENU)).getCastRoute();
            }

            @Override
            public final LiveData getCastStatus() {
                return ((CastMenu) ControlBarManager.this.menus.get(MenuType.CASTING_MENU)).getCastStatus();
            }

            @Override
            public final void onCastClick() {
                // Does not handle the click synchronously; it only posts a CastClickRunnable that
                // holds the cast controller to mainHandler.
                PlayerControllerBase menu = (PlayerControllerBase) ControlBarManager.this.menus.get(MenuType.CASTING_MENU);
                ControlBarManager.this.mainHandler.post(new CastClickRunnable(menu));
            }

            @Override
            public final void stopCasting() {
                ((CastMenu) ControlBarManager.this.menus.get(MenuType.CASTING_MENU)).stopCasting();
            }
        };

        CenterControlsMenu centerControls = new CenterControlsMenu(
                this.stateStore,
                this.repository,
                this.player,
                this.eventBus,
                this.uiModel,
                this.buses.setupEvents,
                this.buses.controlsEvents,
                this.buses.playerEvents,
                this.buses.playlistEvents,
                this.buses.timeEvents,
                this.buses.adEvents,
                this.buses.fullscreenEvents,
                this.buses.castEvents,
                this.callbacks,
                this.callbacks,
                adBreak,
                castMenuListener);
        this.menus.put(MenuType.CENTER_CONTROLS, centerControls);

        ArrayList<ToggleMember> nextUpList = new ArrayList<>();
        nextUpList.add(nextUp);

        CaptionsMenu captionsMenu = new CaptionsMenu(
                this.buses.captionEvents,
                this.buses.playlistEvents,
                this.buses.controlsEvents,
                this.callbacks,
                this.subtitleTrackSelector);
        this.menus.put(MenuType.SETTINGS_CAPTIONS_SUBMENU, captionsMenu);

        QualitySubmenu qualityMenu = new QualitySubmenu(
                this.adData,
                this.buses.levelEvents,
                this.buses.playlistEvents,
                this.buses.controlsEvents,
                this.callbacks,
                this.adsManager);
        this.menus.put(MenuType.SETTINGS_QUALITY_SUBMENU, qualityMenu);

        AudioTracksMenu audioMenu = new AudioTracksMenu(
                this.buses.audioTrackEvents,
                this.buses.playlistEvents,
                this.buses.controlsEvents,
                this.callbacks,
                this.audioSettings);
        this.menus.put(MenuType.SETTINGS_AUDIOTRACKS_SUBMENU, audioMenu);

        PlaybackRatePresenter playbackMenu = new PlaybackRatePresenter(
                this.player,
                this.eventBus,
                this.buses.playerEvents,
                this.buses.playlistEvents,
                this.buses.timeEvents,
                this.buses.controlsEvents,
                this.callbacks);
        this.menus.put(MenuType.SETTINGS_PLAYBACK_SUBMENU, playbackMenu);

        // settingsMenu receives centerControls through this single-element list.
        ArrayList<ToggleMember> settingsOptions = new ArrayList<>();
        settingsOptions.add(centerControls);

        PlayerViewModel2 settingsMenu = new PlayerViewModel2(
                this.buses.controlsEvents,
                this.buses.playlistEvents,
                this.buses.fullscreenEvents,
                qualityMenu,
                captionsMenu,
                audioMenu,
                playbackMenu,
                this.mainHandler,
                this.eventBus,
                this.player.playerState,
                settingsOptions,
                this.callbacks);
        this.menus.put(MenuType.SETTINGS_MENU, settingsMenu);

        SettingsMenuListener settingsMenuListener = new SettingsMenuListener() {
            @Override
            public final void onOpen() {
                // Posting ShowPlaybackSubmenu makes the enabling and the SETTINGS_PLAYBACK_SUBMENU
                // selection run on the handler's thread rather than the caller's.
                PlayerControllerBase menu = ControlBarManager.this.menus.get(MenuType.SETTINGS_MENU);
                ControlBarManager.this.mainHandler.post(new ShowPlaybackSubmenu(menu));
            }

            @Override
            public final boolean isEnabled() {
                // getValue is null while the LiveData holds no value, and that case is reported as
                // disabled; an unset value returns false.
                Boolean enabled = (Boolean) ControlBarManager.this.menus.get(MenuType.SETTINGS_MENU).getEnabled().getValue();
                return enabled != null ? enabled : false;
            }

            @Override
            public final void onExpandedChanged(boolean isExpanded) {
                PlayerControllerBase menu = ControlBarManager.this.menus.get(MenuType.SETTINGS_MENU);
                // UpdateMenuState sets the settings controller's enabled state to isExpanded, so a
                // collapse (false) disables it.
                ControlBarManager.this.mainHandler.post(new UpdateMenuState(menu, isExpanded));
            }

            @Override
            public final void onBack() {
                PlayerControllerBase menu = ControlBarManager.this.menus.get(MenuType.SETTINGS_MENU);
                // Posting ShowCaptionsSubmenu enables the settings controller and selects
                // SETTINGS_CAPTIONS_SUBMENU on the handler's thread.
                ControlBarManager.this.mainHandler.post(new ShowCaptionsSubmenu(menu));
            }
        };

        // Created here but registered only after chaptersListener. The listener reads the map at
        // call time, so it sees this controller once the put below has run.
        ChaptersMenu chaptersMenu = new ChaptersMenu(
                this.buses.controlsEvents,
                this.buses.fullscreenEvents,
                this.analytics,
                this.chapters,
                this.eventBus);

        ChaptersListener chaptersListener = new ChaptersListener() {
            @Override
            public final LiveData getChapters() {
                // Requires CHAPTERS to be registered with a ChaptersController. When the key is
                // absent, the ternary yields null and the call on it throws NullPointerException;
                // the same holds for the other three methods.
                return ((ChaptersController) (ControlBarManager.this.menus.containsKey(MenuType.CHAPTERS) ? ControlBarManager.this.menus.get(MenuType.CHAPTERS) : null)).getChapters();
            }

            @Override
            public final LiveData getChapterTitles() {
                return ((ChaptersController) (ControlBarManager.this.menus.containsKey(MenuType.CHAPTERS) ? ControlBarManager.this.menus.get(MenuType.CHAPTERS) : null)).getChapterTitles();
            }

            @Override
            public final void selectChapter() {
                ((ChaptersController) (ControlBarManager.this.menus.containsKey(MenuType.CHAPTERS) ? ControlBarManager.this.menus.get(MenuType.CHAPTERS) : null)).selectChapter();
            }

            @Override
            public final LiveData getCurrentChapter() {
                return ((ChaptersController) (ControlBarManager.this.menus.containsKey(MenuType.CHAPTERS) ? ControlBarManager.this.menus.get(MenuType.CHAPTERS) : null)).getCurrentChapter();
            }
        };

        this.menus.put(MenuType.CHAPTERS, chaptersMenu);

        // The control bar takes the most dependencies: settingsMenu and its listener,
        // chaptersListener, adBreak, flag, and a MenuHook bound to this manager.
        PlayerViewModel controlBar = new PlayerViewModel(
                this.mainHandler,
                this.stateStore,
                this.repository,
                this.player,
                this.eventBus,
                this.uiModel,
                this.relatedFeed,
                this.buses.setupEvents,
                this.buses.playerEvents,
                this.buses.playlistEvents,
                this.buses.volumeEvents,
                this.buses.fullscreenEvents,
                this.buses.timeEvents,
                this.buses.captionEvents,
                this.buses.bufferEvents,
                this.buses.controlsEvents,
                this.progress,
                this.buses.adEvents,
                new MenuHook(this, 1),
                settingsMenuListener,
                settingsMenu,
                this.callbacks,
                this.callbacks,
                this.chapters,
                adBreak,
                this.seekRangeEventBus,
                chaptersListener,
                this.subtitleTrackSelector,
                flag);
        // Appended to the caller's controlBars list as well as registered under CONTROLBAR.
        this.controlBars.add(controlBar);
        this.menus.put(MenuType.CONTROLBAR, controlBar);

        // The auto-advance controller receives the control bar, the center controls and next-up,
        // in that order.
        ArrayList<ToggleMember> autoAdvanceList = new ArrayList<>();
        autoAdvanceList.add(controlBar);
        autoAdvanceList.add(centerControls);
        autoAdvanceList.add(nextUp);

        this.menus.put(
                MenuType.PLAYLIST,
                new AutoAdvancePresenter(
                        this.adData,
                        this.repository,
                        this.buses.controlsEvents,
                        this.buses.playlistEvents,
                        this.buses.viewableEvents,
                        this.buses.playerEvents,
                        this.buses.fullscreenEvents,
                        this.player,
                        this.uiModel,
                        this.player.playerState,
                        autoAdvanceList,
                        this.relatedFeed,
                        this.eventBus));

        // The cast controller is given the control bar and the center controls only.
        ArrayList<ToggleMember> castOptions = new ArrayList<>();
        castOptions.add(controlBar);
        castOptions.add(centerControls);

        CastMenu castMenu = new CastMenu(
                this.buses.controlsEvents,
                this.eventBus,
                this.player.playerState,
                castOptions,
                this.callbacks,
                this.mediaRouter,
                this.castSessionManager,
                this.buses.playerEvents,
                this.castState);
        this.menus.put(MenuType.CASTING_MENU, castMenu);

        // Receives controlsEvents in two argument positions, and a fresh SharedFlag that is
        // separate from the flag given to PlayerViewModel.
        AdPlayerController adPlayer = new AdPlayerController(
                this.adData,
                this.buses.controlsEvents,
                this.buses.adEvents,
                this.buses.fullscreenEvents,
                this.buses.controlsEvents,
                this.scriptBridge,
                this.instreamClickHandler,
                this.player,
                new SharedFlag());
        this.menus.put(MenuType.ADS_CONTROL, adPlayer);
    }

    /**
     * Visits every MenuType in declaration order and calls attach(config) on its controller unless
     * the type is in MenuRegistry.hiddenMenus. Each remaining type must already be registered;
     * otherwise get returns null and attach throws NullPointerException. It must therefore run
     * after createMenus.
     */
    private void updateAllMenus(PlayerConfig config) {
        MenuType[] menuTypes = MenuType.values();
        for (MenuType type : menuTypes) {
            if (!MenuRegistry.hiddenMenus.contains(type)) {
                this.menus.get(type).attach(config);
            }
        }
    }

    /**
     * Clears callbacks.dirty at once on the calling thread, even when the attach pass is deferred.
     * The attach then runs inline on the main thread, or is posted to mainHandler from any other
     * thread.
     */
    public final void updateState(PlayerConfig config) {
        this.callbacks.dirty = false;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.updateAllMenus(config);
        } else {
            this.mainHandler.post(new com.google.android.exoplayer2.audio.ForwardStateTask(this, config, 1));
        }
    }
}
