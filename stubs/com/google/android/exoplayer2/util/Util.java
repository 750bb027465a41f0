// Stands in for ExoPlayer 2.18's Util: the two helpers the project calls.
package com.google.android.exoplayer2.util;

import android.net.Uri;

import java.util.Locale;
import java.util.Objects;

public final class Util {
    private Util() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** 0 DASH, 1 SmoothStreaming, 2 HLS, 3 RTSP, 4 anything else; from the scheme and the path's extension. */
    public static int inferContentType(Uri uri) {
        if ("rtsp".equalsIgnoreCase(uri.getScheme())) {
            return 3;
        }
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
        if (path.endsWith(".mpd")) {
            return 0;
        }
        if (path.endsWith(".m3u8")) {
            return 2;
        }
        if (path.matches(".*\\.isml?(/manifest(\\(.*\\))?)?")) {
            return 1;
        }
        return 4;
    }
}
