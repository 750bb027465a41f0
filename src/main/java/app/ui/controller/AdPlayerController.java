/*
 * Turns the player's ad events into LiveData for an ad overlay: pod label, countdown texts, skip
 * availability, playing and in-progress flags, and millisecond position and duration. attach reads
 * default strings from adData and, when config.advertising is AdMetadata, turns its title,
 * description and action into format strings. It then subscribes to seven ad event types plus
 * controls and fullscreen; detach removes the same subscriptions, and release nulls the buses
 * after detaching. Progress events rely on podLabel, titleText, descriptionText and adPosition,
 * which attach, pod events and position events set earlier. Commands go the other way, as player
 * scripts run through the script bridge or as a click on the instream handler.
 */
package app.ui.controller;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.player.bus.AdEventBus;
import eventbus.ControlsBus;
import eventbus.EventBus;
import app.player.bus.FullscreenEventBus;

import app.player.WebPlayer;
import app.player.JsEventTrigger;
import app.player.JsPlayerBridge;
import app.player.bridge.InstreamClickHandler;
import app.player.bridge.ScriptBridgeHolder;
import app.ui.ads.PipController;

import app.player.settings.AdsSettings;

import app.player.eventtype.AdEventType;
import app.player.eventtype.ControlsEvent;
import app.player.eventtype.ScreenMode;

import config.PlayerConfig;

import ads.AdDataBase;
import app.player.ads.AdMetadata;

import app.player.events.AdInfoEvent;
import app.player.events.AdBreakEndEvent;
import app.player.events.AdStartEvent;
import app.player.events.AdPodEvent;
import app.player.events.AdPositionEvent;
import app.player.events.AdResumedEvent;
import app.player.events.AdPlayingEvent;
import app.player.events.AdProgressEvent;

import app.player.listeners.AdBreakEndListener;
import app.player.listeners.AdStartListener;
import app.player.listeners.AdPodListener;
import app.player.listeners.AdPositionListener;
import app.player.listeners.AdResumedListener;
import app.player.listeners.AdPlayingListener;
import app.player.listeners.AdProgressListener;
import app.player.listeners.AdInfoListener;

import app.player.text.AdData;

public final class AdPlayerController extends PlayerControllerBase implements AdBreakEndListener, AdStartListener, AdPodListener, AdPositionListener, AdResumedListener, AdPlayingListener, AdProgressListener, AdInfoListener {
    private AdEventBus adEvents;
    private ControlsBus controlsEvents;
    private EventBus uiEvents;
    private WebPlayer player;
    private ScriptBridgeHolder adScripts;
    private InstreamClickHandler adBreakHandler;
    /**
     * Plain copy of adInProgressState, changed alongside it by onAdPlaying and onAdEnded, so
     * isAdInProgress can answer without reading LiveData.
     */
    private boolean adInProgress;
    private MutableLiveData adInfo;
    private MutableLiveData adTitle;
    private MutableLiveData podLabel;
    private MutableLiveData titleText;
    private MutableLiveData progressText;
    private MutableLiveData subtitleText;
    private MutableLiveData canSkip;
    private MutableLiveData isPlaying;
    private MutableLiveData adInProgressState;
    /**
     * Skip offset in seconds, from the ad metadata or the latest AdPositionEvent; -1 when the
     * metadata gives none, which keeps canSkip false and treats the countdown as already over.
     */
    private MutableLiveData adPosition;
    private MutableLiveData descriptionText;
    private MutableLiveData actionText;

    public PipController.PipStateListener adStateListener;

    public MutableLiveData visible;
    private MutableLiveData currentSeconds;
    private MutableLiveData durationSeconds;
    private MutableLiveData remainingText;
    private MutableLiveData controlsVisible;
    private MutableLiveData positionMillis;
    private MutableLiveData durationMillis;

    /**
     * True only when the last attach found AdMetadata in config.advertising; setEnabled requires
     * it.
     */
    private boolean hasAdMetadata;
    private String podCountFormat;
    private String defaultPodLabel;
    private String defaultTitle;
    private String defaultSubtitle;
    private String defaultDescription;
    private String defaultAction;
    /**
     * Raw metadata strings: onAdPodUpdate reads the pod label, and onAdPositionChanged reconverts
     * the other three. Each stays null without AdMetadata, and a null or empty source selects the
     * matching adData default.
     */
    private String podLabelSource;
    private String titleSource;
    private String descriptionSource;
    private String actionSource;
    /**
     * Read by onAdBreakEnded as the value isPlaying takes when a break ends; false unless set from
     * outside.
     */
    public boolean skippable;
    private AdData adData;

