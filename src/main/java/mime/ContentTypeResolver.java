/*
 * Maps exact MIME strings to stream-type numbers with a string switch.
 */
package mime;

/**
 * The stream type of a MIME type, as ExoPlayer numbers it: 0 DASH, 1 Smooth Streaming, 2 HLS,
 * 4 other.
 */
public final class ContentTypeResolver {
    public static int fromMimeType(String mimeType) {
        // A null mimeType throws NullPointerException, and matching is case-sensitive, so
        // "application/x-mpegurl" returns 4.
        switch (mimeType) {
            case "application/dash+xml":
                return 0;
            case "application/vnd.ms-sstr+xml":
                return 1;
            case "application/x-mpegURL":
                return 2;
            default:
                return 4;
        }
    }
}
