/*
 * Builds, owns and tears down a single ExoPlayer for one content URL, with subtitle rendering, DRM
 * lookup and lifecycle handling around it. startPlayback resolves DRM from the playlist config,
 * then either plays a stored Widevine download or builds a SmoothStreaming, DASH, HLS or
 * progressive source, optionally merged with external subtitle tracks. It wraps the player in an
 * ExoPlayerAdapter and hands it to the controller. Lifecycle callbacks toggle the audio-capability
 * receiver and the paused flag, and an audio-capability change releases the player and rebuilds it
 * at the same position. The player field acts as the gate: startPlayback only builds when it is
 * null, so release must run before any restart.
 */
package app.player3;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import app.engine.ExoPlayerAdapter;
import app.engine.PlayerAdapter;
import app.engine.PlayerHost;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import callbacks.PlayerCallbacks;
import callbacks.ViewportCallbacks;
import config.PlaybackSettings;
import controls.UiControls;
import controls.UiVisibility;
import datasource.DataSourceFactories;
import datasource.DataSourceFactories.AssetFactory;
import defaults.PlayerDefaults;
import media.download.DownloadManagerHolder;
import media.download.DownloadManagerRegistry;
import eventbus.AdEventBus;
import eventbus.EventBus;
import events.AdPlayingEvent;
import events.ViewportEvent;
import eventtypes.AdEventType;
import eventtypes.ControlsEvent;
import lifecycle.ControlCallbacks;
import lifecycle.LifecycleCallbacks;
import lifecycle.LifecycleEvent;
import lifecycle.MediaCallbacks;
import loading.LoadConfig;
import media.CaptionTrack;
import media.MediaItemInfo;
import media.TrackInfo;
import observers.ControlsListener;
import observers.ObservableSource;
import observers.PlaybackObserver;
import setup.SetupRunnable;
import ima.CallbackTask;
import trackids.TrackIds;
import tracks.TrackProvider;
import views.ViewContainer;

