/*
 * Connects player ad events to an OM SDK ad session for video ads. The constructor subscribes to
 * the ad, audio, fullscreen and setup handlers, loads the OM SDK script and activates the SDK.
 * onPlaylistItem then resets per-ad state and picks up the item's verification config.
 * onMediaLoaded filters the ad's verification scripts, builds and starts the session with its ad
 * and media events, publishes the loaded event and replays queued calls. Later playback, volume,
 * click and end events are forwarded only after that load; earlier ones wait in the shared pending
 * queue.
 */
package app.cylalix;

import app.player3.R;
import app.settings.PlayerSettings;

import handlers.AdEventHandler;
import handlers.AudioEventHandler;
import handlers.FullscreenEventHandler;
import handlers.SetupEventHandler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import eventtypes.AdEventType;
import eventtypes.AudioEventType;
import eventtypes.ScreenMode;
import eventtypes.SetupEventType;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lifecycle.DestroyObserver;
import lifecycle.LifecycleEvent;

import org.json.JSONObject;

import enums.EnumOrdinals;

import ads.AdDataBase;
import app.player.ads.AdMetadata;
import ads.OmVerificationConfig;
import ads.VerificationScriptData;

import config.PlayerConfig;

import events.AdClickEvent;
import events.AdInfoEvent;
import events.AdPlaybackCompletedEvent;
import events.AdPlayingEvent;
import events.AdPodEvent;
import events.AdProgressEvent;
import events.AdResumedEvent;
import events.AdStoppedEvent;
import events.MuteEvent;
import events.VolumeEvent;

import listeners.AdClickListener;
import listeners.AdInfoListener;
import listeners.AdPlaybackCompletedListener;
import listeners.AdPlayingListener;
import listeners.AdPodListener;
import listeners.AdProgressListener;
import listeners.AdResumedListener;
import listeners.AdStoppedListener;
import listeners.MuteListener;
import listeners.VolumeListener;

import media.playlist.events.PlaylistItemListener;
import media.playlist.events.PlaylistItemTransitionEvent;

import resources.RawResources;

public final class OmVideoAdSession implements PlaylistItemListener, DestroyObserver, AdClickListener, AdPlaybackCompletedListener, AdPodListener, AdResumedListener, AdPlayingListener, AdStoppedListener, AdProgressListener, AdInfoListener, MuteListener, VolumeListener {
    /**
     * Sent in place of the stored level while muted, so unmuting can restore the previous volume.
     */
    private static final float ZERO_VOLUME = 0f;
    /**
     * Receives tracking URLs with a numeric code when a verification script is rejected or no
     * session can be built.
     */
    private VerificationErrorListener listener;
    private View adView;
    private Context context;
    private AdEventHandler playerEvents;
    private AudioEventHandler volumeEvents;
    private FullscreenEventHandler fullscreenEvents;
    private SetupEventHandler setupEvents;
    /**
     * Set only in onMediaLoaded, together with adEvents and mediaEvents; resetSession clears all
     * three.
     */
    private D.c_2 adSession;
    private o0.AdEvents adEvents;
    private p0.MediaEvents mediaEvents;
    /**
     * Script text passed to the session context; while it is null or empty no session is built and
     * tracking URLs are reported with errorState.
     */
    private String cylaLixScript;
    private OmVerificationConfig verificationConfig;
    /**
     * Built once in the constructor from a fixed name and the version prefixed with android-, and
     * passed to every session context.
     */
    private final o0.Partner partner;
    /**
     * Shared queue of deferred handler calls: filled while tracking is ready but the loaded event
     * is not yet sent, run and emptied in onMediaLoaded, and cleared on each reset.
     */
    private final PendingActionQueue pendingActions;
    // grows with each quarter of the ad that playback has reached
    private int playerState = 1;
    /**
     * Player volume in 0..1; onVolumeChanged divides the reported value by 100.
     */
    private float volume = 1f;
    private boolean muted = false;
    /**
     * Set by onMediaLoaded when the ad lists at least one verification script; one of the
     * conditions in isTrackingReady.
     */
    private boolean hasVerificationScripts = false;
    // code reported for verification tracking URLs when no session can be created
    private int errorState = 1;
    private boolean skippable = false;
    /**
     * True from media load or progress until completion or stop; volume, mute and fullscreen
     * changes are ignored while false.
     */
    private boolean playing = false;
    /**
     * True only after the loaded event is published; until then handlers queue themselves in
     * pendingActions instead of sending.
     */
    private boolean loaded = false;