    /**
     * Gives every LiveData a starting value, so observers see no null text, number or flag; the
     * exception is adInfo, which stays empty until onAdInfo. The pod label starts as adData's
     * default, and subscriptions wait for attach.
     */
    public AdPlayerController(AdData adData, EventBus eventBus, AdEventBus adEventBus, ControlsBus controlsBus, EventBus eventBus2, ScriptBridgeHolder scriptBridgeHolder, InstreamClickHandler instreamEvents, WebPlayer playerHost, AdsSettings settings) {
        super(eventBus);
        this.adInfo = new MutableLiveData();
        this.adTitle = new MutableLiveData("");
        this.podLabel = new MutableLiveData(adData.getDefaultPodLabel());
        this.titleText = new MutableLiveData("");
        this.progressText = new MutableLiveData("");
        this.currentSeconds = new MutableLiveData(Double.valueOf(0.0d));
        this.durationSeconds = new MutableLiveData(Double.valueOf(0.0d));
        this.canSkip = new MutableLiveData(Boolean.FALSE);
        this.isPlaying = new MutableLiveData(Boolean.FALSE);
        this.adInProgressState = new MutableLiveData(Boolean.FALSE);
        MutableLiveData position = new MutableLiveData(0);
        this.adPosition = position;
        MutableLiveData description = new MutableLiveData("");
        this.descriptionText = description;
        MutableLiveData action = new MutableLiveData("");
        this.actionText = action;
        this.subtitleText = new MutableLiveData("");
        this.visible = new MutableLiveData(Boolean.TRUE);
        this.controlsVisible = new MutableLiveData(false);
        this.remainingText = new MutableLiveData("");
        this.positionMillis = new MutableLiveData(Double.valueOf(0.0d));
        this.durationMillis = new MutableLiveData(Double.valueOf(0.0d));
        this.adData = adData;
        this.player = playerHost;
        this.adEvents = adEventBus;
        this.controlsEvents = controlsBus;
        this.uiEvents = eventBus2;
        this.adScripts = scriptBridgeHolder;
        this.adBreakHandler = instreamEvents;
    }

    public final LiveData getAdTitle() {
        return this.adTitle;
    }

    public final LiveData getProgressText() {
        return this.progressText;
    }

    public final LiveData getSubtitleText() {
        return this.subtitleText;
    }

    public final LiveData getAdInProgressState() {
        return this.adInProgressState;
    }

    public final LiveData getDurationMillis() {
        return this.durationMillis;
    }

    public final LiveData getPositionMillis() {
        return this.positionMillis;
    }

    public final LiveData getControlsVisible() {
        return this.controlsVisible;
    }

    public final LiveData getActionText() {
        return this.actionText;
    }

    public final LiveData getAdInfo() {
        return this.adInfo;
    }

    public final LiveData getIsPlaying() {
        return this.isPlaying;
    }

    public final LiveData getCanSkip() {
        return this.canSkip;
    }

    /**
     * Forwards the skip press to the instream click handler, not to the script bridge that skipAd
     * uses.
     */
    public final void onSkipRequested() {
        this.adBreakHandler.handleClick();
    }

    public final boolean isAdInProgress() {
        return this.adInProgress;
    }

    /**
     * resumeAd and pauseAd differ only in the argument passed to the player script's pauseAd.
     */
    public final void resumeAd() {
        this.adScripts.bridge.f("playerInstance.pauseAd(false);", true, true);
    }

    public final void pauseAd() {
        this.adScripts.bridge.f("playerInstance.pauseAd(true);", true, true);
    }

    /**
     * The analytics hub and the bridge's fullscreen property both receive the negation of value,
     * so setFullscreen(true) reports not fullscreen; afterwards the ad is unpaused with the same
     * script resumeAd runs.
     */
    public final void setFullscreen(boolean value) {
        this.player.analyticsHub.setFullscreen(!value);
        ((JsPlayerBridge) ((JsEventTrigger) this.player.pluginHolder).getListener()).setProperty("fullscreen", !value);
        this.adScripts.bridge.f("playerInstance.pauseAd(false);", true, true);
    }

