// Stands in for ExoPlayer 2.18's AudioCapabilitiesReceiver: the stand-in device's capabilities never change, so its listener is never called.
package com.google.android.exoplayer2.audio;

import android.content.Context;

public final class AudioCapabilitiesReceiver {
    public AudioCapabilitiesReceiver(Context context, Listener listener) {
    }

    /**
     * Always gives the default, where ExoPlayer reads the device's current capabilities.
     */
    public AudioCapabilities register() {
        return AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES;
    }

    public void unregister() {
    }

    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }
}
