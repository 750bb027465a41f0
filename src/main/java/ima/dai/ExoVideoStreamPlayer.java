/*
 * Lets the IMA SDK drive a DAI stream through the page's player and an ExoPlayer adapter. The
 * constructor registers with the ads loader and subscribes to playlist-item and play events, which
 * switch content progress reporting off and on. onPlayerCreated and onStreamCreated later hand in
 * the ExoPlayer adapter and the player host. loadUrl turns a pending request into a call into the
 * page's script, while play, pause and seek go to the page's player. ExoPlayer metadata reaches
 * the registered IMA callbacks as user text.
 */
package ima.dai;

import adsloader.AdsLoaderBridge;
import adsloader.AdsLoaderBridgeImpl;

import android.net.Uri;

import app.player.bridge.InstreamEvents;
import app.player.bridge.JwPlayerController;
import app.player2.WebPlayer;
import app.engine.ExoPlayerAdapter;
import app.player2.PlayerController;
import app.player3.PlayerManager;
import app.engine.PlayerAdapter;
import app.engine.PlayerHost;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import eventbus.ControlsBus;
import eventbus.EventBus;

import events.PlayEvent;
import events.PlaylistItemEvent;

import eventtypes.PlaybackEvent;
import eventtypes.PlaylistEvent;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import listeners.OnPlayListener;
import listeners.OnPlaylistItemListener;

import org.json.JSONObject;

import observers.PlaybackObserver;

/**
 * ExoPlayer2-backed implementation of VideoStreamPlayer used for IMA DAI streams.
 */
