/*
 * Implements UrlEncoder with Uri.encode. Letters, digits and the listed characters pass through,
 * and everything else is percent-encoded.
 */
package playback;

import android.net.Uri;

import app.net.UrlEncoder;

/**
 * Escapes the characters a URL may not hold (spaces, quotes, non-ASCII), leaving its delimiters
 * and existing escapes as they are: "a b.mp4?x=1" gives "a%20b.mp4?x=1".
 */
public class PlayerContext implements UrlEncoder {
    @Override
    public String encode(String url) {
        return Uri.encode(url, ":/?#[]@!$&'()*+,;=%~");
    }
}
