/*
 * Declares what the page can ask of a player: loading and transport, seeking and volume, track and
 * quality choice, and values the page polls. Every method except setSubtitlesTrack has an empty or
 * constant default, so an implementer overrides only what it supports and the rest answer with
 * zero, false, null or empty JSON text. Getters ending in JS return floats for the page, and list
 * getters return JSON array text.
 */
package app.player2;

import app.player3.PlayerMetadata;

/**
 * A player the page drives: the native provider, or the bridge that hands the page's calls to it.
 * Times go to the page in seconds. A player that has nothing to play does nothing, and reports
 * zero, empty lists and no metadata.
 */
public interface WebPlayer {
    /**
     * The only method without a body, so every implementer must handle subtitle selection by
     * index.
     */
    void setSubtitlesTrack(int index);

    default void init(String config, String providerId, int index) {
    }

    default void setSource(String source, String mediaType, String config, float position, boolean autoPlay, float speed) {
    }

    default void load() {
    }

    default void play() {
    }

    default void pause() {
    }

    default void stop() {
    }

    default void destroy() {
    }

    default void seek(float position) {
    }

    default void mute(boolean mute) {
    }

    default void volume(float volume) {
    }

    default void setPlaybackRate(float rate) {
    }

    default void setCurrentQuality(int index) {
    }

    default void setCurrentAudioTrack(int index) {
    }

    default void setProviderId(String providerId) {
    }

    /**
     * Null by default, so a player that never set an id reports none.
     */
    default String getProviderId() {
        return null;
    }

    default boolean supports(String source) {
        return false;
    }

    default boolean isAudioFile() {
        return false;
    }

    /**
     * Empty JSON object text by default, so the page parses an object with no fields.
     */
    default String getWebTickData() {
        return "{}";
    }

    default int getTickInterval() {
        return 0;
    }

    default int getBufferPercentage() {
        return 0;
    }

    default float getCurrentPositionJS() {
        return 0;
    }

    default float getDurationJS() {
        return 0;
    }

    default float getPositionJS() {
        return 0;
    }

    default String getAudioTracks() {
        return "[]";
    }

    default int getCurrentAudioTrack() {
        return 0;
    }

    default String getQualityLevels() {
        return "[]";
    }

    default PlayerMetadata getMetadata() {
        return null;
    }
}