public final class ExoVideoStreamPlayer
    implements VideoStreamPlayer, Player.Listener, AdsLoaderBridge.Listener,
    OnPlaylistItemListener, OnPlayListener, PlaybackObserver
{
  /**
   * Null until onStreamCreated; resume hides its controls only once it is set.
   */
  PlayerHost currentPlayer;
  private final DaiController.Listener listener;

  private final InstreamEvents playerAdapter;

  /**
   * Set by onPlayerCreated; until then getContentProgress reports time not ready.
   */
  PlayerAdapter player;
  /**
   * Set outside this class; loadUrl acts only while it is non-null and clears it afterwards, so
   * each request is answered once.
   */
  DaiController.RequestCallback pendingRequest;

  /**
   * Scratch period that getContentProgress fills on each buffering poll.
   */
  private Timeline.Period period = new Timeline.Period();
  /**
   * Overwritten by loadUrl with the resolver's result for the stream's MIME type;
   * getContentProgress compares it with Player.STATE_BUFFERING.
   */
  private int playerState = Player.STATE_READY;
  /**
   * True between a PLAY event and the next playlist-item change.
   */
  private boolean contentPlaying = false;
  /**
   * The caller's list, changed in place by addCallback and removeCallback and read by onMetadata.
   */
  private final List callbacks;
  final AdsLoaderBridge adsLoader;

  @Override
  public void addCallback(VideoStreamPlayer.VideoStreamPlayerCallback videoStreamPlayerCallback) {
    callbacks.add(videoStreamPlayerCallback);
  }

  public ExoVideoStreamPlayer(
      List callbacks,
      DaiController.Listener listener,
      AdsLoaderBridge adsLoader,
      ControlsBus playlistEvents,
      ControlsBus onPlay,
      InstreamEvents playerAdapter
  ) {
    this.listener = listener;
    this.callbacks = callbacks;
    this.adsLoader = adsLoader;

    this.playerAdapter = playerAdapter;

    ((AdsLoaderBridgeImpl) this.adsLoader).addListener(this);

    ((EventBus) playlistEvents).subscribe(PlaylistEvent.PLAYLIST_ITEM, this);
    ((EventBus) onPlay).subscribe(PlaybackEvent.PLAY, this);
  }

  @Override
  public int getVolume() {
    // Always reports 100; no player volume is read.
    return 100;
  }

  @Override
  public void loadUrl(String url, List list) {
    if (pendingRequest != null) {
      String lastSegment = Uri.parse(url).getLastPathSegment();

      // Picks the MIME type from the last path segment by substring, in this order, so the first
      // match wins: master.m3u8 gives application/x-mpegURL, a segment containing both mp4 and mpd
      // gives DASH, and a URL with no path segment or no match gives UNKNOWN.
      String formatType = (
        lastSegment == null
          ? "UNKNOWN"
          : lastSegment.toLowerCase(Locale.US).contains("mpd")
            ? "application/dash+xml"
            : lastSegment.toLowerCase(Locale.US).contains("m3u8")
              ? "application/x-mpegURL"
              : lastSegment.toLowerCase(Locale.US).contains("ism")
                ? "application/vnd.ms-sstr+xml"
                : lastSegment.toLowerCase(Locale.US).contains("webm")
                  ? "video/webm"
                  : lastSegment.toLowerCase(Locale.US).contains("mp4")
                    ? "video/mp4"
                    : lastSegment.toLowerCase(Locale.US).contains("m4a")
                      ? "audio/m4a"
                      : lastSegment.toLowerCase(Locale.US).contains("mpa")
                        ? "audio/mpeg"
                        : lastSegment.toLowerCase(Locale.US).contains("mp3")
                          ? "audio/mp3"
                          : "UNKNOWN"
      );

      playerState = mime.ContentTypeResolver.fromMimeType(formatType);

      ((PendingStreamRequest) this.pendingRequest)
        .handler.webHost
        .f("playerInstance." +
             "plugins.daiPluginSdk.finishedDaiRequest(" +
             JSONObject.quote(url) +
             ", true);"
          ,
           true,
          true
        )
      ;

      // Cleared only after the page's finishedDaiRequest has been called with the quoted URL, so a
      // later loadUrl with no new request does nothing.
      pendingRequest = null;
    }
  }

  @Override
  public void pause() {
    ((JwPlayerController) playerAdapter).pause();
  }

  @Override
  public void removeCallback(
      VideoStreamPlayer.VideoStreamPlayerCallback videoStreamPlayerCallback
  ) {
    callbacks.remove(videoStreamPlayerCallback);
  }

  @Override
  public void resume() {
    ((JwPlayerController) playerAdapter).play();

    // Before onStreamCreated there is no host, so only playback resumes.
    if (currentPlayer != null) {
      ((PlayerManager) currentPlayer).hideControls();
    }
  }

  @Override
  public void seek(long time) {
    // IMA seeks in milliseconds, the page's player in seconds.
    ((JwPlayerController) playerAdapter).seekTo(time / 1000.0);
    if (listener != null) {
        Objects.requireNonNull(listener);
    }
  }

  @Override
  public void onAdPeriodStarted() {
    if (listener != null) {
      Objects.requireNonNull(listener);
    }
  }

  @Override
  public void onAdPeriodEnded() {
    if (listener != null) {
      Objects.requireNonNull(listener);
    }
  }

  @Override
  public void onAdBreakStarted() {
    if (listener != null) {
      Objects.requireNonNull(listener);
    }
  }

  @Override
  public void onAdBreakEnded() {
    if (listener != null) {
      Objects.requireNonNull(listener);
    }
  }

  @Override
  public VideoProgressUpdate getContentProgress() {
    // Not ready until an adapter has been created and a PLAY event has arrived since the last
    // playlist-item change.
    if (player == null || !contentPlaying) {
      return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }

    long currentPosition = ((ExoPlayerAdapter) player).getCurrentPosition();
    long duration = ((ExoPlayerAdapter) player).getDuration();

    // While buffering, the position is made relative to the current period by subtracting the
    // period's offset in the window; for example 90000 ms with an offset of 30000 ms gives 60000
    // ms.
    if (playerState == Player.STATE_BUFFERING) {
      currentPosition = ((ExoPlayerAdapter) player).getCurrentPosition();
      Timeline timeline = ((ExoPlayerAdapter) player).exoPlayer.getCurrentTimeline();

      // An empty timeline has no period to look up, so the raw position is kept.
      if (!timeline.isEmpty()) {
        currentPosition -= timeline.getPeriod(
                ((ExoPlayerAdapter) player).exoPlayer.getCurrentPeriodIndex(), period).getPositionInWindowMs();
      }
    }

    return new VideoProgressUpdate(currentPosition, duration);
  }

  @Override
  public void onPlaylistItemChanged(PlaylistItemEvent playlistItemEvent) {
    contentPlaying = false;
  }

  @Override
  public void onStreamStarted(PlayEvent streamStartedEvent) {
    contentPlaying = true;
  }

  @Override
  public void onPlayerCreated(PlayerAdapter playerManager) {
    ((ExoPlayerAdapter) playerManager).exoPlayer.addListener(this);

    // The adapter's ExoPlayer now reports to this object, onMetadata included, and the adapter
    // becomes the source for getContentProgress.
    this.player = playerManager;
  }

  @Override
  public void onStreamCreated(WebPlayer webPlayer) {
    // Also registers on the host so the host's listener callbacks reach this object.
    currentPlayer = ((PlayerController) webPlayer).getPlayerHost();
    ((PlayerManager) currentPlayer).addListener(this);
  }

  /**
   * Forwards ID3 TXXX frames and event messages from the ExoPlayer2 metadata to the registered
   * callbacks as user text.
   *
   * @param metadata A metadata object containing the emitted Id3 data
   */
  @Override
  @SuppressFBWarnings(
      value = "DM_DEFAULT_ENCODING",
      justification = "Code is copied directly from Google's example implementation"
  )
  public void onMetadata(Metadata metadata) {
    // Entries are handled in order, and each matching entry goes to every registered callback.
    for (int i = 0; i < metadata.length(); i++) {
      Metadata.Entry metadataEntry = metadata.get(i);

      if (metadataEntry instanceof TextInformationFrame) {
        TextInformationFrame textInformationFrame = (TextInformationFrame) metadataEntry;

        // Only user-defined TXXX frames are forwarded; other text frames are ignored.
        if ("TXXX".equals(textInformationFrame.id)) {
          for (
              VideoStreamPlayer.VideoStreamPlayerCallback callback : (
                  List<VideoStreamPlayer.VideoStreamPlayerCallback>) callbacks
          ) {
            callback.onUserTextReceived(textInformationFrame.value);
          }
        }
      } else if (metadataEntry instanceof EventMessage) {
        EventMessage eventMessage = (EventMessage) metadataEntry;
        // Decodes the bytes with the platform default charset, the case the FindBugs suppression
        // covers.
        String messageValue = new String(eventMessage.messageData);

        for (
            VideoStreamPlayer.VideoStreamPlayerCallback callback : (
                List<VideoStreamPlayer.VideoStreamPlayerCallback>) callbacks
        ) {
          callback.onUserTextReceived(messageValue);
        }
      }
    }
  }
}
