package app.player.audio;

/**
 * One entry of the audio-track menu.
 */
public class AudioTrackItem {
}
