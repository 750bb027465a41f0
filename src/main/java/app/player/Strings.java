/*
 * Static lookups from integer codes to names, plus small string concatenation helpers.
 */
package app.player;

/**
 * State codes are 1 PLAYING, 2 PAUSED, 3 LOADING, 4 BUFFERING, 5 READY, 6 COMPLETE, as
 * EventEmitter.sendState sends them; PlaybackStateTracker stores codes of its own.
 */
public final class Strings {
    /**
     * Codes outside 1 to 6 reach throw null, which raises NullPointerException, so
     * EventEmitter.sendState fails for any other code.
     */
    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "PLAYING";
            case 2:
                return "PAUSED";
            case 3:
                return "LOADING";
            case 4:
                return "BUFFERING";
            case 5:
                return "READY";
            case 6:
                return "COMPLETE";
            default:
                throw null;
        }
    }

    /**
     * Only modes 1 to 3 have names; any other value throws NullPointerException.
     */
    public static String displayModeName(int mode) {
        switch (mode) {
            case 1:
                return "htmlDisplay";
            case 2:
                return "nativeDisplay";
            case 3:
                return "video";
            default:
                throw null;
        }
    }

    /**
     * Unlike displayModeName, an unknown mode returns the text "null" instead of throwing.
     */
    public static String displayModeConstant(int mode) {
        switch (mode) {
            case 1:
                return "HTML_DISPLAY";
            case 2:
                return "NATIVE_DISPLAY";
            case 3:
                return "VIDEO";
            default:
                return "null";
        }
    }

    /**
     * Only 1 and 2 have names; any other value returns the text "null".
     */
    public static String workRequestName(int workResult) {
        switch (workResult) {
            case 1:
                return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
            case 2:
                return "DROP_WORK_REQUEST";
            default:
                return "null";
        }
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Appends to the caller's builder, which keeps the added text. The returned string holds
     * everything in the builder, not just the two new parts.
     */
    public static String appendLongAndString(StringBuilder sb, long value, String text) {
        sb.append(value);
        sb.append(text);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * i only sets the initial capacity, so the result is str followed by str2 whatever i is; a
     * negative i throws NegativeArraySizeException.
     */
    public static String joinStrings(int i, String str, String str2) {
        return new StringBuilder(i).append(str).append(str2).toString();
    }
}