    public OmVideoAdSession(
            View adView,
            String version,
            Context context,
            AdEventHandler playerEvents,
            AudioEventHandler volumeEvents,
            FullscreenEventHandler fullscreenEvents,
            SetupEventHandler setupEvents,
            VerificationErrorListener listener,
            LifecycleEventDispatcher eventDispatcher,
            PlayerSettings settings,
            AdPositionMapper positionMapper,
            RawResources rawResources,
            PendingActionQueue pendingActions) {

        this.adView = adView;
        this.context = context;

        this.playerEvents = playerEvents;
        // Registers for six ad event types; release removes the same six, so both lists must stay
        // in step.
        this.playerEvents.addListener(AdEventType.AD_PLAY, this);
        this.playerEvents.addListener(AdEventType.AD_PAUSE, this);
        this.playerEvents.addListener(AdEventType.AD_CLICK, this);
        this.playerEvents.addListener(AdEventType.AD_IMPRESSION, this);
        this.playerEvents.addListener(AdEventType.AD_TIME, this);
        this.playerEvents.addListener(AdEventType.AD_COMPLETE, this);

        this.volumeEvents = volumeEvents;
        this.volumeEvents.addListener(AudioEventType.VOLUME, this);
        this.volumeEvents.addListener(AudioEventType.MUTE, this);

        this.fullscreenEvents = fullscreenEvents;
        this.fullscreenEvents.addListener(ScreenMode.FULLSCREEN, this);

        this.setupEvents = setupEvents;
        this.setupEvents.addListener(SetupEventType.SETUP, this);

        this.listener = listener;

        eventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);

        this.pendingActions = pendingActions;

        // A read failure only logs and sets errorState to 3; construction continues with a null
        // script and onPlaylistItem retries the read.
        try {
            // raw resource holding the OM SDK script
            cylaLixScript = RawResources.readText(context.getResources(), R.raw.omsdk);
        } catch (Exception e) {
            e.printStackTrace();
            errorState = 3;
        }

