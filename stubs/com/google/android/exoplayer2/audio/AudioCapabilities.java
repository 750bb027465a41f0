// Stands in for ExoPlayer 2.18's AudioCapabilities: the device's audio output capabilities (none are probed here).
package com.google.android.exoplayer2.audio;

public final class AudioCapabilities {
    public static final AudioCapabilities DEFAULT_AUDIO_CAPABILITIES = new AudioCapabilities();

    private AudioCapabilities() {
    }
}
