/*
 * Plays IMA ads on the host's shared ExoPlayer and reports playback back to the IMA SDK callbacks.
 * loadAd resolves the ad URL, and loadUrl releases the host's current player and starts one for
 * that URL. playAd and onResume then start it through resumePlayback, which only acts while the
 * lifecycle is RESUMED. Player state changes drive the onPlay, onResume, onPause and onEnded
 * callbacks and start or cancel a PositionWorker built with adTracker. onPause saves the position
 * and releases the player, and a later resume reloads adUrl from lastPosition; stopPlayback,
 * reset, release and stopAd go back to the -1 and empty-URL defaults.
 */
package ima;

import adplay.AdPlayListener;
import adprogress.PositionWorker;
import adurl.AdPlayerControl;
import adurl.AdUrlResolver;
import listeners.PlayerEventListener;
import lifecycle.LifecycleEvent;
import lifecycle.OnPauseObserver;
import lifecycle.OnResumeObserver;
import app.player.PlaybackStateTracker;
import player.PlayerApi;
import app.player.WebPlayer;
import app.engine.PlayerAdapter;
import app.player3.PlayerEventRelay;
import app.engine.PlayerHost;
import app.player3.PlayerManager;
import app.engine.ExoPlayerAdapter;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.ArrayList;
import java.util.List;

public class ImaAdPlayer implements VideoAdPlayer, AdPlayerControl, OnPauseObserver, OnResumeObserver, PlayerEventListener {
    private PlayerAdapter mediaHandle;
    private final LifecycleEventDispatcher lifecycleDispatcher;
    private final PlayerApi player;
    private final PlaybackStateTracker playbackState;
    private final PlayerHost playerHost;
    private final AdUrlResolver urlResolver;
    private PositionWorker positionWorker;
    private AdPlayListener adPlayListener;
    /**
     * Gates the volume, state and error callbacks. loadUrl and playAd set it and stopPlayback
     * clears it.
     */
    private boolean adStarted;
    /**
     * loadAd sets it when the resolved URL differs from the previous one, so the first READY with
     * playWhenReady reports onPlay instead of onResume.
     */
    private boolean paused;
    /**
     * -1 means no saved position. onPause and getAdProgress update it, and loadUrl passes it as
     * the start position.
     */
    private long lastPosition;
    private long lastDuration;
    private String adUrl;
    private AdMediaInfo currentMedia;
    private final List callbacks;
    /**
     * Set by the ImaAdTracker constructor and passed to each new PositionWorker.
     */
    ImaAdTracker adTracker;

    private void loadUrl(String url) {
        this.adUrl = url;
        if (this.adUrl == null) {
            this.adUrl = "";
        }
        // adStarted is set before the setVolume call below, so every load also sends the volume to
        // the callbacks.
        this.adStarted = true;
        // Any player the host already holds is released before the ad player is started.
        if (((PlayerManager) this.playerHost).getPlayer() != null) {
            ((PlayerManager) this.playerHost).release(true);
        }
        // Starts at lastPosition, which is -1 for a fresh ad and the saved position after onPause
        // released the player.
        this.mediaHandle = ((PlayerManager) this.playerHost).startPlayback(this.adUrl, false, this.lastPosition, false, -1, null, 1.0f, null, false);
        if (this.mediaHandle != null) {
            // The ad starts muted when the player is muted.
            setVolume(((PlaybackStateTracker) this.playbackState).muted);
            ((PlayerEventRelay) ((ExoPlayerAdapter) this.mediaHandle).getListeners()).addPlayerEventListener(this);
        }
    }