public class PlayerManager implements AudioCapabilitiesReceiver.Listener, LifecycleCallbacks, MediaCallbacks, ControlCallbacks, PlayerCallbacks, ViewportCallbacks, ObservableSource, ControlsListener, ManagerListener, PlayerHost {
    /**
     * Static, so every instance shares one cookie store; the constructor installs it as the
     * process-wide default CookieHandler, and it accepts cookies only from the server that set
     * them.
     */
    private static final CookieManager cookieManager = new CookieManager();
    /**
     * Static and shared across instances. Any DRM callback built in startPlayback ORs in whether a
     * response came back null, so once true it stays true until release resets it; maybeReleaseDrm
     * reads it.
     */
    private static boolean drmFailed;
    private final AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    private final Context context;
    private final ViewContainer container;
    private final Handler handler;
    private final PlaybackSettings settings;
    private final TrackProvider trackProvider;
    /**
     * Extra bottom inset in pixels, taken from the panel_height dimension, added under the
     * captions while the viewport is visible.
     */
    private int bottomPadding;
    private String contentUrl;
    private AnalyticsListener analyticsListener;
    private LoadConfig loadConfig;
    /**
     * A copy-on-write set lets observers be added or removed while startPlayback iterates it;
     * adding the same observer twice keeps one entry.
     */
    private Set<PlaybackObserver> listeners = new CopyOnWriteArraySet<>();
    private PlaybackHost controller;
    private PlayerAdapter player;
    /**
     * Set by onPause and cleared by onResume; startPlayback ANDs it into playWhenReady, so a
     * player built while paused does not start on its own.
     */
    private boolean paused;
    /**
     * Mirrors whether audioCapabilitiesReceiver is registered, so setAudioReceiverEnabled never
     * registers or unregisters it twice.
     */
    private boolean registered;
    /**
     * Set only in onDestroy and never cleared; once true, startPlayback returns the current player
     * (null after release) instead of building one.
     */
    private boolean released;
    private MediaItemInfo mediaItemInfo;
    private Map<String, String> requestHeaders;
    private SubtitleView subtitleView;
    private EventBus uiEvents;
    private String mediaId;
    private List<CaptionTrack> externalSubtitles;
    private int padding;
    /**
     * Inner child of the subtitle view that carries the caption padding; it stays null until
     * attachSubtitleView runs, and onViewportChanged dereferences it.
     */
    private View subtitleContent;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        drmFailed = false;
    }

    /**
     * Enables the audio receiver at once and subscribes to ad-play and to pause, resume and
     * destroy lifecycle events, so callbacks can arrive before any player exists.
     */
    public PlayerManager(Context context, LifecycleEventDispatcher lifecycleEventDispatcher, ViewContainer viewContainer, Handler handler, PlaybackSettings playbackSettings, LoadConfig loadConfig, AdEventBus adEventBus, EventBus uiEventBus, PlaybackHost controller, TrackProvider trackProvider) {
        this.context = context;
        this.container = viewContainer;
        this.handler = handler;
        this.settings = playbackSettings;
        this.loadConfig = loadConfig;
        this.uiEvents = uiEventBus;
        this.controller = controller;
        this.trackProvider = trackProvider;

        this.audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(context, this);
        setAudioReceiverEnabled(true);
        // The handler is replaced only when it is not already the shared manager, so building
        // several managers leaves one default in place.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        adEventBus.addListener(AdEventType.AD_PLAY, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);

        bottomPadding = context.getResources().getDimensionPixelOffset(R.dimen.panel_height);
        padding = context.getResources().getDimensionPixelOffset(R.dimen.caption_padding);
    }

    /**
     * Creates a full-size, centred SubtitleView and puts it in the subtitlesView frame of the
     * container. Text size is a fraction of the view height scaled by the system caption font
     * scale: a scale of 1.5 gives 1.5 × 0.0533 = 0.07995. When system captioning is enabled, its
     * colours and its default text size then override the size set here.
     */
    public static void attachSubtitleView(final PlayerManager playerManager) {
        Objects.requireNonNull(playerManager);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;
        playerManager.subtitleView = new SubtitleView(playerManager.context);
        playerManager.subtitleView.setLayoutParams(layoutParams);
        CaptioningManager captioningManager = (CaptioningManager) playerManager.context.getSystemService(Context.CAPTIONING_SERVICE);
        float fontScale = 1.0f;
        if (captioningManager != null && captioningManager.isEnabled()) {
            fontScale = captioningManager.getFontScale();
        }
        playerManager.subtitleView.setFractionalTextSize(fontScale * 0.0533f, true);
        // Padding goes on the first child rather than the SubtitleView itself, so the view still
        // fills its frame while the cue area is inset.
        playerManager.subtitleContent = playerManager.subtitleView.getChildAt(0);
        View view = playerManager.subtitleContent;
        int padding = playerManager.padding;
        view.setPadding(padding, padding, padding, padding);
        // The second lookup is nulled when captioning is off, so user style is applied only from
        // an enabled service.
        CaptioningManager captioningManager2 = (CaptioningManager) playerManager.context.getSystemService(Context.CAPTIONING_SERVICE);
        if (captioningManager2 == null || !captioningManager2.isEnabled()) {
            captioningManager2 = null;
        }
        if (captioningManager2 != null) {
            CaptioningManager.CaptionStyle userStyle = captioningManager2.getUserStyle();
            // Only the foreground, background and edge colours come from the user style; the
            // window colour and edge type are fixed and the typeface is the default.
            CaptionStyleCompat captionStyleCompat = new CaptionStyleCompat(userStyle.foregroundColor, userStyle.backgroundColor, 0, 1, userStyle.edgeColor, Typeface.DEFAULT);
            playerManager.subtitleView.setStyle(captionStyleCompat);
            playerManager.subtitleView.setUserDefaultTextSize();
        }
        ((FrameLayout) playerManager.container.findViewById(R.id.subtitlesView)).addView(playerManager.subtitleView);
    }

    /**
     * Does nothing until a subtitle view exists, so cues that arrive before setup are dropped.
     */
    public static void setSubtitleCues(PlayerManager playerManager, List list) {
        SubtitleView subtitleView = playerManager.subtitleView;
        if (subtitleView != null) {
            subtitleView.setCues(list);
        }
    }

    /**
     * Returns the existing player unchanged when one exists or the manager has been released, so
     * switching URL needs release first. Otherwise it records the URL, id, headers and subtitles
     * and builds an ExoPlayer on the main looper. It then wires relays and listeners, applies
     * speed, start position and play state, and starts playback. A contentType of -1 means infer
     * the type from the URI; other values must be 0 to 3.
     */
    public final PlayerAdapter startPlayback(String playUrl, boolean playWhenReady, long startPosition, boolean isRetry, int contentType, MediaItemInfo mediaItemInfo, float playbackSpeed, List<CaptionTrack> subtitles, boolean keepControls) {
        if (released || player != null) {
            return player;
        }
        contentUrl = playUrl;
        // With a null mediaItemInfo, mediaId and requestHeaders keep whatever an earlier call
        // stored.
        if (mediaItemInfo != null) {
            mediaId = mediaItemInfo.mediaId;
            requestHeaders = mediaItemInfo.httpHeaders;
        }
        externalSubtitles = subtitles;
        this.mediaItemInfo = mediaItemInfo;
        ((UiControls) controller).setKeepControls(keepControls);

        // The subtitle view is set up through a handler post, so it is still absent during the
        // rest of this call.
        if (subtitleView == null) {
            handler.post(new SetupRunnable(this, 1));
        }
        // Finds the DRM callback of the playlist item whose file or one of whose sources matches the URL
        LoggingDrmCallback loggingDrmCallback = null;
        List<MediaItemInfo> mediaItemInfoList = settings.config.playlist;
        if (mediaItemInfoList != null) {
            search:
            for (MediaItemInfo item : mediaItemInfoList) {
                String file = item.file;
                if (file != null && file.equalsIgnoreCase(playUrl) && item.drm != null) {
                    loggingDrmCallback = new LoggingDrmCallback(item.drm, (uuid, bytes) -> drmFailed |= bytes == null);
                    break;
                }
                List<TrackInfo> tracks = item.sources;
                // Null sources are treated as an empty list, so items without sources only get the
                // file check.
                if (tracks == null) {
                    tracks = new ArrayList<>();
                }
                for (TrackInfo track : tracks) {
                    if (track.getFile() != null && track.getFile().equalsIgnoreCase(playUrl) && item.drm != null) {
                        loggingDrmCallback = new LoggingDrmCallback(item.drm, (uuid, bytes) -> drmFailed |= bytes == null);
                        break search;
                    }
                }
            }
        }
        // This default provider, using the shared DRM HTTP factory, is the one used unless a
        // matching playlist item supplied a DRM callback.
        DefaultDrmSessionManagerProvider defaultDrmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
        DrmSessionManagerProvider drmSessionManagerProvider = defaultDrmSessionManagerProvider;
        defaultDrmSessionManagerProvider.setDrmHttpDataSourceFactory(PlayerDefaults.drmHttpDataSourceFactory());
        if (loggingDrmCallback != null) {
            drmSessionManagerProvider = null;
            try {
                drmSessionManagerProvider = new DrmProvider(loggingDrmCallback);
            } catch (Throwable ignored) {
            }
        }
        // The download registry is consulted only for items carrying Widevine config; for all
        // others the offline branch below is skipped.
        DownloadManagerHolder downloadManagerHolder = null;
        if (!(this.mediaItemInfo == null || this.mediaItemInfo.widevine == null)) {
            downloadManagerHolder = (DownloadManagerHolder) DownloadManagerRegistry.getInstance(context, UserAgents.getUserAgent(context));
        }
        // A null setting means cross-protocol redirects stay disallowed.
        Boolean redirectSetting = this.settings.config.allowCrossProtocolRedirects;
        boolean allowRedirects = redirectSetting != null ? redirectSetting : false;
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        LoadControl loadControl = loadConfig.getLoadControl();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        // One relay is shared by the media source event listener and the PlayerEventRelay built
        // after the player, joining source events to the track selector and provider.
        SourceEventRelay sourceEventRelay = new SourceEventRelay(trackSelector, trackProvider);
        ExoPlayer exoPlayer;
        // The labelled block lets the offline path break out once its player is prepared, skipping
        // streaming source construction; both paths leave exoPlayer assigned.
        build:
        {
            // Plays a completed download of the item when one with a key set exists
            if (downloadManagerHolder != null) {
                // Any download state other than failed qualifies, including queued or in progress,
                // as long as the Widevine key set id is non-empty. A failed download, or a null or
                // zero-length key set, falls through to streaming.
                Download download = (Download) downloadManagerHolder.downloadTracker.downloads.get(mediaId);
                if (download != null && download.state != Download.STATE_FAILED && this.mediaItemInfo.widevine.getKeySetId() != null
                        && this.mediaItemInfo.widevine.getKeySetId().length != 0) {
                    MediaItem offlineItem;
                    if (mediaItemInfo == null) {
                        offlineItem = null;
                    } else {
                        // This second lookup uses mediaItemInfo.mediaId, the same value the
                        // mediaId field received earlier in this call.
                        Download offlineDownload = (Download) downloadManagerHolder.downloadTracker.downloads.get(mediaItemInfo.mediaId);
                        DownloadRequest request;
                        if (offlineDownload != null && offlineDownload.state != Download.STATE_FAILED) {
                            request = offlineDownload.request;
                        } else {
                            request = null;
                        }
                        // The item is rebuilt from the stored DownloadRequest: id, URI, MIME type,
                        // cache key and stream keys. The stored Widevine key set id is attached,
                        // so the licence comes from that key set rather than from a licence URL.
                        MediaItem.Builder builder = new MediaItem.Builder()
                                .setMediaMetadata(new MediaMetadata.Builder().setTitle(mediaItemInfo.title).build())
                                .setMediaId(request.id).setUri(request.uri).setTag(mediaItemInfo).setMimeType(request.mimeType);
                        builder.setCustomCacheKey(request.customCacheKey).setStreamKeys(request.streamKeys)
                                .setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                                .setKeySetId(request.keySetId).build());
                        offlineItem = builder.build();
                    }
                    // Unlike the streaming path, the offline player reads through an offline data
                    // source factory keyed by the media id and uses the custom renderers factory.
                    exoPlayer = new ExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).setTrackSelector(trackSelector)
                            .setLoadControl(loadControl)
                            .setMediaSourceFactory(new DefaultMediaSourceFactory(context)
                            .setDataSourceFactory(PlayerDefaults.offlineDataSourceFactory(context, offlineItem.mediaId))
                            .setDrmSessionManagerProvider(drmSessionManagerProvider)).setRenderersFactory(PlayerDefaults.renderersFactory(context)).build();
                    exoPlayer.setMediaItem(offlineItem);
                    exoPlayer.prepare();
                    break build;
                }
            }
            Uri uri = Uri.parse(playUrl);
            boolean chunklessPreparation = loadConfig.isChunkLessPreparationEnabled();
            Map<String, String> headers = this.requestHeaders;
            // Maps ExoPlayer's inferred type to the local one: 0 SmoothStreaming, 1 DASH, 2 HLS, 3 progressive
            if (contentType == -1) {
                int inferredType = Util.inferContentType(uri);
                if (inferredType == 0) {
                    contentType = 1;
                } else if (inferredType == 1) {
                    contentType = 0;
                } else if (inferredType == 2) {
                    contentType = 2;
                } else {
                    contentType = 3;
                }
            }
            MediaSource mediaSource;
            // Taken when the item has Widevine config but no playlist drm. The MediaItem carries
            // the licence URL in its DRM configuration and is always labelled DASH. Its URI is
            // mediaItemInfo.file rather than playUrl, and no drm provider is set on these
            // factories.
            if (mediaItemInfo != null && mediaItemInfo.drm == null && mediaItemInfo.widevine != null) {
                DataSource.Factory httpDataSourceFactory;
                if (uri.toString().startsWith("asset:///")) {
                    httpDataSourceFactory = new AssetFactory(context);
                } else {
                    httpDataSourceFactory = DataSourceFactories.create(context, headers, bandwidthMeter, allowRedirects);
                }
                MediaItem widevineItem = new MediaItem.Builder()
                        .setMediaMetadata(new MediaMetadata.Builder().setTitle(mediaItemInfo.title).build()).setMediaId(mediaItemInfo.mediaId)
                        .setUri(mediaItemInfo.file).setTag(mediaItemInfo).setMimeType("application/dash+xml")
                        .setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                        .setLicenseUri(mediaItemInfo.widevine.getLicenseUrl()).build()).build();
                switch (contentType) {
                    case 0:
                        DefaultSsChunkSource.Factory ssChunkSourceFactory = new DefaultSsChunkSource.Factory(httpDataSourceFactory);
                        // The manifest factory is created with a null bandwidth meter, so only
                        // chunk loads through the first factory are metered.
                        mediaSource = new SsMediaSource.Factory(ssChunkSourceFactory, DataSourceFactories.create(context, headers, null, allowRedirects)).createMediaSource(widevineItem);
                        break;
                    case 1:
                        DefaultDashChunkSource.Factory dashChunkSourceFactory = new DefaultDashChunkSource.Factory(httpDataSourceFactory);
                        mediaSource = new DashMediaSource.Factory(dashChunkSourceFactory, DataSourceFactories.create(context, headers, null, allowRedirects)).createMediaSource(widevineItem);
                        break;
                    case 2:
                        mediaSource = new HlsMediaSource.Factory(httpDataSourceFactory).setAllowChunklessPreparation(chunklessPreparation).createMediaSource(widevineItem);
                        break;
                    case 3:
                        mediaSource = new ProgressiveMediaSource.Factory(httpDataSourceFactory,
                                new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)).createMediaSource(widevineItem);
                        break;
                    default:
                        // A contentType outside 0 to 3 passed in explicitly reaches here and
                        // throws before any player is built.
                        throw new IllegalStateException("Unsupported type: " + contentType);
                }
                // Source events are posted on the handler's thread to the shared relay.
                mediaSource.addEventListener(handler, sourceEventRelay);
            } else {
                // Non-Widevine path: a bare MediaItem from the URI, with the DRM provider chosen
                // earlier set on whichever factory is used.
                DataSource.Factory httpDataSourceFactory2;
                if (uri.toString().startsWith("asset:///")) {
                    httpDataSourceFactory2 = new AssetFactory(context);
                } else {
                    httpDataSourceFactory2 = DataSourceFactories.create(context, headers, bandwidthMeter, allowRedirects);
                }
                switch (contentType) {
                    case 0:
                        DefaultSsChunkSource.Factory ssChunkSourceFactory = new DefaultSsChunkSource.Factory(httpDataSourceFactory2);
                        mediaSource = new SsMediaSource.Factory(ssChunkSourceFactory, DataSourceFactories.create(context, headers, null, allowRedirects)).setDrmSessionManagerProvider(drmSessionManagerProvider).createMediaSource(new MediaItem.Builder().setUri(uri).build());
                        break;
                    case 1:
                        DefaultDashChunkSource.Factory dashChunkSourceFactory = new DefaultDashChunkSource.Factory(httpDataSourceFactory2);
                        mediaSource = new DashMediaSource.Factory(dashChunkSourceFactory, DataSourceFactories.create(context, headers, null, allowRedirects)).setDrmSessionManagerProvider(drmSessionManagerProvider).createMediaSource(new MediaItem.Builder().setUri(uri).build());
                        break;
                    case 2:
                        mediaSource = new HlsMediaSource.Factory(httpDataSourceFactory2).setDrmSessionManagerProvider(drmSessionManagerProvider).setAllowChunklessPreparation(chunklessPreparation).createMediaSource(new MediaItem.Builder().setUri(uri).build());
                        break;
                    case 3:
                        mediaSource = new ProgressiveMediaSource.Factory(httpDataSourceFactory2,
                                new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)).setDrmSessionManagerProvider(drmSessionManagerProvider).createMediaSource(new MediaItem.Builder().setUri(uri).build());
                        break;
                    default:
                        throw new IllegalStateException("Unsupported type: " + contentType);
                }
                mediaSource.addEventListener(handler, sourceEventRelay);
            }
            // Merges the external subtitle tracks into the main source
            List<CaptionTrack> subtitleList = this.externalSubtitles;
            MediaSource mergedSource;
            if (subtitleList != null && !subtitleList.isEmpty()) {
                ArrayList<MediaSource> sources = new ArrayList<>();
                sources.add(mediaSource);
                for (int index = 0; index < subtitleList.size(); index++) {
                    CaptionTrack subtitle = subtitleList.get(index);
                    // Entries with a null or empty file are skipped without affecting the others.
                    if (subtitle.getFile() != null && !subtitle.getFile().isEmpty()) {
                        // Any file starting with "http", https included, loads through an HTTP
                        // factory; everything else uses the default factory, which also reads file
                        // and asset URIs.
                        DataSource.Factory subtitleFactory = subtitle.getFile().startsWith("http")
                                ? new DefaultHttpDataSource.Factory().setUserAgent(UserAgents.getUserAgent(context))
                                : new DefaultDataSourceFactory(context, UserAgents.getUserAgent(context));
                        String file = subtitle.getFile();
                        if (!file.startsWith("/") && !file.contains("//")) {
                            CaptionTrack.Builder subtitleBuilder = new CaptionTrack.Builder(subtitle);
                            subtitleBuilder.file("asset:///".concat(file));
                            subtitle = subtitleBuilder.build();
                        }
                        MediaItem.SubtitleConfiguration.Builder configurationBuilder = new MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle.getFile()));
                        String subtitleFile = subtitle.getFile();
                        String mimeType;
                        if (subtitleFile != null && !subtitleFile.isEmpty()) {
                            // The MIME type is chosen by substring, with .vtt checked first, so
                            // "a.vtt.srt" is treated as WebVTT; an unrecognised extension leaves
                            // an empty MIME type.
                            if (subtitleFile.contains(".vtt")) {
                                mimeType = "text/vtt";
                            } else if (subtitleFile.contains(".srt") || subtitleFile.contains(".txt")) {
                                mimeType = "application/x-subrip";
                            } else if (subtitleFile.contains(".xml") || subtitleFile.contains(".dfxp")) {
                                mimeType = "application/ttml+xml";
                            } else {
                                mimeType = "";
                            }
                        } else {
                            mimeType = "";
                        }
                        MediaItem.SubtitleConfiguration configuration = configurationBuilder.setMimeType(mimeType)
                                .setSelectionFlags(subtitle.isDefault() ? 1 : 4).setLabel(subtitle.getLabel()).setLanguage(null).build();
                        // Each subtitle source gets an id derived from its CaptionTrack, which
                        // track selection elsewhere can match against.
                        String trackId = TrackIds.getTrackId(subtitle);
                        sources.add(new SingleSampleMediaSource.Factory(subtitleFactory).setTrackId(trackId)
                                .createMediaSource(configuration, C.TIME_UNSET));
                    }
                }
                // Built whenever the list is non-empty; if every entry was skipped, the merge
                // wraps only the main source.
                mergedSource = new MergingMediaSource(sources.toArray(new MediaSource[0]));
            } else {
                mergedSource = null;
            }
            MediaSource playbackSource = mergedSource != null ? mergedSource : mediaSource;
            // The streaming player gets no media source factory or custom renderers, since its
            // source is built above and set directly.
            exoPlayer = new ExoPlayer.Builder(context).setLooper(Looper.getMainLooper()).setTrackSelector(trackSelector)
                    .setLoadControl(loadControl).build();
            exoPlayer.setMediaSource(playbackSource);
            exoPlayer.prepare();
        }
        PlayerEventRelay playerEventRelay = new PlayerEventRelay(exoPlayer, sourceEventRelay);
        player = new ExoPlayerAdapter(exoPlayer, playerEventRelay, trackSelector);
        ((UiControls) controller).setPlayer((ExoPlayerAdapter) player);
        ((UiControls) controller).onStarted();
        ExoPlayerAdapter session = (ExoPlayerAdapter) player;
        Objects.requireNonNull(session);
        session.exoPlayer.setPlaybackParameters(new PlaybackParameters(playbackSpeed));
        ((ExoPlayerAdapter) player).exoPlayer.setPlayWhenReady(playWhenReady && !paused);
        ((PlayerEventRelay) ((ExoPlayerAdapter) player).getListeners()).addPlayerEventListener(this);
        ((PlayerEventRelay) ((ExoPlayerAdapter) player).getListeners()).addTimelineListener(this);
        ((PlayerEventRelay) ((ExoPlayerAdapter) player).getListeners()).addCueListener(this);
        // The analytics listener is attached only if one is already stored at build time.
        if (analyticsListener != null) {
            ((PlayerEventRelay) ((ExoPlayerAdapter) player).getListeners()).addAnalyticsListener(this.analyticsListener);
        }
        // Positions are in milliseconds; 0 or a negative value starts at the window's default
        // position instead of seeking.
        if (startPosition > 0) {
            ((ExoPlayerAdapter) player).exoPlayer.seekTo(startPosition);
        } else {
            ((ExoPlayerAdapter) player).exoPlayer.seekToDefaultPosition();
        }
        ((UiControls) controller).onPlaybackStarted();
        ((ExoPlayerAdapter) player).play();

        // Registered on each build and removed in release, which keeps one registration for each
        // live player.
        uiEvents.addListener(ControlsEvent.CONTROLBAR_VISIBILITY, this);
        handler.post(new com.google.android.exoplayer2.video.CaptionsTask(this, null, 3));
        // Observers hear onPlayerCreated only for retries, such as the rebuild after an audio
        // change, not on the first build.
        for (PlaybackObserver observer : listeners) {
            if (isRetry) {
                observer.onPlayerCreated(player);
            }
        }
        return player;
    }

    /**
     * Reads play state and position, then releases the player without host release and rebuilds
     * it. The rebuild uses the same URL, item and subtitles, a re-inferred type, speed 1.0 and
     * keepControls false. The URL is copied before release because release clears contentUrl. For
     * example, playing at 42000 ms rebuilds, seeks to 42000 and notifies observers.
     */
    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        PlayerAdapter session = this.player;
        if (session == null) {
            return;
        }
        boolean playWhenReady = ((ExoPlayerAdapter) session).exoPlayer.getPlayWhenReady();
        long startPosition = ((ExoPlayerAdapter) this.player).getCurrentPosition();
        String url = this.contentUrl;
        release(false);
        startPlayback(url, playWhenReady, startPosition, true, -1, this.mediaItemInfo, 1.0f, this.externalSubtitles, false);
    }

    @Override
    public void onAdEvent(AdPlayingEvent adPlayingEvent) {
    }

    @Override
    public final void onCues(List list) {
        // Both branches post to the handler; a missing or not-ready player posts a task with null
        // instead of the list, so the received cues are not passed on.
        if (this.player == null || !((ExoPlayerAdapter) this.player).isReady()) {
            this.handler.post(new com.google.android.exoplayer2.video.SubtitleCuesTask(this, null, 2));
        } else {
            this.handler.post(new CallbackTask(this, list, 2));
        }
    }

    @Override
    public final void onError(Exception exc) {
    }

    @Override
    public final void onIdle() {
    }

    /**
     * Only unregisters the receiver and sets the flag; an existing player keeps its play state,
     * and only the next startPlayback honours paused.
     */
    @Override
    public final void onPause() {
        setAudioReceiverEnabled(false);
        this.paused = true;
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Controls hide once playback actually runs.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            ((UiControls) this.controller).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        ((UiControls) this.controller).onVideoSize(videoSize);
    }

    /**
     * Can be called with no player: then only the flags reset, the control-bar listener is removed
     * and the controller is notified. Clearing drmFailed here starts a fresh DRM record for the
     * next build.
     */
    public final void release(boolean hostReleased) {
        drmFailed = false;
        this.contentUrl = null;
        if (this.player != null) {
            ((ExoPlayerAdapter) this.player).release();
            this.player = null;
            ((UiControls) this.controller).setPlayer(null);
        }
        this.uiEvents.removeListener(ControlsEvent.CONTROLBAR_VISIBILITY, this);
        ((UiVisibility) this.controller).onPlayerReleased(hostReleased);
    }

    /**
     * Acts only on a state change: enabling when unregistered registers, disabling when registered
     * unregisters, and the other two combinations return early. For example, enabled=true while
     * registered=true does nothing.
     */
    private void setAudioReceiverEnabled(boolean enabled) {
        boolean nowRegistered;
        if (enabled && !this.registered) {
            this.audioCapabilitiesReceiver.register();
            nowRegistered = true;
        } else if (enabled || !this.registered) {
            return;
        } else {
            this.audioCapabilitiesReceiver.unregister();
            nowRegistered = false;
        }
        this.registered = nowRegistered;
    }

    /**
     * While visible, the bottom inset grows by the panel height so captions clear it; with 16 px
     * padding and a 48 px panel, the bottom becomes 64 px. It needs attachSubtitleView to have run
     * first.
     */
    @Override
    public final void onViewportChanged(ViewportEvent viewportEvent) {
        if (viewportEvent.isVisible()) {
            View view = this.subtitleContent;
            int pad = this.padding;
            view.setPadding(pad, pad, pad, pad + this.bottomPadding);
            return;
        }
        View view = this.subtitleContent;
        int pad = this.padding;
        view.setPadding(pad, pad, pad, pad);
    }

    /**
     * The stored listener, not the argument, is the one detached from the relay and cleared.
     */
    public final void removeAnalyticsListener(AnalyticsListener analyticsListener) {
        if (this.player != null && this.analyticsListener != null) {
            ((PlayerEventRelay) ((ExoPlayerAdapter) this.player).getListeners()).removeAnalyticsListener(this.analyticsListener);
        }
        this.analyticsListener = null;
    }

    public final void removeListener(PlaybackObserver playbackObserver) {
        this.listeners.remove(playbackObserver);
    }

    /**
     * Calls the controller's DRM release only while no DRM failure has been recorded since the
     * last release.
     */
    public final void maybeReleaseDrm() {
        if (drmFailed) {
            return;
        }
        ((UiVisibility) this.controller).releaseDrm();
    }

    public final void hideControls() {
        ((UiControls) this.controller).hide();
    }

    public final String getContentUrl() {
        return this.contentUrl;
    }

    public final PlayerAdapter getPlayer() {
        return this.player;
    }

    public final void addListener(PlaybackObserver playbackObserver) {
        this.listeners.add(playbackObserver);
    }

    /**
     * Controls are shown only when displayMode is 1; the receiver is re-enabled and later builds
     * may autostart again.
     */
    @Override
    public final void onResume() {
        boolean visible = this.settings.displayMode == 1;
        ((UiControls) this.controller).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        setAudioReceiverEnabled(true);
        this.paused = false;
    }

    public final void resetSession() {
        ((UiVisibility) this.controller).reset();
    }

    /**
     * released is set before release runs, so any later startPlayback returns at once without
     * building a player.
     */
    @Override
    public final void onDestroy() {
        this.released = true;
        setAudioReceiverEnabled(false);
        release(true);
    }

    /**
     * Has no members; the controller passed in must also implement UiControls and UiVisibility for
     * the casts in this class to work.
     */
    public interface PlaybackHost {

    }

    /**
     * Supplies a new DefaultDrmSessionManager for each media item, built around the callback found
     * in the playlist; the item's own DRM configuration is not read.
     */
    final class DrmProvider implements DrmSessionManagerProvider {
        private final MediaDrmCallback callback;

        public DrmProvider(MediaDrmCallback callback) {
            this.callback = callback;
        }

        @Override
        public final DrmSessionManager get(MediaItem mediaItem) {
            return new DefaultDrmSessionManager.Builder().build(callback);
        }
    }
}
