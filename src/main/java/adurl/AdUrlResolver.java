/*
 * Never returns null; any URL that doesn't start with "//", including a relative path, passes
 * through unchanged.
 */
package adurl;

/**
 * Makes an ad media URL playable: null becomes "", a scheme-relative URL ("//host/ad.mp4") gets
 * https.
 */
public class AdUrlResolver {
    public String resolve(String url) {
        if (url == null) {
            return "";
        }
        return url.startsWith("//") ? "https:" + url : url;
    }
}
