/*
 * Copies each tracks update the player reports into the shared track provider, replacing what it
 * held before. It listens to both the player and its media source, but only the tracks change is
 * acted on here.
 */
package app.player3;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import tracks.TrackProvider;

/**
 * Hears one player and its source, and keeps the track provider up to date with the player's
 * tracks.
 */
final class SourceEventRelay implements PlaybackListener, MediaSourceEventListener {
    private final TrackProvider trackProvider;

    SourceEventRelay(DefaultTrackSelector trackSelector, TrackProvider trackProvider) {
        this.trackProvider = trackProvider;
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // The whole value is overwritten with no merging, so the provider always holds the latest
        // report.
        trackProvider.tracks = tracks;
    }
}
