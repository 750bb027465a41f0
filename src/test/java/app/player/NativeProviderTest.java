/*
 * Drives PlayerActivity's native ExoPlayer provider the way the page does, through the
 * WebPlayerBridge registered under exoPlayerProvider plus the provider port. It checks what
 * reaches the player, the page and the activity's event buses. The recording WebView shadow
 * collects every evaluated script, and sent() idles the main looper and drains them, so each
 * assertion sees only what followed the previous drain. Before each test, pageIsReady finishes the
 * page, hands it the playlist and its first item, sends ready and discards the startup scripts.
 * The tests read exo(), the adapter's ExoPlayer, and fire player callbacks by hand through
 * relay().
 */
package app.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.CaptioningManager;
import android.widget.TextView;
import app.engine.ExoPlayerAdapter;
import app.player2.WebPlayerBridge;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import java.nio.charset.StandardCharsets;
import app.player3.Page;
import app.player3.PlayerActivity;
import app.player3.PlayerEventRelay;
import app.player3.PlayerManager;
import app.player3.R;
import app.player3.UserAgents;
import captionevents.CaptionEventType;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;
import controls.ControlsHost;
import cues.CueEvent;
import datasource.DataSourceFactories;
import drm.LicenseDrmCallback;
import eventtype.TimeEventType;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import listener.TimeListener;
import listeners.CueListener;
import media.CaptionCue;
import media.MediaItemInfo;
import media.TrackInfo;
import media.download.DownloadManagerHolder;
import media.download.DownloadManagerRegistry;
import media.playlist.events.PlaybackEventType;
import media.playlist.events.SeekRangeListener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/** The native provider's jobs, driven as the page drives exoPlayerProvider0, through the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPlayerTest.RecordingWebView.class)
public class NativeProviderTest {
    /**
     * Launched on examples/config.json. Its playlist must have at least two items, since the DRM
     * test changes the first two.
     */
    private final ActivityController<PlayerActivity> host = Robolectric.buildActivity(PlayerActivity.class,
            new Intent().putExtra("config", "examples/config.json")).setup();
    private final PlayerActivity activity = host.get();
    /**
     * The shadow of the activity's WebView; its scripts list grows with every evaluated script.
     */
    private final WebPlayerTest.RecordingWebView web = Shadow.extract(activity.webView);
    private WebPlayerBridge page;

    private static void idle() {
        // Runs everything already due on the main looper without moving the clock, so periodic
        // updates only fire through idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long ms) {
        // Moves the looper clock forward by ms and runs what falls due. The time tracker and time
        // bus updates depend on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The scripts the page got since the last call. */
    private List<String> sent() {
        idle();
        // Copied before the clear, so the list returned to the caller is not emptied as well.
        List<String> scripts = new ArrayList<>(web.scripts);
        web.scripts.clear();
        return scripts;
    }

    private static String trigger(String event, String args) {
        // Every trigger names the provider id p1 that load() passes to init. args is empty or
        // starts with its own comma, for example ", 'playing'".
        return "jwplayer.mobileSdk.trigger('" + event + "', \"p1\"" + args + ");";
    }

    private void pageEvent(String event, String data) {
        Page.send(activity, event, data);
    }

    @Before
    public void pageIsReady() {
        // Mirrors the page's start-up order: page finished, playlist, item 0, then ready. The
        // scripts this produces are drained so that no test sees them.
        web.getWebViewClient().onPageFinished(activity.webView, null);
        Page.playlist(activity);
        Page.item(activity, 0);
        pageEvent("ready", null);
        sent();
        // Fetched by the same name the page uses, built from the activity's PROVIDER_PORT.
        page = (WebPlayerBridge) web.getJavascriptInterface("exoPlayerProvider" + PlayerActivity.PROVIDER_PORT);
    }

    /** The page hands the provider a source (its config JSON gets the file) and loads it. */
    private void load(String file, String type, String config) {
        // config is spliced in after the file key, so it must be empty or begin with a comma.
        String json = "{\"file\":\"" + file + "\"" + config + "}";
        page.init(json, "p1", 0);
        // Start position -1, no autoplay and rate 1. The subtitle test passes 12.5 and 1.5
        // instead, to see them applied.
        page.setSource(file, type, json, -1, false, 1);
        page.load();
    }

    private ExoPlayer exo() {
        // provider.player is null until queued load commands have run on the looper, so call this
        // only after idling.
        return ((ExoPlayerAdapter) activity.provider.player).exoPlayer;
    }

    /** The native player's view (the start's ControlsHost). */
    private ControlsHost controls() {
        // The controls are taken as child 1 of the container. The cast fails if another view takes
        // that slot.
        return (ControlsHost) activity.container.getChildAt(1);
    }

    private PlayerEventRelay relay() {
        return (PlayerEventRelay) ((ExoPlayerAdapter) activity.provider.player).getListeners();
    }

    @Test
    public void commandsRunInOrderOnThePlayerThreadAndQueriesAnswerAtOnce() {
        // supports accepts a known extension in file or an explicit type. A bare string that is
        // not JSON is refused rather than read as a type.
        assertTrue(page.supports("{\"file\":\"https://example.com/a.m3u8\"}"));
        assertTrue(page.supports("{\"file\":\"https://example.com/a\",\"type\":\"dash\"}"));
        assertFalse(page.supports("{\"file\":\"https://example.com/a.txt\"}"));
        assertFalse(page.supports("hls"));

        load("https://example.com/a.mp4", "mp4", "");
        // load and seek only queue work: right after them no player exists and no script has been
        // evaluated.
        page.seek(5);
        assertNull(activity.provider.player);
        assertEquals(List.of(), web.scripts);
        // Draining runs the queued commands in order: loading, the player being attached, the
        // seek's seeking and seeked at 5.0, then itemLoaded.
        assertEquals(List.of(trigger("state", ", 'loading'"), trigger("playerAttached", ""), trigger("seeking", ""),
                trigger("seeked", ", 5.0"), trigger("itemLoaded", "")), sent());
        assertEquals("p1", page.getProviderId());
        // Answered at once from the provider's state, with no looper turn.
        assertEquals(5, page.getPositionJS(), 0);
        assertFalse(exo().getPlayWhenReady());
        // Without autoplay the player reaches READY but does not play.
        assertEquals(Player.STATE_READY, exo().getPlaybackState());
    }

    private MediaSource source() {
        return exo().mediaSource;
    }

    @Test
    public void theContentTypePicksTheSourceAndSubtitlesAreMergedWithTheirType() {
        // Pairs of file and type. An empty or null type leaves the choice to the URL (.mpd,
        // .ism/Manifest, .m3u8), hls works with no extension, and an asset: URI with mp4 is
        // progressive.
        String[][] sources = {{"https://example.com/a.mpd", ""}, {"https://example.com/a.ism/Manifest", null},
                {"https://example.com/a.m3u8", null}, {"https://example.com/a", "hls"}, {"asset:///clip.mp4", "mp4"}};
        List<Class<?>> picked = new ArrayList<>();
        for (String[] source : sources) {
            load(source[0], source[1], "");
            idle();
            picked.add(source().getClass());
        }
        assertEquals(List.of(DashMediaSource.class, SsMediaSource.class, HlsMediaSource.class, HlsMediaSource.class,
                ProgressiveMediaSource.class), picked);
        // The asset: scheme gets the asset data source factory, not the HTTP one used for the web
        // URLs.
        assertTrue(((ProgressiveMediaSource) source()).dataSourceFactory instanceof DataSourceFactories.AssetFactory);

        // Four tracks: a relative caption path, a default SRT, a DFXP, and a chapters track that
        // must not become a subtitle source.
        String json = "{\"file\":\"https://example.com/b.mp4\",\"tracks\":[{\"file\":\"captions/en.vtt\"},"
                + "{\"file\":\"https://example.com/fr.srt\",\"default\":true},{\"file\":\"https://example.com/de.dfxp\"},"
                + "{\"file\":\"https://example.com/b.vtt\",\"kind\":\"chapters\"}]}";
        page.init(json, "p1", 0);
        page.setSource("https://example.com/b.mp4", "mp4", json, 12.5f, false, 1.5f);
        page.load();
        idle();
        // Index 0 is the main media and each later index is one side-loaded subtitle. Three
        // subtitle entries therefore mean the chapters track was left out.
        MediaSource[] merged = ((MergingMediaSource) source()).mediaSources;
        assertTrue(((ProgressiveMediaSource) merged[0]).dataSourceFactory instanceof DefaultHttpDataSource.Factory);
        List<String> subtitles = new ArrayList<>();
        for (int i = 1; i < merged.length; i++) {
            MediaItem.SubtitleConfiguration subtitle = ((SingleSampleMediaSource) merged[i]).subtitleConfiguration;
            subtitles.add(subtitle.uri + " " + subtitle.mimeType + " " + subtitle.selectionFlags);
        }
        // Only the default track is flagged default (1); the others may be autoselected (4).
        assertEquals(List.of("asset:///captions/en.vtt text/vtt 4", "https://example.com/fr.srt application/x-subrip 1",
                "https://example.com/de.dfxp application/ttml+xml 4"), subtitles);
        // The start position of 12.5 seconds arrives as 12500 ms, and the rate of 1.5 as the
        // playback speed.
        assertEquals(12500, exo().getCurrentPosition());
        assertEquals(1.5f, exo().getPlaybackParameters().speed, 0);
    }

    /**
     * The DRM callback is found by matching the loaded file against each playlist item's file or
     * sources, and the mixed-case URLs show that the match ignores case. maybeReleaseDrm then
     * detaches the player from the controls after a successful request, and keeps it attached
     * after a failed one.
     */
    @Test
    public void theItemsDrmCallbackIsFoundByFileOrSourceAndOnlyAFailureHoldsTheDrmRelease() throws Exception {
        List<String> requests = new ArrayList<>();
        // Key requests succeed and are counted. Provisioning always throws, which gives the
        // failing request the test needs.
        LicenseDrmCallback licence = new LicenseDrmCallback() {
            public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) {
                requests.add("key");
                return new byte[]{1};
            }

            public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) {
                throw new IllegalStateException("no provisioning");
            }
        };
        // The first item is matched through the sources list set here, and the second through the
        // file it has in the config.
        MediaItemInfo first = (MediaItemInfo) activity.config.playlist.get(0);
        first.sources = List.of(new TrackInfo("https://example.com/media/first.mp4", "mp4"));
        first.drm = licence;
        ((MediaItemInfo) activity.config.playlist.get(1)).drm = licence;
        // A file that matches no playlist item still gets the default DRM session manager
        // provider.
        load("https://example.com/other.mp4", "mp4", "");
        idle();
        assertTrue(((ProgressiveMediaSource) source()).drmSessionManagerProvider instanceof DefaultDrmSessionManagerProvider);
        PlayerManager manager = (PlayerManager) activity.provider.getPlayerHost();
        for (String file : new String[]{"HTTPS://example.com/MEDIA/first.mp4", "https://example.com/media/Second.MP4"}) {
            load(file, "mp4", "");
            idle();
            // The callback is taken from the DRM session manager built for the current media item.
            MediaDrmCallback callback = ((DefaultDrmSessionManager) ((ProgressiveMediaSource) source())
                    .drmSessionManagerProvider.get(exo().getCurrentMediaItem())).callback;
            callback.executeKeyRequest(C.WIDEVINE_UUID, new ExoMediaDrm.KeyRequest(new byte[]{0}));
            // After a successful key request the release goes ahead, and the controls lose their
            // player.
            manager.maybeReleaseDrm();
            assertNull(controls().player);
            // After reloading, the callback taken before the reload fails a provisioning request,
            // and that failure makes maybeReleaseDrm keep the player on the controls.
            load(file, "mp4", "");
            idle();
            assertThrows(IllegalStateException.class,
                    () -> callback.executeProvisionRequest(C.WIDEVINE_UUID, new ExoMediaDrm.ProvisionRequest(new byte[]{0})));
            manager.maybeReleaseDrm();
            assertSame(activity.provider.player, controls().player);
        }
        // Two files with one successful key request each. The throwing provisioning calls add
        // nothing.
        assertEquals(List.of("key", "key"), requests);
    }

    @Test
    public void aReadyWidevineDownloadPlaysOffline() {
        DownloadManagerHolder downloads = (DownloadManagerHolder) DownloadManagerRegistry.getInstance(activity,
                UserAgents.getUserAgent(activity));
        // A completed download for media id m1 at the same URL, stored with key set id bytes {7}.
        downloads.wrapper.downloadManager.addDownload(new DownloadRequest("m1", Uri.parse("https://example.com/saved.mpd"),
                "application/dash+xml", List.of(), new byte[]{7}, null));
        String widevine = ",\"drm\":{\"widevine\":{\"url\":\"https://example.com/licence\",\"keySetId\":\"Bw==\"}}";
        // Same URL but media id m2: no download matches, so a DASH source is built as usual.
        load("https://example.com/saved.mpd", "dash", ",\"mediaid\":\"m2\"" + widevine);
        idle();
        assertTrue(source() instanceof DashMediaSource);
        // Media id m1 matches the download. The player gets a media item carrying the stored key
        // set instead of a built source, so mediaSource stays null.
        load("https://example.com/saved.mpd", "dash", ",\"mediaid\":\"m1\"" + widevine);
        idle();
        assertNull(source());
        MediaItem item = exo().getCurrentMediaItem();
        assertEquals("https://example.com/saved.mpd", item.uri.toString());
        assertArrayEquals(new byte[]{7}, item.drmConfiguration.getKeySetId());
        assertEquals(Player.STATE_READY, exo().getPlaybackState());
    }

    /**
     * The tracker's position advances only while playing. Pause, complete and stop each halt it,
     * and play after stop builds a new player.
     */
    @Test
    public void loadPlayPauseBufferAndEndAreReportedAndTimeRunsOnlyWhilePlaying() {
        load("https://example.com/a.mp4", "mp4", "");
        sent();
        page.play();
        assertEquals(List.of(trigger("state", ", 'playing'")), sent());
        assertTrue(exo().getPlayWhenReady());
        // The controls are hidden while content plays.
        assertEquals(View.INVISIBLE, controls().getVisibility());
        exo().seekTo(3000);
        // A 60 ms step lets a tracker update fire while playing, taking the 3000 ms seek as
        // position 3.
        idleFor(60);
        assertEquals(3, activity.tracker.position, 0);
        page.pause();
        assertEquals(List.of(trigger("state", ", 'paused'")), sent());
        exo().seekTo(4000);
        // While paused, the tracker stays at 3 even after a seek to 4000 and 100 ms.
        idleFor(100);
        assertEquals(3, activity.tracker.position, 0);

        // Buffering again: item loaded and the track lists are not sent twice.
        page.play();
        assertEquals(List.of(trigger("state", ", 'playing'")), sent());
        // prepare() puts the player back into buffering and then playing. Only the two state
        // scripts follow.
        exo().prepare();
        assertEquals(List.of(trigger("state", ", 'buffering'"), trigger("state", ", 'playing'")), sent());
        // The end of playback is reported straight through the relay, as the player's listener
        // would receive it.
        relay().onPlayerStateChanged(true, Player.STATE_ENDED);
        assertEquals(List.of(trigger("state", ", 'complete'")), sent());
        exo().seekTo(5000);
        idleFor(100);
        // Stays at 4, the position picked up while playing. After complete, the 5000 ms seek is
        // not tracked.
        assertEquals(4, activity.tracker.position, 0);

        page.stop();
        idle();
        // stop releases the player, leaving provider.player null.
        assertNull(activity.provider.player);
        // Play after stop creates and attaches a new player, so loading and playerAttached are
        // sent again before playing.
        page.play();
        assertEquals(List.of(trigger("state", ", 'loading'"), trigger("playerAttached", ""), trigger("state", ", 'playing'")),
                sent());
        assertTrue(exo().getPlayWhenReady());
        page.destroy();
        idle();
        assertNull(activity.provider.player);
    }

    /**
     * Builds a one-window timeline. Combined with the manifest type, live and the default position
     * decide between on-demand, live and time-shift handling in the tests below.
     */
    private static Timeline window(boolean live, long defaultMs, long durationMs) {
        Timeline.Window window = new Timeline.Window();
        window.isLive = live;
        window.defaultPositionMs = defaultMs;
        window.durationMs = durationMs;
        return new Timeline(window);
    }

    @Test
    public void timelinesGiveLiveOrDvrAndTheSeekableRangeAndSeeksFollowThem() throws Exception {
        List<Long> ranges = new ArrayList<>();
        // Records the end of each seekable range in seconds.
        activity.seekRangeBus.addListener(PlaybackEventType.SEEK_RANGE, (SeekRangeListener) event -> ranges.add(event.range.end));
        String json = "{\"file\":\"https://example.com/a.m3u8\"}";
        page.init(json, "p1", 0);
        page.setSource("https://example.com/a.m3u8", "hls", json, -1, true, 1);
        page.load();
        idle();
        // An autoplay load sends the range only when it plays.
        exo().setTimeline(window(false, 0, 60000), new HlsManifest(new HlsMediaPlaylist(true)));
        assertEquals(List.of(), ranges);
        assertFalse(activity.provider.isLive);
        sent();
        page.play();
        assertEquals(trigger("seekableRangeChanged", ", 0.0, 60.0"), sent().get(0));
        assertEquals(List.of(60L), ranges);
        page.pause();
        // A negative seek counts back from the end of the range: 60 - 10 = 50 s.
        page.seek(-10);
        idle();
        assertEquals(50000, exo().getCurrentPosition());
        // A seek past the end is clamped to the range end of 60 s.
        page.seek(100);
        idle();
        assertEquals(60000, exo().getCurrentPosition());
        page.play();
        // Both seeks send seeking before the range script, and a single seeked follows at the
        // final 60.0.
        assertEquals(List.of(trigger("state", ", 'paused'"), trigger("seeking", ""), trigger("seeking", ""),
                trigger("seekableRangeChanged", ", 0.0, 60.0"), trigger("seeked", ", 60.0"), trigger("state", ", 'playing'")),
                sent());

        // A live HLS window with a default position of 90 s: the range ends at 90, and the stream
        // counts as live but not time-shifting.
        exo().setTimeline(window(true, 90000, 120000), new HlsManifest(new HlsMediaPlaylist(false)));
        assertEquals(trigger("seekableRangeChanged", ", 0.0, 90.0"), sent().get(0));
        assertTrue(activity.provider.isLive && !activity.provider.isTimeShifting);
        // In a plain live stream a positive seek goes to that position: 20 s becomes 20000 ms.
        page.seek(20);
        idle();
        assertEquals(20000, exo().getCurrentPosition());

        load("https://example.com/dvr.mpd", "dash", "");
        idle();
        // Live DASH with a 600 s window and a 300 s default is time-shifting, with the default
        // stored as the live offset. The range end of 300 is the fourth recorded entry.
        exo().setTimeline(window(true, 300000, 600000), new DashManifest(true));
        assertTrue(activity.provider.isTimeShifting);
        assertEquals(300000, activity.provider.liveOffsetMs);
        assertEquals(List.of(60L, 60L, 90L, 300L), ranges);
        // -30 counts back from the window's end: 600 - 30 = 570 s, or 570000 ms.
        page.seek(-30);
        idle();
        assertEquals(570000, exo().getCurrentPosition());
        // Back at the live offset with seek-to-default on: the window's default position.
        page.seek(570);
        idle();
        assertEquals(300000, exo().getCurrentPosition());
        assertEquals(300000, activity.provider.liveOffsetMs);
        exo().seekTo(280000);
        // For time-shifting, position is the 300 s live offset, currentTime is the player's 280
        // and duration is the window negated (-600).
        assertEquals("{\"bufferPercent\":0,\"position\":300,\"currentTime\":280,\"duration\":-600}", tick());
    }

    /**
     * getWebTickData is called off the main thread, as the page calls it. The main looper keeps
     * idling until it finishes, so any work it posts there can run.
     */
    private String tick() throws Exception {
        FutureTask<String> tick = new FutureTask<>(page::getWebTickData);
        new Thread(tick).start();
        while (!tick.isDone()) {
            idle();
        }
        return tick.get();
    }

    @Test
    public void volumeIsKeptWhileMutedAndTheRateIsAppliedAndReported() {
        // Muted before load, so the new player starts at volume 0.
        pageEvent("mute", "{\"mute\":true}");
        load("https://example.com/a.mp4", "mp4", "");
        idle();
        assertEquals(0, exo().getVolume(), 0);
        // A volume set while muted is stored but not applied.
        page.volume(0.5f);
        idle();
        assertEquals(0, exo().getVolume(), 0);
        page.mute(false);
        idle();
        assertEquals(0.5f, exo().getVolume(), 0);
        // Mute, set 0.8, unmute: the player must end at 0.8, not at the earlier 0.5.
        page.mute(true);
        page.volume(0.8f);
        page.mute(false);
        page.setPlaybackRate(2);
        idle();
        assertEquals(0.8f, exo().getVolume(), 0);
        assertEquals(2, exo().getPlaybackParameters().speed, 0);
        List<String> scripts = sent();
        // Only the last three scripts are compared; what comes before them is not checked.
        assertEquals(List.of(trigger("volume", ", 0.5"), trigger("volume", ", 0.8"), trigger("playbackRateChanged", ", 2.0")),
                scripts.subList(scripts.size() - 3, scripts.size()));
    }

    @Test
    public void behindTheLiveWindowReloadsAndOtherErrorsGoToThePageAndTheControls() {
        load("https://example.com/live.m3u8", "hls", "");
        page.play();
        sent();
        ExoPlayer first = exo();
        // A source error that wraps BehindLiveWindowException builds a new player on the same URL
        // and resumes playing, without reporting an error to the page.
        relay().onPlayerError(ExoPlaybackException.createForSource(new IOException(new BehindLiveWindowException()), 1002));
        assertEquals(List.of(trigger("state", ", 'buffering'"), trigger("state", ", 'loading'"), trigger("playerAttached", ""),
                trigger("state", ", 'playing'")), sent());
        assertTrue(first != exo() && exo().getPlayWhenReady());
        assertEquals("https://example.com/live.m3u8", exo().getCurrentMediaItem().uri.toString());

        PlaybackException error = new PlaybackException("decoder failed", null, 4001);
        relay().onPlayerError(error);
        // The error is stored under the last id issued, and the page receives that id so it can
        // refer back to the stored exception.
        int id = CueEvent.errorStore.nextId - 1;
        assertEquals(List.of(trigger("error", ", 'unexpected', 4001, '" + id + "'")), sent());
        assertSame(error, CueEvent.errorStore.entries.get(id));
        // The controls receive the same exception and become visible.
        assertSame(error, controls().error);
        assertEquals(View.VISIBLE, controls().getVisibility());
    }

    private static Format format(int width, String group, String audioGroup) {
        // Width 0 gives an audio format. Bitrate is width times 1000, height is half the width,
        // and the HLS metadata entry carries the group id and the audio group the variant uses.
        return new Format.Builder().setId(group).setWidth(width).setHeight(width / 2).setAverageBitrate(width * 1000)
                .setSampleMimeType(width > 0 ? "video/avc" : "audio/mp4a-latm").setMetadata(new Metadata(
                        new HlsTrackMetadataEntry(group, List.of(new HlsTrackMetadataEntry.VariantInfo(audioGroup))))).build();
    }

    private void tracks(Format[] video, boolean[] selected, Format[] audio) {
        // Three groups: video with the given selection, audio with the first track selected, and
        // one unselected English text track.
        exo().setCurrentTracks(new Tracks(List.of(new Tracks.Group(C.TRACK_TYPE_VIDEO, video, selected),
                new Tracks.Group(C.TRACK_TYPE_AUDIO, audio, new boolean[]{true, false, false}),
                new Tracks.Group(C.TRACK_TYPE_TEXT, new Format[]{new Format.Builder().setLabel("English").build()}, new boolean[1]))));
    }

    @Test
    public void cuesReachTheBusesAndTheSubtitleViewAndTheAudioGroupFollowsTheRendition() {
        List<Object> cues = new ArrayList<>();
        activity.buses.captionEvents.addListener(CaptionEventType.CAPTION_TEXT, (CueListener) cues::add);
        activity.buses.fullscreenEvents.addListener(CaptionEventType.CAPTION_TEXT, (CueListener) cues::add);
        load("https://example.com/a.m3u8", "hls", "");
        sent();
        // The 640 video uses audio group lo and the 1280 video uses hi. Of the three audio tracks,
        // one is in lo and two are in hi.
        Format low = format(640, null, "lo");
        Format high = format(1280, null, "hi");
        Format[] audio = {format(0, "lo", null), format(0, "hi", null), format(0, "hi", null)};
        tracks(new Format[]{low, high}, new boolean[]{true, false}, audio);
        page.play();
        // The quality level list sent on play starts with the Auto entry.
        assertTrue(sent().get(0).startsWith("jwplayer.mobileSdk.trigger('qualityLevels', \"p1\", [{\"label\":\"Auto\""));
        exo().prepare();
        assertEquals(List.of(trigger("state", ", 'buffering'"), trigger("state", ", 'playing'")), sent());
        relay().onCues(List.of(new Cue("Hello")));
        idle();
        // One cue list arrives per bus (caption and fullscreen). The second entry's first cue
        // holds the text.
        assertEquals(2, cues.size());
        assertEquals("Hello", ((CaptionCue) ((List) cues.get(1)).get(0)).text);
        ViewGroup subtitles = activity.findViewById(R.id.subtitlesView);
        assertEquals("Hello", ((TextView) ((SubtitleView) subtitles.getChildAt(0)).getChildAt(0)).getText().toString());

        // The player moves to the other rendition: its audio group's tracks replace the list, and
        // the change is reported as automatic.
        tracks(new Format[]{low, high}, new boolean[]{false, true}, audio);
        // The size change reports the new rendition. Since 1280 is now selected, the two tracks of
        // the hi group become the audio list.
        relay().onVideoSizeChanged(new VideoSize(1280, 640));
        List<String> scripts = sent();
        assertTrue(scripts.get(0).startsWith("jwplayer.mobileSdk.trigger('audioTracks', \"p1\", [{"));
        // Counting label keys: the audio list holds exactly two tracks.
        assertEquals(2, scripts.get(0).split("\"label\"").length - 1);
        assertTrue(scripts.get(1).startsWith("jwplayer.mobileSdk.trigger('visualQuality', \"p1\", 'auto', {\"width\":1280"));
        // Quality index 2 must pick the 640 format and audio index 1 the second audio track.
        // Subtitle index 1 selects the only text track, so index 0 means captions off.
        page.setCurrentQuality(2);
        page.setCurrentAudioTrack(1);
        page.setSubtitlesTrack(1);
        idle();
        assertSame(low, exo().getVideoFormat());
        assertSame(audio[1], exo().getAudioFormat());
        assertTrue(exo().getCurrentTracks().getGroups().get(2).isTrackSelected(0));
        assertTrue(sent().contains("playerInstance.trigger('captionsChanged', {\"track\":1});"));
        // A track outside the list changes nothing.
        page.setSubtitlesTrack(2);
        assertFalse(sent().contains("playerInstance.trigger('captionsChanged', {\"track\":2});"));
        assertTrue(exo().getCurrentTracks().getGroups().get(2).isTrackSelected(0));
        // Index 0 turns captions off and deselects the text track.
        page.setSubtitlesTrack(0);
        idle();
        assertFalse(exo().getCurrentTracks().getGroups().get(2).isTrackSelected(0));
    }

    @Test
    public void timedMetadataGoesToThePage() {
        load("https://example.com/a.m3u8", "hls", "");
        sent();
        // An ID3 text frame and an emsg message from the same metadata are sent together as one
        // array.
        exo().playMetadata(new Metadata(new TextInformationFrame("TXXX", "a"), new EventMessage("b".getBytes(StandardCharsets.UTF_8))));
        assertEquals(List.of(trigger("metadata", ", [{\"id\":\"TXXX\",\"value\":\"a\"},{\"messageData\":\"b\"}]")), sent());
    }

    /**
     * Time updates go to the time bus every 50 ms while content plays. An ad break the native
     * player plays, a pause or an error stop them.
     */
    @Test
    public void timeGoesToTheTimeBusEvery50MsWhileContentPlays() {
        List<String> times = new ArrayList<>();
        activity.buses.timeEvents.addListener(TimeEventType.TIME, (TimeListener) time -> times.add(time.getPosition() + " " + time.getDuration()));
        load("https://example.com/a.m3u8", "hls", "");
        idle();
        exo().setTimeline(window(false, 0, 60000), new HlsManifest(new HlsMediaPlaylist(true)));
        page.play();
        idle();
        exo().seekTo(2000);
        idleFor(50);
        exo().setTimeline(window(true, 30000, 60000), new HlsManifest(new HlsMediaPlaylist(false)));
        idleFor(50);
        exo().setTimeline(window(true, 300000, 600000), new DashManifest(true));
        idleFor(50);
        // On-demand content reports position and duration in seconds. Live HLS reports a negative
        // position with duration -1, and time-shift reports the negated live offset and window
        // length (-300, -600).
        assertEquals(List.of("0.0 60.0", "2.0 60.0", "-25.0 -1.0", "-300.0 -600.0"), times);

        // An ad break the native player plays suspends the updates until it ends; they run again once playing.
        pageEvent("adBreakStart", "{\"type\":1}");
        idleFor(200);
        pageEvent("adBreakEnd", "{\"type\":1}");
        idleFor(200);
        // No update fires during the break or after it ends: the count is still four.
        assertEquals(4, times.size());
        page.pause();
        page.play();
        idleFor(50);
        // Pausing and then playing again restarts the updates: two more by the next 50 ms.
        assertEquals(6, times.size());
        pageEvent("error", null);
        idleFor(200);
        // An error event from the page stops the updates again.
        assertEquals(6, times.size());
    }

    @Test
    public void theHostsLifecycleAndAudioOutputReachThePlayerAndTheSubtitleViewFollowsTheBar() {
        CaptioningManager captioning = activity.getSystemService(CaptioningManager.class);
        shadowOf(captioning).setEnabled(true);
        load("https://example.com/a.mp4", "mp4", "");
        idle();
        ViewGroup subtitles = activity.findViewById(R.id.subtitlesView);
        TextView cueView = (TextView) ((SubtitleView) subtitles.getChildAt(0)).getChildAt(0);
        // With system captioning enabled, the cue text takes the user's caption foreground colour.
        assertEquals(captioning.getUserStyle().foregroundColor, cueView.getCurrentTextColor());
        int padding = activity.getResources().getDimensionPixelOffset(R.dimen.caption_padding);
        pageEvent("controlbarVisibility", "{\"visible\":true}");
        // While the control bar shows, the cue's bottom padding gains the panel height, and it
        // drops back to the caption padding when the bar hides.
        assertEquals(padding + activity.getResources().getDimensionPixelOffset(R.dimen.panel_height), cueView.getPaddingBottom());
        pageEvent("controlbarVisibility", "{\"visible\":false}");
        assertEquals(padding, cueView.getPaddingBottom());

        // Play asked for in the background waits for the host's resume.
        host.pause();
        page.play();
        idle();
        assertFalse(exo().getPlayWhenReady());
        host.resume();
        idle();
        assertTrue(exo().getPlayWhenReady());

        // A change of audio capabilities rebuilds the player, keeping the 7000 ms position and
        // playback.
        ExoPlayer before = exo();
        before.seekTo(7000);
        ((PlayerManager) activity.provider.getPlayerHost()).onAudioCapabilitiesChanged(AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES);
        idle();
        assertTrue(before != exo() && exo().getPlayWhenReady());
        assertEquals(7000, exo().getCurrentPosition());
        // Pausing, stopping and destroying the host leaves the player idle.
        host.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, exo().getPlaybackState());
    }
}
