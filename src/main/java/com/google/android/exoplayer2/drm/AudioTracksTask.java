/*
 * A Runnable holding a target, a payload list and a kind. Kind 3 hands the list to the target's
 * updateAudioTracks, and any other kind runs as a no-op.
 */
package com.google.android.exoplayer2.drm;

import app.player3.AudioTrackManager;

import java.util.List;

/**
 * kind 3 builds the audio track list of an AudioTrackManager again, from the list in payload.
 */
public final class AudioTracksTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public AudioTracksTask(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // The payload travels as a raw List, so its element type is checked only where
            // updateAudioTracks reads the items.
            case 3:
                ((AudioTrackManager) target).updateAudioTracks((List) payload);
                return;
            default:
                return;
        }
    }
}
