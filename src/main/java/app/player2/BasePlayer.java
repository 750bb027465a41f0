/*
 * Supplies default behaviour for web-facing players: playback controls do nothing, track and
 * quality lists are empty JSON arrays, and buffer and audio-track values are zero. Subclasses
 * supply three millisecond clocks, which the JS getters and getWebTickData divide by 1000 to
 * report seconds. setSource stores a URL-encoded source key and a parsed media type, which
 * subclasses read through getSourceKey and sourceType. supports decides whether a source can be
 * played by parsing its JSON description.
 */
package app.player2;

import app.media.MediaTypes;
import app.net.UrlEncoder;
import app.player.EventEmitter;
import app.source.SourceParser;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePlayer implements WebPlayer {
    /**
     * Returned unchanged by getProviderId; in this class only setProviderId writes it.
     */
    protected String providerId;

    /**
     * Encoded form of the last source passed to setSource; it is private, so subclasses reach it
     * only through the final accessors below.
     */
    private String sourceKey;

    protected EventEmitter bridge;

    protected final UrlEncoder urlEncoder;

    @Override
    public boolean isAudioFile() {
        return false;
    }

    @Override
    public String getWebTickData() {
        JSONObject result = new JSONObject();

        // Each millisecond value becomes float seconds, so 2500 ms gives 2.5. A JSONException
        // keeps the keys added so far, and that partial object is still returned.
        try {
            result.put("bufferPercent", this.getBufferPercentage());
            result.put("position", this.getPositionMs() / 1000f);
            result.put("currentTime", this.getCurrentTimeMs() / 1000f);
            result.put("duration", this.getDurationMs() / 1000f);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    @Override
    public boolean supports(String sourceJson) {
        int type;
        try {
            // Only the parsed type matters here: 0 means unsupported, and malformed JSON also
            // returns false instead of throwing.
            type = new SourceParser().parse(new JSONObject(sourceJson)).getType();
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return type != 0;
    }

    /**
     * Abstract method to get the current time.
     */
    public abstract long getCurrentTimeMs();

    /**
     * Abstract method to get the duration of the video.
     */
    public abstract long getDurationMs();

    /**
     * Abstract method to get the current position in the video.
     */
    public abstract long getPositionMs();

    @Override
    public final int getTickInterval() {
        // Fixed for every subclass because the method is final.
        return 100;
    }

    @Override
    public String getAudioTracks() {
        return "[]";
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public int getCurrentAudioTrack() {
        return 0;
    }

    @Override
    public float getCurrentPositionJS() {
        // The cast keeps the fraction, so 1234 ms gives 1.234. This uses getCurrentTimeMs, while
        // getPositionJS uses getPositionMs.
        return (float) this.getCurrentTimeMs() / 1000f;
    }

    @Override
    public float getDurationJS() {
        return (float) this.getDurationMs() / 1000f;
    }

    @Override
    public float getPositionJS() {
        return (float) this.getPositionMs() / 1000f;
    }

    @Override
    public String getProviderId() {
        return this.providerId;
    }

    @Override
    public String getQualityLevels() {
        return "[]";
    }

    @Override
    public void mute(boolean mute) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void play() {
    }

    @Override
    public void seek(float position) {
    }

    @Override
    public void setPlaybackRate(float rate) {
    }

    @Override
    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    @Override
    public void setSource(String source, String mediaType, String config, float position, boolean autoPlay, float speed) {
        // Only the encoded key and parsed type are kept here; config, position, autoPlay and
        // speed are ignored unless a subclass overrides this.
        String key = this.urlEncoder.encode(source);
        this.setSourceKey(key);
        // sourceType is declared at the end of the class and holds whatever MediaTypes.parse
        // returns for the given string.
        this.sourceType = MediaTypes.parse(mediaType);
    }

    @Override
    public void stop() {
    }

    public final void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public final String getSourceKey() {
        return this.sourceKey;
    }

    /**
     * urlEncoder must be non-null before setSource runs, because setSource calls it directly.
     */
    public BasePlayer(EventEmitter bridge, UrlEncoder urlEncoder) {
        this.bridge = bridge;
        this.urlEncoder = urlEncoder;
    }

    protected int sourceType;
}