    public final void skipAd() {
        this.adScripts.bridge.f("playerInstance.skipAd();", true, true);
    }

    @Override // app.ui.controller.PlayerControllerBase
    public final void attach(PlayerConfig config) {
        // The base attach detaches first if already attached, disables the controller and
        // subscribes to controls on the base bus.
        super.attach(config);
        this.podCountFormat = this.adData.getPodCountFormat();
        this.defaultTitle = this.adData.getDefaultTitle();
        this.defaultSubtitle = this.adData.getDefaultSubtitle();
        this.defaultPodLabel = this.adData.getDefaultPodLabel();
        this.defaultDescription = this.adData.getDefaultDescription();
        this.defaultAction = this.adData.getDefaultAction();
        // The checked string is a literal empty one, so this test is always true and the title
        // starts as defaultTitle; metadata below may replace it.
        boolean isEmpty = TextUtils.isEmpty("");
        MutableLiveData titleData = this.titleText;
        String str = "";
        if (isEmpty) {
            str = this.defaultTitle;
        }
        titleData.setValue(str);
        AdDataBase adDataBase = config.advertising;
        // Ad metadata supplies the text templates and allows enabling; with any other advertising
        // config the defaults stay, and setEnabled keeps the controller off.
        boolean z = adDataBase instanceof AdMetadata;
        this.hasAdMetadata = z;
        if (z) {
            AdMetadata metadata = (AdMetadata) adDataBase;
            this.titleSource = metadata.getTitle();
            boolean isEmpty2 = TextUtils.isEmpty(this.titleSource);
            MutableLiveData title = this.titleText;
            String titleValue = this.titleSource;
            // A whole-word "xx" in any case, or "%d", becomes "%1$d", so a single int argument
            // fills it. For example, "Skip in xx s" becomes "Skip in %1$d s", which formats with 5
            // as "Skip in 5 s". Any other % is doubled, so it is shown as it is.
            title.setValue(isEmpty2 ? this.defaultTitle : titleValue.replaceAll("%(?!d)", "%%").replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
            this.descriptionSource = metadata.getDescription();
            boolean isEmpty3 = TextUtils.isEmpty(this.descriptionSource);
            MutableLiveData description = this.descriptionText;
            String descriptionValue = this.descriptionSource;
            // Same conversion as the title, so the description can later be formatted with the
            // seconds left before skipping.
            description.setValue(isEmpty3 ? this.defaultDescription : descriptionValue.replaceAll("%(?!d)", "%%").replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
            this.actionSource = metadata.getAction();
            String actionValue = metadata.getAction();
            boolean isEmpty4 = TextUtils.isEmpty(actionValue);
            MutableLiveData action = this.actionText;
            // Unlike title and description, % signs in the action are not doubled. The action is
            // never passed through String.format, and onAdProgress overwrites actionText on every
            // progress event.
            String str4 = isEmpty4 ? this.defaultAction : actionValue.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d");
            action.setValue(str4);
            this.podLabelSource = metadata.getPodLabel();
            Integer position = metadata.getAdPosition();
            // A missing position becomes -1, so onAdProgress sees a negative offset and never
            // allows skipping.
            int position2 = position == null ? -1 : position.intValue();
            MutableLiveData positionData = this.adPosition;
            positionData.setValue(position2);
        }
        // Each subscription here has a matching unsubscribe in detach; adding an event type to one
        // list without the other leaves this controller registered after detach.
        this.adEvents.subscribe(AdEventType.AD_IMPRESSION, this);
        this.adEvents.subscribe(AdEventType.AD_BREAK_START, this);
        this.adEvents.subscribe(AdEventType.AD_BREAK_END, this);
        this.adEvents.subscribe(AdEventType.AD_PLAY, this);
        this.adEvents.subscribe(AdEventType.AD_PAUSE, this);
        this.adEvents.subscribe(AdEventType.AD_TIME, this);
        this.adEvents.subscribe(AdEventType.AD_META, this);
        this.uiEvents.subscribe(ControlsEvent.CONTROLS, this);
        // The ControlsBus must be a FullscreenEventBus, or this cast throws ClassCastException;
        // detach casts the same way.
        FullscreenEventBus fullscreenEventBus = (FullscreenEventBus) this.controlsEvents;
        fullscreenEventBus.subscribe(ScreenMode.FULLSCREEN, this);
    }

    @Override // app.ui.controller.PlayerControllerBase
    public final void setEnabled(Boolean enabled) {
        boolean z = false;
        // Enabled only when asked for, when the player's model reports the ad skippable, and when
        // attach found AdMetadata; a null argument throws on unboxing.
        if (enabled && this.player.playerState.model.isSkippable() && this.hasAdMetadata) {
            z = true;
        }
        super.setEnabled(z);
    }

    @Override // app.player.listeners.AdStartListener
    public final void onAdStarted(AdStartEvent event) {
        // Each new ad re-enables the controller, subject to setEnabled's checks, and sets skip to
        // false until the next progress event recomputes it.
        setEnabled(true);
        this.isPlaying.setValue(Boolean.TRUE);
        MutableLiveData skip = this.canSkip;
        skip.setValue(Boolean.FALSE);
        MutableLiveData subtitle = this.subtitleText;
        subtitle.setValue(this.defaultSubtitle);
    }

    @Override // app.player.listeners.AdPlayingListener
    public final void onAdPlaying(AdPlayingEvent adPlayingEvent) {
        this.adInProgress = true;
        this.adInProgressState.setValue(Boolean.TRUE);
    }

    @Override // app.player.listeners.AdResumedListener
    public final void onAdEnded(AdResumedEvent adResumedEvent) {
        this.adInProgress = false;
        this.adInProgressState.setValue(Boolean.FALSE);
    }

    @Override // app.player.listeners.AdInfoListener
    public final void onAdInfo(AdInfoEvent event) {
        this.adInfo.setValue(event.getAdInfo());
    }

    @Override // app.player.listeners.AdPodListener
    public final void onAdPodUpdate(AdPodEvent event) {
        this.adTitle.setValue(event.getTitle());
        MutableLiveData label = this.podLabel;
        int podLength = event.getPodLength();
        int podIndex = event.getPodIndex();
        // With more than one ad in the pod, the label comes from the metadata pattern if one is
        // set, else from podCountFormat formatted with index then length; a single-ad pod gets the
        // default. Example: the pattern "Ad __AD_POD_CURRENT__ of __AD_POD_LENGTH__" with index 2
        // and length 3 gives "Ad 2 of 3".
        label.setValue(podLength > 1 ? this.podLabelSource != null && !this.podLabelSource.equals("") ? this.podLabelSource.replace("__AD_POD_CURRENT__", Integer.toString(podIndex)).replace("__AD_POD_LENGTH__", Integer.toString(podLength)) : String.format(this.podCountFormat, Integer.valueOf(podIndex), Integer.valueOf(podLength)) : this.defaultPodLabel);
    }

    @Override // app.player.listeners.AdBreakEndListener
    public final void onAdBreakEnded(AdBreakEndEvent event) {
        setEnabled(false);
        // After the break, isPlaying mirrors the public skippable field.
        this.isPlaying.setValue(Boolean.valueOf(this.skippable));
    }

    @Override // app.ui.controller.PlayerControllerBase
    public final void detach() {
        // The base detach drops the controls subscription on the base bus; the rest mirror attach.
        super.detach();
        this.adEvents.unsubscribe(AdEventType.AD_IMPRESSION, this);
        this.adEvents.unsubscribe(AdEventType.AD_BREAK_START, this);
        this.adEvents.unsubscribe(AdEventType.AD_BREAK_END, this);
        this.adEvents.unsubscribe(AdEventType.AD_PLAY, this);
        this.adEvents.unsubscribe(AdEventType.AD_PAUSE, this);
        this.adEvents.unsubscribe(AdEventType.AD_TIME, this);
        this.adEvents.unsubscribe(AdEventType.AD_META, this);
        this.uiEvents.unsubscribe(ControlsEvent.CONTROLS, this);
        FullscreenEventBus fullscreenEventBus = (FullscreenEventBus) this.controlsEvents;
        fullscreenEventBus.unsubscribe(ScreenMode.FULLSCREEN, this);
    }

    @Override // app.ui.controller.PlayerControllerBase
    public final void release() {
        // super.release calls detach, which is this class's override, so the buses are still
        // needed there and can be nulled only afterwards.
        super.release();
        this.adEvents = null;
        this.uiEvents = null;
        this.controlsEvents = null;
    }

    /**
     * Remaining seconds are rounded: duration 30.0 and current 12.4 give 17.6, which becomes 18.
     * The pod label is plain text, so its % signs are doubled; the title's were doubled when it was
     * set, and its one specifier takes the int.
     */
    private String formatRemaining(boolean withLabel, double currentSec, double durationSec) {
        int time = (int) Math.round(durationSec - currentSec);
        this.currentSeconds.setValue(currentSec);
        this.durationSeconds.setValue(durationSec);
        if (withLabel) {
            // String.format ignores an extra argument, so a title with no specifier is shown
            // unchanged.
            return String.format(((String) this.podLabel.getValue()).replace("%", "%%") + ((String) this.titleText.getValue()), Integer.valueOf(time));
        }
        return String.format((String) this.titleText.getValue(), Integer.valueOf(time));
    }

    @Override // app.player.listeners.AdProgressListener
    public final void onAdProgress(AdProgressEvent event) {
        int current;
        int i;
        // Both texts are formatted from the same seconds: progressText puts the pod label in
        // front, while remainingText is the title alone.
        this.progressText.setValue(formatRemaining(true, event.getCurrentSeconds().doubleValue(), event.getDurationSeconds().doubleValue()));
        this.remainingText.setValue(formatRemaining(false, event.getCurrentSeconds().doubleValue(), event.getDurationSeconds().doubleValue()));
        Double current2 = event.getCurrentSeconds();
        Double durationSeconds = event.getDurationSeconds();
        Double valueOf = Double.valueOf(1000.0d);
        Double current3 = Double.valueOf(current2.doubleValue() * valueOf.doubleValue());
        Double dur = Double.valueOf(durationSeconds.doubleValue() * valueOf.doubleValue());
        // Seconds become whole milliseconds, so 12.4 s gives 12400; intValue truncates toward
        // zero, and abs turns any negative value positive.
        current = Math.abs(current3.intValue());
        i = Math.abs(dur.intValue());
        this.durationMillis.setValue(Double.valueOf(i));
        this.positionMillis.setValue(Double.valueOf(current));
        int position = ((Integer) this.adPosition.getValue()).intValue();
        int current4 = (int) Math.floor(event.getCurrentSeconds().doubleValue());
        // Skipping is offered only when the offset is non-negative and falls before the ad's end,
        // for example offset 5 in a 30 s ad.
        this.canSkip.setValue(Boolean.valueOf(((double) position) < event.getDurationSeconds().doubleValue() && position >= 0));
        // Seconds until skip: offset 5 at current 2.7 gives 5 - 2 = 3, so the controls stay hidden
        // and the action shows the description formatted with 3. At current 5.0 it reaches 0,
        // which shows the controls and the default action.
        int position3 = position - current4;
        this.controlsVisible.setValue(Boolean.valueOf(position3 <= 0));
        MutableLiveData action = this.actionText;
        if (position3 <= 0) {
            action.setValue(this.defaultAction);
        } else {
            action.setValue(String.format((String) this.descriptionText.getValue(), Integer.valueOf(position3)));
        }
    }

    @Override // app.player.listeners.AdPositionListener
    public final void onAdPositionChanged(AdPositionEvent event) {
        int position = event.getPosition();
        boolean isEmpty = TextUtils.isEmpty(this.titleSource);
        MutableLiveData title = this.titleText;
        String str = this.titleSource;
        // Rebuilds title, description and action from the stored metadata with the same
        // conversions as attach, then stores the new offset, so the next progress event formats
        // current text with the new position.
        title.setValue(isEmpty ? this.defaultTitle : str.replaceAll("%(?!d)", "%%").replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
        boolean isEmpty2 = TextUtils.isEmpty(this.descriptionSource);
        MutableLiveData description = this.descriptionText;
        String descriptionValue = this.descriptionSource;
        description.setValue(isEmpty2 ? this.defaultDescription : descriptionValue.replaceAll("%(?!d)", "%%").replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
        boolean isEmpty3 = TextUtils.isEmpty(this.actionSource);
        MutableLiveData action = this.actionText;
        String actionValue = this.actionSource;
        action.setValue(isEmpty3 ? this.defaultAction : actionValue.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
        this.adPosition.setValue(position);
    }
}
