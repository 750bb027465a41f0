/*
 * Keeps an activity's picture in picture window in step with the player. enterPictureInPicture
 * sizes the window from the video view, hides the page and native controls, and enters the mode.
 * Play, pause and ad break events rebuild the window's three remote actions. attachActivity must
 * run first because every path needs the stored activity; it also replaces the broadcast receiver
 * that turns taps on those actions into play, pause and seek calls. playerState is the shared
 * state: it picks the middle icon, the middle action's request code and the value that action
 * sends back.
 */
package app.ui.ads;

import app.player.controls.ControlBarManager;

import app.ui.controller.AdPlayerController;
import app.ui.controller.AdBreakViewModel;
import app.ui.controller.CenterControlsMenu;

import app.player.PlaybackStateTracker;

import app.player.bridge.ScriptBridgeHolder;

import app.player.bridge.InstreamEvents;

import dispatch.PlayerEventBus;
import dispatch.AdEventBus;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.util.DisplayMetrics;
import android.util.Rational;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.onesignal.m0_2;

import errors.ErrorReporter;

import java.util.ArrayList;
import java.util.Objects;

import lifecycle.LifecycleEvent;
import lifecycle.LifecyclePauseObserver;
import lifecycle.LifecycleResumeObserver;

import org.json.JSONException;
import org.json.JSONObject;

import events.PauseEvent;
import events.PlayEvent;
import events.AdBreakStartEvent;
import events.AdBreakEndEvent;

import listeners.OnAdBreakEndListener;
import listeners.OnAdBreakStartListener;
import listeners.OnPauseListener;
import listeners.OnPlayListener;

import app.player.menu.MenuType;

import config.PlayerConfig;
import config.UiConfig;

import eventtypes.AdEventType;
import eventtypes.PlayerEventType;

import views.PlayerContainerView;

import android.content.IntentFilter;

import app.player3.R;

public final class PipController implements LifecycleResumeObserver, OnPauseListener, OnAdBreakStartListener, OnPlayListener, LifecyclePauseObserver, OnAdBreakEndListener, PipHandler {

    /**
     * Broadcast action used both by the action intents and by the receiver's filter, so the two
     * must stay equal for taps to arrive.
     */
    static private String mediaControlAction = "media_control";

    private final app.player.bridge.InstreamEvents pipConfig;

    private final app.player.bridge.ScriptBridgeHolder scriptBridge;

    public android.app.Activity activity;

    private androidx.appcompat.app.ActionBar supportDelegate;

    /**
     * 0 is playing, 1 paused and 2 an ad break, starting at 1. It indexes the three-entry icon
     * array in updateRemoteActions, so a value outside 0 to 2 would throw there.
     */
    private int playerState;

    private final ErrorReporter errorReporter;

    private final app.player.controls.ControlBarManager controlsMap;

    private final app.player.PlaybackStateTracker playerEvents;

    private final PlayerContainerView videoView;

    private final PlayerEventBus lifecycleEvents;


    private app.ui.controller.CenterControlsMenu centerControls;

    private app.ui.controller.AdBreakViewModel controlsContainer;

    private android.app.PictureInPictureParams.Builder paramsBuilder;

    private final AdEventBus adEvents;


    private android.content.BroadcastReceiver receiver;

    private app.ui.ads.PipController.PipStateListener listener;

    private boolean paused;

    /**
     * Computed from the video view on the first enterPictureInPicture and reused afterwards, even
     * if the view later changes size.
     */
    private android.util.Rational aspectRatio;

    /**
     * Screen bounds of the video view, cached the same way as aspectRatio.
     */
    private android.graphics.Rect sourceRect;

    public PipController(
            app.player.bridge.InstreamEvents pipConfig,
            app.player.controls.ControlBarManager controlsMap, app.player.PlaybackStateTracker playerEvents,
            ErrorReporter errorReporter,
            PlayerEventBus lifecycleEvents, AdEventBus adEvents, app.player.bridge.ScriptBridgeHolder scriptBridge,
            PlayerContainerView videoView,
            android.util.Rational aspectRatio, android.util.Rational maxAspectRatio, com.jwplayer.lifecycle.LifecycleEventDispatcher lifecycle) {
        playerState = 1;
        this.paused = false;
        this.aspectRatio = null;
        this.sourceRect = null;
        this.activity = null;
        this.scriptBridge = scriptBridge;
        this.errorReporter = errorReporter;
        this.controlsMap = controlsMap;
        this.playerEvents = playerEvents;
        this.videoView = videoView;
        this.pipConfig = pipConfig;
        this.lifecycleEvents = lifecycleEvents;
        this.adEvents = adEvents;
        // Built once here and never replaced, so the null check on it in enterPictureInPicture
        // passes after construction.
        paramsBuilder = new PictureInPictureParams.Builder();
        // Only host lifecycle pause and resume are observed here; player and ad events are
        // subscribed in attachActivity once an activity exists.
        lifecycle.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycle.addObserver(LifecycleEvent.ON_RESUME, this);
    }

