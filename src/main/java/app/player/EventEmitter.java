/*
 * Turns player events into argument strings and passes them to the sink, which must be a
 * JsEventTrigger because every method casts it. Each send method writes the event name as a
 * single-quoted literal and passes the first string through JSONObject.quote, so it becomes a
 * double-quoted, escaped JSON string. The remaining values go out as number text, JSON text or
 * further quoted literals. Which trigger method is called depends only on how many values follow
 * the event name.
 */
package app.player;

import error.ErrorTypes;

import java.util.Locale;

import json.QualityLevelSerializer;

import org.json.JSONArray;
import org.json.JSONObject;

import quality.QualityLevel;

public final class EventEmitter {
    /**
     * Declared as EventSink but cast to JsEventTrigger in every send method, so any other
     * EventSink implementation raises ClassCastException on the first send.
     */
    private final EventSink sink;
    /**
     * Used only by sendVisualQuality to turn a QualityLevel into a JSON object.
     */
    private final QualityLevelSerializer helper = new QualityLevelSerializer();

    public EventEmitter(EventSink eventSink) {
        this.sink = eventSink;
    }

    /**
     * JSONObject.quote adds surrounding double quotes and escapes quotes, backslashes and control
     * characters, so a"b becomes "a\"b".
     */
    private static String quoted(String value) {
        return JSONObject.quote(value);
    }

    public final void sendState(String str, int state) {
        ((JsEventTrigger) sink).triggerWithTwoArgs(
                String.format("'%s'", "state"),
                quoted(str),
                String.format("'%s'", Strings.stateName(state).toLowerCase(Locale.US))
        );
    }

    public final void sendStartTimers(String str) {
        ((JsEventTrigger) sink).triggerWithArg(
                String.format("'%s'", "startTimers"),
                quoted(str)
        );
    }

    /**
     * The position goes out as Java double text, so 12.5 stays 12.5 and 3 becomes 3.0.
     */
    public final void sendSeeked(String str, double position) {
        ((JsEventTrigger) sink).triggerWithTwoArgs(
                String.format("'%s'", "seeked"),
                quoted(str),
                String.valueOf(position)
        );
    }

    public final void sendSeekableRange(String str, double start, double end) {
        ((JsEventTrigger) sink).triggerWithThreeArgs(
                String.format("'%s'", "seekableRangeChanged"),
                quoted(str),
                String.valueOf(start),
                String.valueOf(end)
        );
    }

    public final void sendPlaybackRate(String str, float f) {
        ((JsEventTrigger) sink).triggerWithTwoArgs(
                String.format("'%s'", "playbackRateChanged"),
                quoted(str),
                String.valueOf(f)
        );
    }

    /**
     * str2 is inserted as is, so the caller must pass text that is already a valid script value,
     * such as serialized JSON.
     */
    public final void sendMetadata(String str, String str2) {
        ((JsEventTrigger) sink).triggerWithTwoArgs(
                String.format("'%s'", "metadata"),
                quoted(str),
                str2
        );
    }

    /**
     * The fourth argument is always 0, while sendQualityChanged passes its given index in the same
     * place.
     */
    public final void sendQualityLevels(String str, JSONArray jSONArray) {
        ((JsEventTrigger) sink).triggerWithThreeArgs(
                String.format("'%s'", "qualityLevels"),
                quoted(str),
                jSONArray.toString(),
                "0"
        );
    }

    public final void sendQualityChanged(String str, JSONArray jSONArray, int index) {
        ((JsEventTrigger) sink).triggerWithThreeArgs(
                String.format("'%s'", "qualityChanged"),
                quoted(str),
                jSONArray.toString(),
                String.valueOf(index)
        );
    }

    /**
     * isAuto chooses 'auto' or 'manual', the level is serialized by the helper, and the label is
     * quoted the same way as the first argument.
     */
    public final void sendVisualQuality(String str, boolean isAuto, QualityLevel level, String label) {
        ((JsEventTrigger) sink).triggerWithFourArgs(
                String.format("'%s'", "visualQuality"),
                quoted(str),
                String.format("'%s'", isAuto ? "auto" : "manual"),
                helper.toJson(level).toString(),
                quoted(label)
        );
    }

    /**
     * The category is named by ErrorTypes.nameOf and quoted, and the code goes out as a bare
     * number. The sub-code goes out as a quoted string, so subCode 7 arrives as '7' rather than 7.
     */
    public final void sendError(String str, int category, int code, int subCode) {
        ((JsEventTrigger) sink).triggerWithFourArgs(
                String.format("'%s'", "error"),
                quoted(str),
                String.format("'%s'", ErrorTypes.nameOf(category)),
                String.valueOf(code),
                String.format("'%s'", String.valueOf(subCode))
        );
    }

    public final void sendSeeking(String str) {
        ((JsEventTrigger) sink).triggerWithArg(
                String.format("'%s'", "seeking"),
                quoted(str)
        );
    }

    /**
     * Float text is used, so 0.5f is sent as 0.5.
     */
    public final void sendVolume(String str, float f) {
        ((JsEventTrigger) sink).triggerWithTwoArgs(
                String.format("'%s'", "volume"),
                quoted(str),
                String.valueOf(f)
        );
    }

    public final void sendAudioTracks(String str, JSONArray jSONArray, int index) {
        ((JsEventTrigger) sink).triggerWithThreeArgs(
                String.format("'%s'", "audioTracks"),
                quoted(str),
                jSONArray.toString(),
                String.valueOf(index)
        );
    }

    public final void sendPlayerAttached(String str) {
        ((JsEventTrigger) sink).triggerWithArg(
                String.format("'%s'", "playerAttached"),
                quoted(str)
        );
    }

    public final void sendItemLoaded(String str) {
        ((JsEventTrigger) sink).triggerWithArg(
                String.format("'%s'", "itemLoaded"),
                quoted(str)
        );
    }
}
