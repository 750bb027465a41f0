/*
 * A stateless mapping with one static entry point that takes type names and URLs alike.
 */
package app.media;

import java.util.Locale;

/**
 * Maps a source type, or a file name by its extension, to the native content type: 0
 * SmoothStreaming, 1 DASH, 2 HLS, 3 progressive; -1 when unknown, so the player infers it from the
 * URL.
 */
public final class MediaTypes {
    public static int parse(String mediaType) {
        if (mediaType == null) {
            return -1;
        }
        // Lower-cases and cuts off any query or fragment, so "Video.M3U8?t=a.b" becomes
        // "video.m3u8" before the extension is taken.
        String type = mediaType.toLowerCase(Locale.US).replaceFirst("[?#].*$", "");
        // Keeps the text after the last dot; with no dot, lastIndexOf gives -1, so the whole
        // string stays and a bare "hls" or "dash" still matches.
        type = type.substring(type.lastIndexOf('.') + 1);
        switch (type) {
            case "ism":
            case "ss":
                return 0;
            case "mpd":
            case "dash":
                return 1;
            case "m3u8":
            case "hls":
                return 2;
            case "mp4":
            case "m4v":
            case "m4a":
            case "webm":
            case "mp3":
            case "aac":
            case "mpeg":
            case "ogg":
            case "oga":
            case "mov":
                return 3;
            default:
                return -1;
        }
    }
}