    private void updateRemoteActions(int playerState) {
        // Picture in picture being allowed also implies a stored activity, which every call below
        // needs.
        if (isPipSupported()) {
            ArrayList<RemoteAction> actions = new ArrayList<>();
            // the icon of the middle action depends on the player state
            android.graphics.drawable.Icon playPause = android.graphics.drawable.Icon.createWithResource(activity.getApplicationContext(),
                    (new int[]{R.drawable.pip_pause, R.drawable.pip_play, R.color.pip_ad_break})[playerState]);
            android.graphics.drawable.Icon forward = android.graphics.drawable.Icon.createWithResource(activity.getApplicationContext(), R.drawable.pip_forward);
            android.graphics.drawable.Icon back = android.graphics.drawable.Icon.createWithResource(activity.getApplicationContext(), R.drawable.pip_rewind);
            // The middle action sends back the current state, while forward and back send 3 and 4,
            // values playerState never takes, so onMediaControl can tell all of them apart.
            Intent playPauseIntent = new Intent(mediaControlAction).putExtra("player_state", playerState);
            Intent forwardIntent = new Intent(mediaControlAction).putExtra("player_state", 3);
            Intent backIntent = new Intent(mediaControlAction).putExtra("player_state", 4);
            // Request codes equal the sent values, which keeps the three PendingIntents distinct;
            // intents that differ only in extras would otherwise match one another.
            android.app.PendingIntent mediaPlayPauseIntent = android.app.PendingIntent.getBroadcast(activity.getApplicationContext(), playerState, playPauseIntent, PendingIntent.FLAG_IMMUTABLE);
            android.app.PendingIntent mediaForwardIntent = android.app.PendingIntent.getBroadcast(activity.getApplicationContext(), 3, forwardIntent, PendingIntent.FLAG_IMMUTABLE);
            android.app.PendingIntent mediaBackIntent = android.app.PendingIntent.getBroadcast(activity.getApplicationContext(), 4, backIntent, PendingIntent.FLAG_IMMUTABLE);
            RemoteAction forwardAction = new android.app.RemoteAction(forward, "", "", mediaForwardIntent);
            RemoteAction playPauseAction = new android.app.RemoteAction(playPause, "", "", mediaPlayPauseIntent);
            RemoteAction backAction = new android.app.RemoteAction(back, "", "", mediaBackIntent);
            actions.add(forwardAction);
            actions.add(playPauseAction);
            actions.add(backAction);
            paramsBuilder.setActions(actions);
            // The new actions reach the system only when the params are pushed to the activity.
            activity.setPictureInPictureParams(paramsBuilder.build());
        }
    }

    @Override
    public final void onPause(PauseEvent item) {
        playerState = 1;
        // Pause and play refresh the actions only while the window is showing; otherwise the
        // stored state is applied on the next entry.
        if (isInPictureInPicture()) {
            updateRemoteActions(playerState);
        }
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent ad) {
        playerState = 2;
        // Ad break start and end refresh whenever picture in picture is allowed. In state 2 the
        // middle action sends 2, which onMediaControl ignores.
        if (isPipSupported()) {
            updateRemoteActions(playerState);
        }
    }

    @Override
    public final void onLifecycleResume() {
        this.paused = false;
    }

    @Override
    public final void onLifecyclePause() {
        this.paused = true;
    }

    @Override
    public final void onPlay(PlayEvent playlist) {
        playerState = 0;
        if (isInPictureInPicture()) {
            updateRemoteActions(playerState);
        }
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEnd) {
        playerState = 0;
        if (isPipSupported()) {
            updateRemoteActions(playerState);
        }
    }

