/*
 * Maps an ad break offset string to a pod type int, and a pod type back to its name.
 */
package podtypes;

/**
 * Ad pod positions: 1 pre, 2 mid, 3 post; 5 asks for the position to be read from each pod.
 */
public final class PodTypes {
    /**
     * "pre" or a zero offset is pre, "post" or a negative offset (IMA's -1) is post, any other
     * offset (seconds, a percentage, a time code) is mid.
     */
    public static int parse(String offset) {
        // The text is trimmed and lowercased, so " PRE " counts as pre.
        String text = offset.trim().toLowerCase(java.util.Locale.US);
        if (text.equals("pre") || text.equals("post")) {
            return text.equals("pre") ? 1 : 3;
        }
        try {
            double seconds = Double.parseDouble(text);
            // For example, "0" gives 1, "-1" gives 3 and "12.5" gives 2. "NaN" parses but is
            // neither zero nor negative, so it gives 2.
            return seconds == 0 ? 1 : seconds < 0 ? 3 : 2;
        } catch (NumberFormatException e) {
            return 2;
        }
    }

    public static String nameOf(int podType) {
        switch (podType) {
            case 1:
                return "pre";
            case 3:
                return "post";
            // Any other value, 5 included, is named mid.
            default:
                return "mid";
        }
    }
}
