/*
 * Sits between one ExoPlayer and the app's listeners: it registers itself with the player and
 * copies each callback it handles to the matching listener list. State changes, errors, first
 * frame and video size go to player event listeners, while cues, playback parameters and timelines
 * each have their own list. Metadata goes to at most one listener. Analytics listeners are not
 * held here but are handed straight to the player. Loading, position discontinuity, repeat,
 * shuffle, seek-processed and track changes are received and dropped.
 */
package app.player3;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import listeners.CueListener;
import listeners.MetadataListener;
import listeners.PlaybackParametersListener;
import listeners.PlayerEventListener;
import listeners.TimelineListener;
import metadata.MetadataHandler;

/**
 * Relays ExoPlayer events to the registered listeners.
 */
public final class PlayerEventRelay implements Player.Listener, PlayerEventSource {

    private final ExoPlayer player;

    private MetadataListener metadataListener;

    /**
     * Copy-on-write lists let listeners be added or removed while a callback is iterating, and
     * each iteration sees the list as it was when it began. A listener added twice is called
     * twice.
     */
    private final CopyOnWriteArrayList playerEventListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList playbackParametersListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList cueListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList timelineListeners = new CopyOnWriteArrayList<>();

    /**
     * Both this relay and the given playback listener are added to the player here, so events
     * reach the relay as soon as it is constructed.
     */
    PlayerEventRelay(ExoPlayer exoPlayer, PlaybackListener playbackListener) {
        player = exoPlayer;
        player.addListener(this);
        player.addListener(playbackListener);
    }

    /**
     * Registers an {@link AnalyticsListener} to receive events from the player.
     *
     * @param listener The listener to register.
     */
    public final void addAnalyticsListener(AnalyticsListener listener) {
        // The relay does not keep analytics listeners; removeAnalyticsListener also goes straight
        // to the player.
        player.addAnalyticsListener(listener);
    }

    public final void addCueListener(CueListener listener) {
        cueListeners.add(listener);
    }

    /**
     * Only one metadata listener is kept: setting a new one replaces the last, and null stops
     * metadata delivery.
     */
    public final void setMetadataListener(MetadataListener listener) {
        metadataListener = listener;
    }

    public final void addPlayerEventListener(PlayerEventListener listener) {
        playerEventListeners.add(listener);
    }

    public final void addPlaybackParametersListener(PlaybackParametersListener listener) {
        playbackParametersListeners.add(listener);
    }

    public final void addTimelineListener(TimelineListener listener) {
        timelineListeners.add(listener);
    }

    /**
     * Does the same as addAnalyticsListener.
     */
    public final void registerAnalyticsListener(AnalyticsListener listener) {
        player.addAnalyticsListener(listener);
    }

    public final void removeAnalyticsListener(AnalyticsListener listener) {
        player.removeAnalyticsListener(listener);
    }

    public final void removeCueListener(CueListener listener) {
        // Removes only the first occurrence of a listener that was added more than once.
        cueListeners.remove(listener);
    }

    public final void removePlayerEventListener(PlayerEventListener listener) {
        playerEventListeners.remove(listener);
    }

    public final void removePlaybackParametersListener(PlaybackParametersListener listener) {
        playbackParametersListeners.remove(listener);
    }

    public final void removeTimelineListener(TimelineListener listener) {
        timelineListeners.remove(listener);
    }

    @Override
    public final void onCues(List list) {
        Iterator it = cueListeners.iterator();
        while (it.hasNext()) {
            ((CueListener) it.next()).onCues(list);
        }
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        // Reading the field once means a change between the null check and the call cannot leave a
        // null to call on. The listener must also be a MetadataHandler, or the cast throws.
        MetadataListener listener = metadataListener;
        if (listener != null) {
            ((MetadataHandler) listener).handleMetadata(metadata);
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Iterator it = playbackParametersListeners.iterator();
        while (it.hasNext()) {
            ((PlaybackParametersListener) it.next()).onPlaybackParametersChanged(playbackParameters);
        }
    }

    /**
     * Errors go to the player event listeners rather than to a separate list.
     */
    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        Iterator it = playerEventListeners.iterator();
        while (it.hasNext()) {
            ((PlayerEventListener) it.next()).onPlayerError(playbackException);
        }
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Iterator it = playerEventListeners.iterator();
        while (it.hasNext()) {
            ((PlayerEventListener) it.next()).onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onRenderedFirstFrame() {
        Iterator it = playerEventListeners.iterator();
        while (it.hasNext()) {
            ((PlayerEventListener) it.next()).onRenderedFirstFrame();
        }
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        // Each listener receives the current manifest with the timeline, read from the player once
        // per listener.
        Iterator it = timelineListeners.iterator();
        while (it.hasNext()) {
            ((TimelineListener) it.next()).onTimelineChanged(timeline, player.getCurrentManifest());
        }
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Iterator it = playerEventListeners.iterator();
        while (it.hasNext()) {
            ((PlayerEventListener) it.next()).onVideoSizeChanged(videoSize);
        }
    }
}