    /**
     * Returns whether the picture in picture feature is supported.
     *
     * @return true if picture in picture is supported, false otherwise
     */
    public final boolean isPipSupported() {
        if (activity != null) {
            // Asks AppOpsManager whether the app's uid may use picture in picture; any mode other
            // than MODE_ALLOWED counts as unsupported, as does having no activity.
            android.app.AppOpsManager appOpsManager = (android.app.AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    activity.getApplicationInfo().uid, activity.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        }
        return false;
    }

    /**
     * Teardown comes first, so calling this again or with null leaves no duplicate listeners and
     * no registered old receiver.
     */
    public final void attachActivity(android.app.Activity activity, androidx.appcompat.app.ActionBar supportDelegate) {
        AdEventType endEvent =  AdEventType.AD_BREAK_END;
        AdEventType startEvent =  AdEventType.AD_BREAK_START;
        PlayerEventType pauseEvent =  PlayerEventType.PAUSE;
        PlayerEventType playEvent =  PlayerEventType.PLAY;
        // Each menu lookup yields null when controlsMap has no entry of that type; later code
        // checks for null before use.
        this.centerControls = (CenterControlsMenu) (controlsMap.menus.containsKey(MenuType.CENTER_CONTROLS)
                ? controlsMap.menus.get(MenuType.CENTER_CONTROLS) : null);
        AdPlayerController adControls = (AdPlayerController) (controlsMap.menus.containsKey(MenuType.ADS_CONTROL)
                ? controlsMap.menus.get(MenuType.ADS_CONTROL) : null);
        this.controlsContainer = (AdBreakViewModel) (controlsMap.menus.containsKey(MenuType.PLAYER_CONTROLS_CONTAINER)
                ? controlsMap.menus.get(MenuType.PLAYER_CONTROLS_CONTAINER) : null);
        lifecycleEvents.removeListener(playEvent, this);
        lifecycleEvents.removeListener(pauseEvent, this);
        adEvents.removeListener(startEvent, this);
        adEvents.removeListener(endEvent, this);
        Activity a = this.activity;
        if (a != null && this.receiver != null) {
            // The old receiver is unregistered while the old activity is still stored, since it
            // was registered on that activity.
            a.unregisterReceiver(this.receiver);
        }
        this.activity = null;
        this.supportDelegate = null;
        this.receiver = null;
        CenterControlsMenu cc = this.centerControls;
        if (cc != null) {
            // Center controls leave picture in picture mode and lose their state listener; this
            // controller's own listener is cleared too.
            cc.pipModeEnabled = false;
            cc.pipStateListener = null;
        }
        this.listener = null;
        // A new activity is kept, its remote actions are heard, and play, pause and ad breaks keep
        // them in step; null only detaches.
        if (activity != null) {
            this.activity = activity;
            this.supportDelegate = supportDelegate;
            lifecycleEvents.addListener(playEvent, this);
            lifecycleEvents.addListener(pauseEvent, this);
            adEvents.addListener(startEvent, this);
            adEvents.addListener(endEvent, this);
            this.receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing extra reads as -1, which onMediaControl ignores.
                    onMediaControl(intent.getIntExtra("player_state", -1));
                }
            };
            // Not exported, so only broadcasts sent on this app's behalf arrive, including those
            // from the actions' PendingIntents.
            activity.registerReceiver(this.receiver, new IntentFilter(mediaControlAction), Context.RECEIVER_NOT_EXPORTED);
        }
        // With a null activity isPipSupported is false, so detaching also reports 272101.
        if (!isPipSupported()) {
            final String errorMsg = "Error Code: 272101 Picture in picture is not supported";
            this.errorReporter.reportError(errorMsg, 272101);
        }
    }

    /**
     * The remote actions: the middle one pauses while playing (0) and plays while paused (1); 3
     * skips forward and 4 back.
     */
    private void onMediaControl(int state) {
        // pipConfig must be a JwPlayerController, or the cast throws.
        app.player.bridge.JwPlayerController controller = (app.player.bridge.JwPlayerController) pipConfig;
        switch (state) {
            case 0 -> controller.pause();
            case 1 -> controller.play();
            case 3 -> controller.seekForward();
            case 4 -> controller.seekBackward();
            // State 2 (ad break) and -1 land here and do nothing.
            default -> {
            }
        }
    }

    /**
     * Returns true if picture in picture is supported and was entered
     *
     * @return true if picture in picture is entered, otherwise false
     */
    public final boolean isInPictureInPicture() {
        if (activity != null && isPipSupported()) {
            return activity.isInPictureInPictureMode();
        }
        return false;
    }

    /**
     * Enters picture in picture if it is supported and an activity is registered
     *
     * @return true if picture in picture was entered, otherwise false
     */
    public final boolean enterPictureInPicture() {
        // Checked first, so a missing activity reports 272101 rather than 272102.
        if (!isPipSupported()) {
            final String errorMsg = "Error Code: 272101 Picture in picture is not supported";
            this.errorReporter.reportError(errorMsg, 272101);
            return false;
        }
        // If any condition fails, the branch at the end works out which one for the error report.
        if (activity != null && paramsBuilder != null && !isInPictureInPicture()) {
            var pb = this.paramsBuilder;
            if (aspectRatio == null) {
                // Example: a 1080 by 608 view gives 1080/608, which Rational stores reduced as
                // 135/76.
                aspectRatio = new android.util.Rational(videoView.getWidth(), videoView.getHeight());
            }
            pb.setAspectRatio(aspectRatio);
            if (sourceRect == null) {
                int[] location = new int[2];
                // Example: a view at screen position (0, 200) sized 1080 by 608 gives the hint
                // Rect(0, 200, 1080, 808).
                videoView.getLocationOnScreen(location);
                sourceRect = new Rect(location[0], location[1],
                        location[0] + videoView.getWidth(), location[1] + videoView.getHeight());
            }
            pb.setSourceRectHint(sourceRect);
            // Actions are rebuilt from the current playerState before entry, so the window opens
            // with the right middle icon.
            updateRemoteActions(playerState);

            // hide the HTML controls while in picture in picture
            ScriptBridgeHolder webBridge = this.scriptBridge;
            Objects.requireNonNull(webBridge);
            JSONObject controlsArgs = new JSONObject();
            try {
                controlsArgs.put("controls", false);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            // Produces trigger('controls', {"controls":false}); which is prefixed with
            // playerInstance. and run through the bridge.
            var htmlMode = String.format("trigger('%s', %s);", "controls", controlsArgs.toString());
            ((m0_2) webBridge.bridge).f(String.format("playerInstance.%s", htmlMode), true, true);

            PlaybackStateTracker tracker = this.playerEvents;
            // PlayerConfig is rebuilt, not changed in place. tracker.model is replaced by a copy
            // with the controls container hidden.
            var builder = new UiConfig.Builder(tracker.model.uiConfig);
            builder.hide(MenuType.PLAYER_CONTROLS_CONTAINER);
            UiConfig uiConfig = builder.build();
            PlayerConfig.Builder configBuilder = new PlayerConfig.Builder(tracker.model);
            configBuilder.setUiConfig(uiConfig);
            tracker.model = configBuilder.build();

            // Only the screen size decides the argument to setAdBreakPlaying: false on phones and
            // true on tablets.
            if (controlsContainer != null) {
                Activity screenActivity = this.activity;
                boolean isTablet = false;
                if (screenActivity instanceof Activity) {
                    DisplayMetrics dm = new DisplayMetrics();
                    screenActivity
                            .getWindowManager()
                            .getDefaultDisplay()
                            .getMetrics(dm);
                    // Each side in inches is its pixel count divided by that axis's dpi. Example:
                    // 1080 by 2400 pixels at 400 dpi gives 2.7 and 6.0 inches and a diagonal of
                    // about 6.6, so not a tablet.
                    float y = dm.heightPixels / dm.ydpi;
                    float x = dm.widthPixels / dm.xdpi;
                    // a screen diagonal of at least 7 inches counts as a tablet
                    isTablet = Math.sqrt(y * y + x * x) >= 7.0;
                }
                if (!isTablet) {
                    controlsContainer.setAdBreakPlaying(false);
                } else {
                    controlsContainer.setAdBreakPlaying(true);
                }
            }
            // The action bar, if one was attached, is hidden before entry and is not shown again
            // anywhere in this class.
            androidx.appcompat.app.ActionBar scd = this.supportDelegate;
            if (scd != null) {
                scd.hide();
            }
            android.app.PictureInPictureParams build = pb.build();
            // Only a successful entry tells the page "open". A refused entry returns false without
            // an error report, and the controls and action bar stay hidden.
            if (activity.enterPictureInPictureMode(build)) {
                var openState = "open";
                String openMsg = String.format("trigger('%s', %s);", openState, "{}");
                scriptBridge.bridge.f(
                        String.format("playerInstance.%s", openMsg), true, true);
                return true;
            }
            return false;
        }
        final String errorMsg;
        final int errorCode;
        // The checks run in this order, so a missing activity reports 272102 before the others;
        // 272103 covers the remaining case.
        if (activity == null) {
            errorMsg = "Error Code: 272102 Activity was not registered for picture in picture";
            errorCode = 272102;
        } else if (isInPictureInPicture()) {
            errorMsg = "Error code 272105 Attempting to enter PIP mode while PIP mode was already enabled.";
            errorCode = 272105;
        } else {
            errorMsg = "Error Code: 272103 There was an error entering picture in picture";
            errorCode = 272103;
        }
        this.errorReporter.reportError(errorMsg, errorCode);
        return false;
    }

    /**
     * Has no methods; ApiHandler implements it so it can be used as this type.
     */
    public interface PipStateListener {
    }
}
