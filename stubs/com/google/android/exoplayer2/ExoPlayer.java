// Stands in for ExoPlayer 2.18's ExoPlayer: holds the player's state and tells its listeners of changes; decodes nothing. Prepared media becomes ready on the player's looper, as loading would finish there.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExoPlayer implements Player {
    private final List<Player.Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<AnalyticsListener> analyticsListeners = new ArrayList<>();
    private List<MediaItem> mediaItems = Collections.emptyList();
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long positionMs;
    private float volume = 1f;
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f);
    private Timeline timeline = Timeline.EMPTY;
    private Tracks tracks = Tracks.EMPTY;
    private Tracks sourceTracks = Tracks.EMPTY;
    private TrackSelectionParameters trackSelectionParameters = TrackSelectionParameters.DEFAULT;
    private Object manifest;
    private final Handler handler;

    ExoPlayer(Looper looper) {
        handler = new Handler(looper);
    }

    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    public void removeAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.remove(listener);
    }

    /** Stand-in only: the source the player was last given. */
    public MediaSource mediaSource;

    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
        setMediaItem(mediaSource.getMediaItem());
    }

    public void setMediaItem(MediaItem mediaItem) {
        mediaItems = Collections.singletonList(mediaItem);
        positionMs = 0;
    }

    public MediaItem getCurrentMediaItem() {
        return mediaItems.isEmpty() ? null : mediaItems.get(0);
    }

    /** Buffers at once; on the looper a player with media is ready, one without it has ended. */
    public void prepare() {
        setPlaybackState(STATE_BUFFERING);
        handler.post(() -> {
            if (playbackState == STATE_BUFFERING) {
                setPlaybackState(mediaItems.isEmpty() ? STATE_ENDED : STATE_READY);
            }
        });
    }

    public void release() {
        playbackState = STATE_IDLE;
        listeners.clear();
        analyticsListeners.clear();
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // Only onPlayerStateChanged is called here, while ExoPlayer also calls
        // onPlayWhenReadyChanged.
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (Player.Listener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        for (Player.Listener listener : listeners) {
            listener.onPositionDiscontinuity(1);
            listener.onSeekProcessed();
        }
    }

    public void seekToDefaultPosition() {
        seekTo(timeline.isEmpty() ? 0 : timeline.getWindow(0, new Timeline.Window()).getDefaultPositionMs());
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public long getDuration() {
        return timeline.isEmpty() ? C.TIME_UNSET : timeline.getWindow(0, new Timeline.Window()).getDurationMs();
    }

    /** Nothing is loaded ahead. */
    public int getBufferedPercentage() {
        return 0;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    public float getVolume() {
        return volume;
    }

    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        // Only speed is compared, so a change in anything else is dropped here, while ExoPlayer
        // compares the whole parameters.
        if (playbackParameters.speed != this.playbackParameters.speed) {
            this.playbackParameters = playbackParameters;
            for (Player.Listener listener : listeners) {
                listener.onPlaybackParametersChanged(playbackParameters);
            }
        }
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackParameters;
    }

    public Object getCurrentManifest() {
        return manifest;
    }

    /** Stand-in only: what a loaded source would report as its timeline and manifest. */
    public void setTimeline(Timeline timeline, Object manifest) {
        this.timeline = timeline;
        this.manifest = manifest;
        for (Player.Listener listener : listeners) {
            listener.onTimelineChanged(timeline, 0);
        }
    }

    /** Stand-in only: timed metadata that playing media would carry. */
    public void playMetadata(Metadata metadata) {
        for (Player.Listener listener : listeners) {
            listener.onMetadata(metadata);
        }
    }

    public Timeline getCurrentTimeline() {
        return timeline;
    }

    public int getCurrentPeriodIndex() {
        // Always 0 here, whatever the timeline holds, while ExoPlayer gives the index of the
        // period being played.
        return 0;
    }

    public Tracks getCurrentTracks() {
        return tracks;
    }

    /** Stand-in only: what a loaded source would report; the selected tracks give the formats below. */
    public void setCurrentTracks(Tracks tracks) {
        sourceTracks = tracks;
        setTrackSelectionParameters(trackSelectionParameters);
    }

    public TrackSelectionParameters getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        trackSelectionParameters = parameters;
        tracks = sourceTracks.select(parameters);
        for (Player.Listener listener : listeners) {
            listener.onTracksChanged(tracks);
        }
    }

    public Format getVideoFormat() {
        return tracks.getSelectedFormat(C.TRACK_TYPE_VIDEO);
    }

    public Format getAudioFormat() {
        return tracks.getSelectedFormat(C.TRACK_TYPE_AUDIO);
    }

    private void setPlaybackState(int state) {
        // Only onPlayerStateChanged is called here, while ExoPlayer also calls
        // onPlaybackStateChanged.
        if (playbackState != state) {
            playbackState = state;
            for (Player.Listener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }

    public static final class Builder {
        private Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();

        /**
         * The context is ignored.
         */
        public Builder(Context context) {
        }

        public Builder setLooper(Looper looper) {
            this.looper = looper;
            return this;
        }

        /**
         * This setter and the next three drop their argument, while ExoPlayer's builder builds the
         * player with them.
         */
        public Builder setTrackSelector(DefaultTrackSelector trackSelector) {
            return this;
        }

        public Builder setLoadControl(LoadControl loadControl) {
            return this;
        }

        public Builder setMediaSourceFactory(MediaSource.Factory mediaSourceFactory) {
            return this;
        }

        public Builder setRenderersFactory(RenderersFactory renderersFactory) {
            return this;
        }

        public ExoPlayer build() {
            return new ExoPlayer(looper);
        }
    }
}