        // Activated before any session is built; onMediaLoaded throws if the SDK is not active.
        m0.Omid.activate(this.context);
        String omPayloadVersion = "android-" + version;
        if (TextUtils.isEmpty("Jwplayer")) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (TextUtils.isEmpty(omPayloadVersion)) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        this.partner = new o0.Partner("Jwplayer", omPayloadVersion);
    }

    /**
     * Returns all per-ad state to defaults: an open session is reported as skipped and finished,
     * flags, volume, mute and config are cleared, errorState is recomputed from the script, and
     * queued calls are dropped so none run against the next ad.
     */
    private void resetSession() {
        if (adSession != null) {
            // onCompleted and onStopped null adSession after finishing, so a session they closed
            // is not reported skipped or finished a second time here.
            mediaEvents.skipped();
            adSession.finish();
            adSession = null;
            mediaEvents = null;
            adEvents = null;
        }

        playerState = 1;
        playing = false;
        loaded = false;
        volume = 1f;
        muted = false;
        verificationConfig = null;

        // Code 3 is kept while the script is missing, so URLs reported by onMediaLoaded carry it;
        // otherwise code 1.
        if(cylaLixScript== null || cylaLixScript.isEmpty()){
            errorState =  3;
        } else {
            errorState = 1;
        }

        skippable = false;

        pendingActions.actions.clear();
    }

    /**
     * All four conditions must hold; loaded is not among them, so callers check it separately and
     * queue until the session has loaded.
     */
    private boolean isTrackingReady() {
        return hasVerificationScripts
                && cylaLixScript != null && !cylaLixScript.isEmpty()
                && verificationConfig != null && verificationConfig.isEnabled();
    }

    /**
     * Runs at each playlist item change: retries a failed script read, resets the previous ad's
     * session, then copies the item's mute and skippable flags and, for type 1 ads, its
     * verification config.
     */
    @Override
    public void onPlaylistItem(PlaylistItemTransitionEvent event) {
        PlayerConfig newItem = event.config;

        // Retrying here keeps one failed read in the constructor from disabling tracking for every
        // later item; a second failure sets code 3, which resetSession keeps because the script is
        // still missing.
        if(cylaLixScript== null || cylaLixScript.isEmpty()){
            try {
                cylaLixScript = RawResources.readText(context.getResources(), R.raw.omsdk);
            } catch (Exception e) {
                e.printStackTrace();
                errorState = 3;
            }
        }

        resetSession();

        // Must come after the reset, which sets muted and skippable back to false.
        muted = newItem.isMuted();
        skippable = newItem.isSkippable();

        AdDataBase ad = newItem.advertising;
        // Only type 1 ads carry a verification config. For other types verificationConfig stays null
        // from the reset, so tracking stays off.
        if (ad != null && ad.getType() == 1) {
            AdMetadata currentAd = (AdMetadata) ad;

            verificationConfig = currentAd.getVerificationConfig();
        }
    }

    @Override
    public void onMediaLoaded(AdPodEvent event) {
        playing = true;

        List<VerificationScriptData> verificationScripts = event.getVerificationScripts();

        // A null or empty list leaves tracking off for this ad and reports nothing.
        hasVerificationScripts = verificationScripts != null && !verificationScripts.isEmpty();

        if (!hasVerificationScripts) return;

        // A session is built only with an enabled config and a loaded script; otherwise the else
        // branch reports every tracking URL with errorState.
        if( verificationConfig != null && verificationConfig.isEnabled()  && cylaLixScript != null && !cylaLixScript.isEmpty()) {
            List<o0.VerificationScriptResource> omVerificationScripts = new ArrayList<>();
            List<String> allowedVendors = verificationConfig.getAllowedVendors();
            // Walks the list from last to first, so the session receives the accepted scripts in
            // reverse of the event's order.
            for (int index = verificationScripts.size() - 1; index >= 0; index--) {
                VerificationScriptData scriptData = verificationScripts.get(index);
                // A null or empty allow-list accepts every vendor; otherwise the vendor key must
                // be listed, and a rejected script reports each of its tracking URLs with code 1.
                if ((allowedVendors == null || allowedVendors.isEmpty()) || allowedVendors.contains(scriptData.getVendorKey())) {
                    URL url;
                    // A malformed resource URL reports that script's tracking URLs with code 3 and
                    // skips only that script.
                    try {
                        url = new URL(scriptData.getResourceUrl());
                    } catch (MalformedURLException e) {
                        //Invalid URL
                        for (String trackingURL : scriptData.getTrackingUrls()) {
                            listener.report(trackingURL, 3);
                        }
                        continue;
                    }

                    String params = scriptData.getParameters();
                    // With parameters a vendor key is required and a missing one throws; without
                    // parameters the resource carries only the URL.
                    if (params != null && !params.isEmpty() ) {
                        String vendorKey = scriptData.getVendorKey();
                        if (TextUtils.isEmpty(vendorKey)) {
                            throw new IllegalArgumentException("VendorKey is null or empty");
                        }
                        if (TextUtils.isEmpty(params)) {
                            throw new IllegalArgumentException("VerificationParameters is null or empty");
                        }
                        omVerificationScripts.add(new o0.VerificationScriptResource(vendorKey, url, params));
                    } else {
                        omVerificationScripts.add(new o0.VerificationScriptResource(null, url, null));
                    }
                } else {
                    //Not allowed
                    for (String trackingURL : scriptData.getTrackingUrls()) {
                        listener.report(trackingURL, 1);
                    }
                }
            }

            // Video creative, viewable impression and native owners for both event kinds; the
            // native owner is what the media event check below requires.
            o0.AdSessionConfiguration adSessionConfig = new o0.AdSessionConfiguration(
                    o0.CreativeType.VIDEO,
                    o0.ImpressionType.VIEWABLE,
                    o0.Owner.NATIVE,
                    o0.Owner.NATIVE);

            Objects.requireNonNull(verificationConfig);
            if (partner == null) {
                throw new IllegalArgumentException("Partner is null");
            }
            if (cylaLixScript == null) {
                throw new IllegalArgumentException("OM SDK JS script content is null");
            }

            o0.AdSessionContext context = new o0.AdSessionContext(
                    partner,
                    null,
                    cylaLixScript,
                    omVerificationScripts,
                    null,
                    null,
                    o0.AdSessionContextType.NATIVE);

            // Throws if activation in the constructor did not take effect.
            if (!m0.Omid.isActive()) {
                throw new IllegalStateException("Method called before OM SDK activation");
            }

            o0.j_2 session = new o0.j_2(adSessionConfig, context);
            adSession = session;
            // These checks throw unless the session is native-owned, not started, not finished and
            // has no media or ad events yet, so each kind is attached once per new session.
            if (o0.Owner.NATIVE != session.b.a) {
                throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
            }
            if (session.f) {
                throw new IllegalStateException("AdSession is started");
            }
            boolean finished = session.g;
            if (finished) {
                throw new IllegalStateException("AdSession is finished");
            }
            u0.AdSessionStatePublisher registry = session.e;
            if (registry.c != null) {
                throw new IllegalStateException("MediaEvents already exists for AdSession");
            }
            // Each new event object is stored both on the session's publisher and in this object's
            // field.
            mediaEvents = registry.c = new p0.MediaEvents(session);
            if (registry.b != null) {
                throw new IllegalStateException("AdEvents already exists for AdSession");
            }
            if (finished) {
                throw new IllegalStateException("AdSession is finished");
            }
            adEvents = registry.b = new o0.AdEvents(session);
            // The ad view is attached and the session started before the loaded event is
            // published.
            session.s(adView);

            adSession.start();

            p0.VastProperties loadedEvent;
            // A skip offset of 5 is sent as skippable with 5.0 seconds; with no offset the playlist
            // item's skippable flag is sent with no time. Ads start without a user action (autoplay).
            Integer offsetInt = event.getSkipOffset();
            if (offsetInt != null) {
                int timeInSeconds = offsetInt.intValue();
                loadedEvent = new p0.VastProperties(true, (float) timeInSeconds, true, AdPositionMapper.toPosition(event.getAdPosition()));
            } else {
                loadedEvent = new p0.VastProperties(skippable, null, true, AdPositionMapper.toPosition(event.getAdPosition()));
            }

            // The loaded event goes out at most once per session: the j flag is checked first and
            // set after publishing, so a second attempt throws.
            o0.j_2 loadedSession = adEvents.a;
            X2.b_2.c(loadedSession);
            Objects.requireNonNull(loadedSession.b);
            JSONObject object = loadedEvent.toJSON();
            if (loadedSession.j) {
                throw new IllegalStateException("Loaded event can only be sent once");
            }
            q0.e_2.a().c((WebView) loadedSession.e.a.get(), "publishLoadedEvent", object);
            loadedSession.j = true;

            // Set before the replay so each queued handler takes its sending path instead of
            // queueing itself again; the queue is emptied after the loop.
            loaded = true;
            for (Runnable action : pendingActions.actions) {
                action.run();
            }
            pendingActions.actions.clear();
        } else {
            // Without a session, each script's tracking URLs are reported with errorState: 3 when
            // the script is missing, else 1.
            for (VerificationScriptData scriptData : verificationScripts) {
                for (String trackingUrl : scriptData.getTrackingUrls()) {
                    listener.report(trackingUrl, errorState);
                }
            }
        }
    }

    @Override
    public void onProgress(AdProgressEvent event) {
        playing = true;
        if (!isTrackingReady()) return;

        // A zero duration sends nothing and avoids dividing by zero.
        double duration = event.getDuration();
        double position = event.getPosition();
        if (duration != 0) {
            double progress = position / duration;
            int state;
            // The state comes from the fraction played with a small tolerance: position 12 of
            // duration 30 gives 0.4, below 0.5, so state 3; exactly 0 gives state 2, 0.75 or more
            // gives state 5, and only a negative fraction gives state 1.
            if (0 - progress > 0.000001) {
                state = 1;
            } else if (0.25 - progress > 0.000001) {
                state = 2;
            } else if (0.5 - progress > 0.000001) {
                state = 3;
            } else if (0.75 - progress > 0.000001) {
                state = 4;
            } else {
                state = 5;
            }

            // Only a state whose ordinal exceeds the stored one sends anything, so updates within
            // the same quarter send nothing, and only the event for the new state is sent, none
            // for quarters passed over.
            if (state != playerState && EnumOrdinals.ordinal(state) > EnumOrdinals.ordinal(playerState)) {
                // Before the loaded event the whole update is queued and evaluated again on replay
                // against playerState at that time.
                if (!loaded) {
                    pendingActions.actions.add(() -> onProgress(event));
                    return;
                }

                switch (EnumOrdinals.ordinal(state)) {
                    // Starts the session if needed, publishes the impression once (the i flag
                    // makes a second send throw), then sends start with the duration and both
                    // volumes; a duration of zero or less or a volume outside 0..1 throws.
                    case 1: {
                        o0.j_2 session = adEvents.a;
                        if (session.g) {
                            throw new IllegalStateException("AdSession is finished");
                        }
                        Objects.requireNonNull(session.b);
                        if (!(session.f && !session.g)) {
                            try {
                                session.start();
                            } catch (Exception ignored) {
                            }
                        }
                        if (session.f && !session.g) {
                            if (session.i) {
                                throw new IllegalStateException("Impression event can only be sent once");
                            }
                            q0.e_2.a().c((WebView) session.e.a.get(), "publishImpressionEvent");
                            session.i = true;
                        }

                        float mediaDuration = (float) duration;
                        float playerVolume = volume;
                        if (mediaDuration <= 0.0F) {
                            throw new IllegalArgumentException("Invalid Media duration");
                        }
                        if (playerVolume < 0.0F || playerVolume > 1.0F) {
                            throw new IllegalArgumentException("Invalid Media volume");
                        }
                        X2.b_2.c((o0.j_2) mediaEvents.a);
                        JSONObject object = new JSONObject();
                        s0.a_2.d(object, "duration", mediaDuration);
                        s0.a_2.d(object, "mediaPlayerVolume", playerVolume);
                        s0.a_2.d(object, "deviceVolume", q0.f_2.a().a);
                        q0.e_2.a().b((WebView) ((o0.j_2) mediaEvents.a).e.a.get(), "start", object);
                        break;
                    }
                    case 2:
                        X2.b_2.c((o0.j_2) mediaEvents.a);
                        q0.e_2.a().b((WebView) ((o0.j_2) mediaEvents.a).e.a.get(), "firstQuartile", null);
                        break;
                    case 3:
                        X2.b_2.c((o0.j_2) mediaEvents.a);
                        q0.e_2.a().b((WebView) ((o0.j_2) mediaEvents.a).e.a.get(), "midpoint", null);
                        break;
                    case 4:
                        X2.b_2.c((o0.j_2) mediaEvents.a);
                        q0.e_2.a().b((WebView) ((o0.j_2) mediaEvents.a).e.a.get(), "thirdQuartile", null);
                        break;
                    default:
                        break;
                }

                // Stored only after sending, so a throw above leaves the state unchanged and the
                // next update tries again.
                playerState = state;
            }
        }
    }

    @Override
    public void onVolumeChanged(VolumeEvent event) {
        if (!isTrackingReady() || !playing) return;

        if (!loaded) {
            pendingActions.actions.add(() -> onVolumeChanged(event));
            return;
        }

        // A reported 50 becomes 0.5; while muted the session still gets 0, but the level is kept
        // for unmute.
        volume = event.getVolume()/100f;

        mediaEvents.volumeChange(muted ? ZERO_VOLUME : volume);
    }

    @Override
    public void onMuteChanged(MuteEvent event) {
        if (!isTrackingReady() || !playing) return;

        if (!loaded) {
            pendingActions.actions.add(() -> onMuteChanged(event));
            return;
        }

        // Sends 0 when muted and the last stored volume when unmuted.
        muted = event.isMuted();

        mediaEvents.volumeChange(muted ? ZERO_VOLUME : volume);
    }

    @Override
    public void onFullscreenChanged(AdInfoEvent event) {
        if (!isTrackingReady() || !playing) return;

        if (!loaded) {
            pendingActions.actions.add(() -> onFullscreenChanged(event));
            return;
        }

        // The fullscreen flag maps to the fullscreen or normal player state, published as
        // playerStateChange.
        p0.PlayerState state = event.isFullscreen() ? p0.PlayerState.FULLSCREEN : p0.PlayerState.NORMAL;
        X2.b_2.c((o0.j_2) mediaEvents.a);
        JSONObject object = new JSONObject();
        s0.a_2.d(object, "state", state);
        q0.e_2.a().b((WebView) ((o0.j_2) mediaEvents.a).e.a.get(), "playerStateChange", object);
    }

    @Override
    public void onResume(AdPlayingEvent event) {
        if (!isTrackingReady()) return;

        if (!loaded) {
            pendingActions.actions.add(() -> onResume(event));
            return;
        }

        // Only state 4 sends resume; other states send nothing once loaded.
        if(event.getState() == 4) {
            X2.b_2.c((o0.j_2) mediaEvents.a);
            q0.e_2.a().b((WebView) ((o0.j_2) mediaEvents.a).e.a.get(), "resume", null);
        }
    }

    @Override
    public void onPaused(AdResumedEvent event) {
        if (!isTrackingReady()) return;

        if (!loaded) {
            pendingActions.actions.add(() -> onPaused(event));
            return;
        }

        // Unlike volume and mute, pause is sent whether or not playing is set.
        X2.b_2.c((o0.j_2) mediaEvents.a);
        q0.e_2.a().b((WebView) ((o0.j_2) mediaEvents.a).e.a.get(), "pause", null);
    }

    @Override
    public void onCompleted(AdPlaybackCompletedEvent event) {
        // Cleared before the readiness check, so volume and mute changes stop being forwarded even
        // when no session exists.
        playing = false;

        if (!isTrackingReady()) return;

        if (!loaded) {
            pendingActions.actions.add(() -> onCompleted(event));
            return;
        }

        X2.b_2.c((o0.j_2) mediaEvents.a);
        q0.e_2.a().b((WebView) ((o0.j_2) mediaEvents.a).e.a.get(), "complete", null);

        // Clearing adSession keeps resetSession from reporting skipped or finishing the session
        // again at the next item.
        adSession.finish();
        adSession = null;
        playerState = 1;
        playing = false;
        loaded = false;
    }

    @Override
    public void onStopped(AdStoppedEvent event) {
        playing = false;
        if (!isTrackingReady()) return;

        if (!loaded) {
            pendingActions.actions.add(() -> onStopped(event));
            return;
        }

        // A stop is reported as skipped, then the session is finished and cleared as in
        // onCompleted.
        mediaEvents.skipped();

        adSession.finish();
        adSession = null;
        playerState = 1;
        playing = false;
        loaded = false;
    }

    @Override
    public void onClick(AdClickEvent event) {
        if (!isTrackingReady()) return;

        if (!loaded) {
            pendingActions.actions.add(() -> onClick(event));
            return;
        }
        // A click is sent as a user interaction of type click.
        X2.b_2.c((o0.j_2) mediaEvents.a);
        JSONObject object = new JSONObject();
        s0.a_2.d(object, "interactionType", p0.InteractionType.CLICK);
        q0.e_2.a().b((WebView) ((o0.j_2) mediaEvents.a).e.a.get(), "adUserInteraction", object);
    }

    @Override
    public void release() {
        // Resets first, so an open session is reported skipped and finished; then drops the view
        // and context and removes the ad, audio, fullscreen and setup registrations made in the
        // constructor.
        resetSession();

        adView = null;
        context = null;
        playerEvents.removeListener(AdEventType.AD_PLAY, this);
        playerEvents.removeListener(AdEventType.AD_PAUSE, this);
        playerEvents.removeListener(AdEventType.AD_CLICK, this);
        playerEvents.removeListener(AdEventType.AD_IMPRESSION, this);
        playerEvents.removeListener(AdEventType.AD_TIME, this);
        playerEvents.removeListener(AdEventType.AD_COMPLETE, this);
        playerEvents = null;
        volumeEvents.removeListener(AudioEventType.VOLUME, this);
        volumeEvents.removeListener(AudioEventType.MUTE, this);
        volumeEvents = null;
        fullscreenEvents.removeListener(ScreenMode.FULLSCREEN, this);
        fullscreenEvents = null;
        setupEvents.removeListener(SetupEventType.SETUP, this);
        setupEvents = null;
        listener = null;
    }
}