    // true mutes the ad, false restores full volume
    public final void setVolume(boolean z) {
        // Without a player, no volume is set and no callback fires.
        PlayerAdapter handle = this.mediaHandle;
        if (handle == null) {
            return;
        }
        ((ExoPlayerAdapter) handle).exoPlayer.setVolume(z ? 0.0f : 1.0f);
        // IMA receives the volume as 0 or 100, matching the 0.0f or 1.0f set on the player.
        int n = z ? 0 : 100;
        if (this.adStarted) {
            for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : (List<VideoAdPlayer.VideoAdPlayerCallback>) this.callbacks) {
                videoAdPlayerCallback.onVolumeChanged(this.currentMedia, n);
            }
        }
    }

    /**
     * Registers for the host's pause and resume events, so onPause and onResume below follow the
     * lifecycle from creation on.
     */
    public ImaAdPlayer(LifecycleEventDispatcher lifecycle, PlayerHost playerManager, PlayerApi player, PlaybackStateTracker playbackState, AdPlayListener adPlayListener, AdUrlResolver urlTransform) {
        this.callbacks = new ArrayList(1);
        this.adUrl = "";
        this.lastPosition = -1L;
        this.lastDuration = -1L;
        this.paused = false;
        this.lifecycleDispatcher = lifecycle;
        this.player = player;
        this.playbackState = playbackState;
        this.playerHost = playerManager;
        this.adPlayListener = adPlayListener;
        this.urlResolver = urlTransform;
        lifecycle.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycle.addObserver(LifecycleEvent.ON_RESUME, this);
    }

    @Override
    public final void onResume() {
        // Only resumes an ad that was loaded or played and not stopped since.
        if (!this.adStarted) {
            return;
        }
        resumePlayback();
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void reset() {
        this.currentMedia = null;
        this.paused = false;
        stopPlayback();
    }

    /**
     * If onPause released the player, it is reloaded from adUrl at lastPosition before play is
     * requested.
     */
    final void resumePlayback() {
        if (this.lifecycleDispatcher.getLifecycle() != null) {
            // only start playing while the host is in the foreground
            if (this.lifecycleDispatcher.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                this.adStarted = true;
                if (this.mediaHandle == null) {
                    loadUrl(this.adUrl);
                }
                if (this.mediaHandle != null) {
                    ((ExoPlayerAdapter) this.mediaHandle).exoPlayer.setPlayWhenReady(true);
                }
            }
        }
    }

    @Override
    public int getVolume() {
        // Scales the player volume from 0.0–1.0 to 0–100, so 0.5 gives 50; with no player it gives
        // 0.
        return (int) ((this.mediaHandle != null ? ((ExoPlayerAdapter) this.mediaHandle).exoPlayer.getVolume() : 0.0f) * 100.0f);
    }

    @Override
    public void pauseAd(AdMediaInfo adMediaInfo) {
        if (adMediaInfo != null) {
            this.currentMedia = adMediaInfo;
        }
        if (this.mediaHandle != null) {
            // Pauses only when adUrl is non-empty and equals the host's content URL; otherwise the
            // call leaves the player running.
            boolean isContentPlayer = this.adUrl != null && !this.adUrl.isEmpty() && TextUtils.equals(this.adUrl, ((PlayerManager) this.playerHost).getContentUrl());
            if (isContentPlayer) {
                ((ExoPlayerAdapter) this.mediaHandle).exoPlayer.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void addCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
        this.callbacks.add(videoAdPlayerCallback);
    }

    @Override
    public final void onPause() {
        // Without a player (already released, or none was started) there is nothing to save.
        if (this.adStarted && this.mediaHandle != null) {
            // The worker is dropped here, and a new one is created on the next READY with
            // playWhenReady.
            if (this.positionWorker != null) {
                this.positionWorker.cancel();
                this.positionWorker = null;
            }
            // The saved position lets resumePlayback reload the ad where it stopped, and clearing
            // mediaHandle is what makes it reload.
            this.lastPosition = ((ExoPlayerAdapter) this.mediaHandle).getCurrentPosition();
            ((PlayerManager) this.playerHost).release(false);
            this.mediaHandle = null;
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Maps ExoPlayer states onto IMA callbacks; other states, such as idle, are ignored.
        switch (playbackState) {
            // Buffering stops progress reporting until the player is READY again.
            case Player.STATE_BUFFERING:
                if (this.positionWorker != null) {
                    this.positionWorker.cancel();
                    this.positionWorker = null;
                    break;
                }
                break;
            case Player.STATE_READY:
                if (playWhenReady) {
                    // The first READY after loadAd switched URLs reports onPlay and notifies the
                    // web player; later READYs report onResume. For example, loadAd with a new URL
                    // sets paused, the next READY fires onPlay and clears the flag, and a READY
                    // after a pause fires onResume.
                    if (this.paused) {
                        this.paused = false;
                        if (this.adStarted) {
                            for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : (List<VideoAdPlayer.VideoAdPlayerCallback>) this.callbacks) {
                                videoAdPlayerCallback.onPlay(this.currentMedia);
                            }
                            ((WebPlayer) this.player).onIdle();
                        }
                    } else if (this.adStarted) {
                        for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback2 : (List<VideoAdPlayer.VideoAdPlayerCallback>) this.callbacks) {
                            videoAdPlayerCallback2.onResume(this.currentMedia);
                        }
                    }
                    // One worker is kept and reused, and start is called on each READY with
                    // playWhenReady.
                    if (this.positionWorker == null) {
                        Log.e("IMADBG", "creating position worker with mMediaPlayer = " + this.mediaHandle);
                        this.positionWorker = new PositionWorker(this.mediaHandle, this.adTracker);
                    }
                    this.positionWorker.start();
                } else {
                    // READY without playWhenReady is treated as a pause: IMA gets onPause and
                    // progress reporting stops.
                    if (this.adStarted) {
                        for (VideoAdPlayer.VideoAdPlayerCallback callback : (List<VideoAdPlayer.VideoAdPlayerCallback>) this.callbacks) {
                            callback.onPause(this.currentMedia);
                        }
                    }
                    if (this.positionWorker != null) {
                        this.positionWorker.cancel();
                        this.positionWorker = null;
                    }
                }
                break;
            case Player.STATE_ENDED:
                if (this.positionWorker != null) {
                    this.positionWorker.cancel();
                    this.positionWorker = null;
                }
                if (this.adStarted) {
                    for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback4 : (List<VideoAdPlayer.VideoAdPlayerCallback>) this.callbacks) {
                        videoAdPlayerCallback4.onEnded(this.currentMedia);
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public final void onPlayerError(Exception e) {
        e.printStackTrace();
        // Errors are forwarded only while an ad is started, and the player is left as it is.
        if (this.adStarted) {
            for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : (List<VideoAdPlayer.VideoAdPlayerCallback>) this.callbacks) {
                videoAdPlayerCallback.onError(this.currentMedia);
            }
        }
    }

    public final void stopPlayback() {
        if (this.positionWorker != null) {
            this.positionWorker.cancel();
            this.positionWorker = null;
        }
        // The host's player is released only when it is still the one this class started, so a
        // player that has replaced it is left alone.
        if (this.mediaHandle != null && ((PlayerManager) this.playerHost).getPlayer() == this.mediaHandle) {
            ((PlayerManager) this.playerHost).release(true);
            this.mediaHandle = null;
        }
        // Resets to the constructor defaults; clearing adStarted also makes onResume do nothing.
        this.lastPosition = -1L;
        this.lastDuration = -1L;
        this.adStarted = false;
        this.adUrl = "";
    }

    @Override
    public VideoProgressUpdate getAdProgress() {
        VideoProgressUpdate videoProgressUpdate;
        if (!this.adStarted || this.mediaHandle == null || ((ExoPlayerAdapter) this.mediaHandle).getDuration() == -1) {
            videoProgressUpdate = VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        } else {
            // Storing lastPosition here also moves the resume point that loadUrl uses.
            this.lastPosition = ((ExoPlayerAdapter) this.mediaHandle).getCurrentPosition();
            this.lastDuration = ((ExoPlayerAdapter) this.mediaHandle).getDuration();
            videoProgressUpdate = new VideoProgressUpdate(this.lastPosition, this.lastDuration);
        }
        // Every call, including the calls from ImaAdTracker.buildRequestUrl, also sends the result
        // to each callback, even when it is the not-ready value.
        for (VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback : (List<VideoAdPlayer.VideoAdPlayerCallback>) this.callbacks) {
            videoAdPlayerCallback.onAdProgress(this.currentMedia, videoProgressUpdate);
        }
        return videoProgressUpdate;
    }

    @Override
    public void loadAd(AdMediaInfo mediaInfo, AdPodInfo adPodInfo) {
        String url = mediaInfo.getUrl();
        String resolved = this.urlResolver.resolve(url);
        this.currentMedia = mediaInfo;
        // When the resolved URL equals the previous adUrl, paused stays false, so its next READY
        // reports onResume rather than onPlay.
        boolean same = resolved.equals(this.adUrl);
        this.adStarted = false;
        this.paused = !same;
        loadUrl(resolved);
    }

    @Override
    public void playAd(AdMediaInfo mediaInfo) {
        this.adStarted = true;
        this.currentMedia = mediaInfo;
        resumePlayback();
        // The listener is told after play has been requested, even when the host was not RESUMED
        // and nothing started.
        this.adPlayListener.onAdPlay(this);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {

    }

    @Override
    public void release() {
        this.currentMedia = null;
        this.paused = false;
        stopPlayback();
    }

    @Override
    public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
        this.callbacks.remove(videoAdPlayerCallback);
    }

    @Override
    public void stopAd(AdMediaInfo mediaInfo) {
        // Unlike reset and release, paused is left as it was and currentMedia is set rather than
        // cleared.
        this.currentMedia = mediaInfo;
        stopPlayback();
    }
}
