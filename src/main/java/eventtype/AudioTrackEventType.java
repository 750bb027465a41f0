/*
 * Pairs the audio track list key and the track change key with the listener class each one accepts
 * for registration.
 */
package eventtype;

import app.player.listeners.AudioTrackListListener;
import app.player.listeners.AudioTrackListener;
import types.EventType;

/**
 * Bus keys; each name is the key the buses file listeners under, shared with the other enums that name it.
 */
public enum AudioTrackEventType implements EventType {

    /**
     * Listeners for audioTracks must implement AudioTrackListListener, and listeners for
     * audioTrackChanged must implement AudioTrackListener, as getListenerType reports.
     */
    AUDIO_TRACKS("audioTracks", AudioTrackListListener.class),
    AUDIO_TRACK_CHANGED("audioTrackChanged", AudioTrackListener.class);

    private final String name;
    private final Class listenerType;

    AudioTrackEventType(final String name, final Class listenerType) {
        this.name = name;
        this.listenerType = listenerType;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Class getListenerType() {
        return this.listenerType;
    }
}
